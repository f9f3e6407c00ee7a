/*
 * A process-wide singleton around DatabaseHelper that performs all reads and writes on the three
 * tables. initialize must be called with a Context before getInstance, which throws until then.
 * Every data method pairs openDatabase with release, and a shared counter opens the writable
 * database on the first acquisition and closes it when the count returns to zero. The data methods
 * are synchronized on the instance, so they run one at a time. Most reads return only rows whose
 * status column is '1', highest id first. Notes refer to categories by name, so renaming or
 * clearing a category rewrites the matching note rows.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import model.Category;
import model.Note;
import model.Reminder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NoteDatabase {
    public static NoteDatabase instance;
    public static DatabaseHelper helper;
    public static android.database.sqlite.SQLiteDatabase database;
    /**
     * Counts openDatabase calls not yet matched by release. The database opens when the count goes
     * from 0 to 1 and closes when it drops from 1 to 0.
     */
    public AtomicInteger openCount = new AtomicInteger();
    /**
     * Read only by renameCategory, which uses it to show a Toast.
     */
    public static Context appContext;

    /**
     * This method MUST be called before using DB
     *
     * @param context the context used to open the database
     * @return "true" if there is no issue, otherwise it'll return "false"
     */
    public static synchronized boolean initialize(Context context) {
        boolean status = true;
        try {
            // Later calls leave the existing instance in place, ignore their context and return
            // true.
            if (instance == null) {
                instance = new NoteDatabase();
                // Constructing the helper does not open the file. Opening waits until the first
                // openDatabase call.
                helper = new DatabaseHelper(context);
                appContext= context;
            }
        } catch (Exception e) {
            Log.e("Database", "Error initializing DB", e);
            status = false;
        }
        return (status);
    }



    public static synchronized NoteDatabase getInstance() {
        if (instance == null) {
            throw new IllegalStateException(String.format(
                    "%s is not initialized, App initializeDB(..) method first.",
                    NoteDatabase.class.getSimpleName()));
        }
        return (instance);
    }

    public synchronized android.database.sqlite.SQLiteDatabase openDatabase() {
        try {
            // On the first call the count becomes 1 and the database is opened. A nested call
            // makes it 2 and returns the handle already stored.
            if (openCount.incrementAndGet() == 1) {
                database = helper.getWritableDatabase();
            }
            return (database);
        } catch (Exception e) {
            Log.e("Database", "Error opening DB in W mode ", e);
            return null;
        }
    }

    public synchronized boolean release() {
        // The database closes only when this call balances the last outstanding openDatabase, so
        // each release must match exactly one open.
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
        // Returns false in every case, so the result does not show whether the database was
        // closed.
        return false;
    }


    //////////*******************INSERTS*******************


    public synchronized void addCategory(String category) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_CATEGORY, category);
        // With CONFLICT_IGNORE and the UNIQUE name, adding a name that already exists leaves the
        // table unchanged and throws nothing.
        openDatabase().insertWithOnConflict(DatabaseHelper.TABLE_CATEGORIES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        release();
    }

    public synchronized void addReminder(Reminder reminder) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_REMINDER, reminder.getTime());
        // The note id is copied from the reminder. The status column is not set, so it takes its
        // default of 1.
        values.put(DatabaseHelper.KEY_NOTE_ID_IN_REMINDER, reminder.getNoteId());
        values.put(DatabaseHelper.KEY_REPEAT_IN_REMINDER, reminder.getRepeatStatus());
        values.put(DatabaseHelper.KEY_SOUND_IN_REMINDER, reminder.getSoundStatus());
        values.put(DatabaseHelper.KEY_VIBRATE_IN_REMINDER, reminder.getVibrateStatus());

        openDatabase().insertWithOnConflict(DatabaseHelper.TABLE_REMINDERS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        release();
    }

    public synchronized void addNote(Note note) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_NOTE, note.getDetail());
        values.put(DatabaseHelper.KEY_DATE, note.getDate());
        values.put(DatabaseHelper.KEY_CATEGORY_IN_Notes, note.getCategory());

        openDatabase().insertWithOnConflict(DatabaseHelper.TABLE_NOTES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        release();
    }

    public synchronized void addReminderForLastNote(Reminder reminder) {
        // MAX over the id column, with no status filter, picks the most recently inserted note.
        // With notes 3 and 7 present, the reminder is attached to note 7.
        String query = "SELECT MAX(" + DatabaseHelper.KEY_NOTE_ID + ") FROM " + DatabaseHelper.TABLE_NOTES;
        // One open covers both the lookup and the insert, and it is released once at the end.
        SQLiteDatabase db=openDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int lastNoteId = 0;
        if (cursor != null) {
            cursor.moveToFirst();
            lastNoteId = cursor.getInt(0);
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_REMINDER, reminder.getTime());
        values.put(DatabaseHelper.KEY_NOTE_ID_IN_REMINDER, lastNoteId);
        values.put(DatabaseHelper.KEY_REPEAT_IN_REMINDER, reminder.getRepeatStatus());
        values.put(DatabaseHelper.KEY_SOUND_IN_REMINDER, reminder.getSoundStatus());
        values.put(DatabaseHelper.KEY_VIBRATE_IN_REMINDER, reminder.getVibrateStatus());

        db.insertWithOnConflict(DatabaseHelper.TABLE_REMINDERS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        release();

    }

    ///////*****************FETCH MANY FROM THE TABLES*******************


    public synchronized ArrayList getAllNotes() {
        ArrayList notes = new ArrayList();

        // The DESC order puts the newest notes first in the returned list.
        String selectUser = "SELECT * FROM " + DatabaseHelper.TABLE_NOTES + " WHERE " + DatabaseHelper.KEY_NOTES_TABLE_STATUS + " ='1' " +" ORDER BY "+DatabaseHelper.KEY_NOTE_ID+ " DESC";
        Cursor cursor = openDatabase().rawQuery(selectUser, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                // Reads getCount rows, advancing the cursor once per pass, so every matching row
                // becomes one Note.
                for (int i = 0; i < cursor.getCount(); i++) {
                    Note note = new Note();
                    note.setDetail(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE)));
                    note.setCategory(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_CATEGORY_IN_Notes)));
                    note.setDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_DATE)));
                    // The row id is kept so callers can pass it to updateNote or deleteNote.
                    note.setId((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE_ID))));
                    notes.add(note);
                    cursor.moveToNext();
                }
            }

        }
        cursor.close();
        release();
        return notes;
    }

    public synchronized ArrayList getAllReminders() {
        ArrayList reminders = new ArrayList();

        // Same shape as getAllNotes: active reminders, newest first.
        String selectUser = "SELECT * FROM " + DatabaseHelper.TABLE_REMINDERS + " WHERE " + DatabaseHelper.KEY_REMINDER_TABLE_STATUS + " ='1' " + " ORDER BY " + DatabaseHelper.KEY_REMINDER_ID + " DESC";
        Cursor cursor = openDatabase().rawQuery(selectUser, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Reminder reminder = new Reminder();
                    reminder.setTime(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_REMINDER)));
                    reminder.setNoteId((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE_ID_IN_REMINDER))));
                    reminder.setVibrateStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_VIBRATE_IN_REMINDER))));
                    reminder.setSoundStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_SOUND_IN_REMINDER))));
                    reminder.setRepeatStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_REPEAT_IN_REMINDER))));
                    reminder.setId((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_REMINDER_ID))));

                    reminders.add(reminder);
                    cursor.moveToNext();
                }
            }

        }
        cursor.close();
        release();
        return reminders;
    }

    public synchronized ArrayList getRemindersForNote(int noteId) {
        ArrayList reminders = new ArrayList();

        // Narrows to the active reminders of one note by comparing the stored note id with noteId.
        String selectUser = "SELECT * FROM " + DatabaseHelper.TABLE_REMINDERS
                + " WHERE " + DatabaseHelper.KEY_REMINDER_TABLE_STATUS + " ='1' "
                + "AND "+DatabaseHelper.KEY_NOTE_ID_IN_REMINDER+" = "+noteId
                + " ORDER BY " + DatabaseHelper.KEY_REMINDER_ID + " DESC";
        Cursor cursor = openDatabase().rawQuery(selectUser, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Reminder reminder = new Reminder();
                    reminder.setTime(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_REMINDER)));
                    reminder.setNoteId((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE_ID_IN_REMINDER))));
                    reminder.setVibrateStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_VIBRATE_IN_REMINDER))));
                    reminder.setSoundStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_SOUND_IN_REMINDER))));
                    reminder.setRepeatStatus((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_REPEAT_IN_REMINDER))));
                    reminder.setId((cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_REMINDER_ID))));

                    reminders.add(reminder);
                    cursor.moveToNext();
                }
            }

        }
        cursor.close();
        release();
        return reminders;
    }

    public synchronized ArrayList getAllCategories() {
        ArrayList categories = new ArrayList();

        // Active categories, newest first. Each row becomes a Category holding only its name and
        // id.
        String selectUser = "SELECT * FROM " + DatabaseHelper.TABLE_CATEGORIES + " WHERE " + DatabaseHelper.KEY_TABLE_STATUS + " ='1' " +" ORDER BY "+DatabaseHelper.KEY_CATEGORIES_ID+ " DESC";
        Cursor cursor = openDatabase().rawQuery(selectUser, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Category category = new Category();
                    category.setName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_CATEGORY)));
                    category.setId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_CATEGORIES_ID)));
                    categories.add(category);
                    cursor.moveToNext();
                }
            }

        }
        cursor.close();
        release();
        return categories;
    }

    public synchronized String getNoteDetail(int noteId) {
        // Unlike getNote, this query does not filter on status. If no row matches, getString on
        // the unpositioned cursor throws, and the finally block still closes the cursor and
        // releases the database.
        String selectQuery = "SELECT * FROM " + DatabaseHelper.TABLE_NOTES + " WHERE " + DatabaseHelper.KEY_NOTE_ID
                + " = " + noteId;
        Cursor cursor = openDatabase().rawQuery(selectQuery, null);
        Log.i("NOTI_MESSAGE", "NOTI_MESSAGE::" + cursor.getCount());
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE));
        } finally {
            cursor.close();
            release();
        }
    }

    public synchronized Note getNote(int noteId) {
        String selectQuery = "SELECT * FROM " + DatabaseHelper.TABLE_NOTES
                + " WHERE " + DatabaseHelper.KEY_NOTE_ID + " = " + noteId
                + " AND "+DatabaseHelper.KEY_NOTES_TABLE_STATUS + "='1'";
        Cursor cursor = openDatabase().rawQuery(selectQuery, null);

        // When no active row matches, the caller gets this blank Note rather than null.
        Note note = new Note();

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            note.setDetail(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE)));
            note.setCategory(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_CATEGORY_IN_Notes)));
            note.setDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_DATE)));
            note.setId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NOTE_ID)));
        }
        cursor.close();
        release();
        return note;
    }

    public synchronized void renameCategory(int categoryId, String newName,String oldName) {
        newName.replaceAll("'", "''");
        Log.i("Category", "Category:" + newName.replaceAll("'", "''"));
        // Doubling each single quote keeps the name inside the SQL string literal: Bob's becomes
        // 'Bob''s'.
        String categoryQuery = " UPDATE " + DatabaseHelper.TABLE_CATEGORIES +
                " SET " + DatabaseHelper.KEY_CATEGORY + " = '" + newName.replaceAll("'", "''") +
                "' WHERE " + DatabaseHelper.KEY_CATEGORIES_ID + " = '" + categoryId + "'" +
                " AND " + DatabaseHelper.KEY_TABLE_STATUS + " = '1' ";

        Log.i("update_project_progress", categoryQuery);
        SQLiteDatabase db = openDatabase();
        try {
            // A name already used by another category breaks the UNIQUE constraint, execSQL
            // throws, and control moves to the catch block.
            db.execSQL(categoryQuery);
        } catch (Exception e) {
            // The category keeps its name, so its notes keep theirs too.
            Toast.makeText(appContext, "This Name Aleady Exist", Toast.LENGTH_SHORT).show();
            // Releasing before the early return keeps the open counter balanced.
            release();
            return;
        }

        // Notes are matched by oldName, so callers must pass the name as it was stored before this
        // rename.
        String notesQuery = " UPDATE " + DatabaseHelper.TABLE_NOTES
                + " SET " + DatabaseHelper.KEY_CATEGORY_IN_Notes + " = '" + newName.replaceAll("'", "''") + "'"
                + " WHERE " + DatabaseHelper.KEY_CATEGORY_IN_Notes + " = '" + oldName.replaceAll("'", "''") + "'"
                + " AND " + DatabaseHelper.KEY_NOTES_TABLE_STATUS + " = '1' ";

        Log.i("update_project_progress", notesQuery);
        db.execSQL(notesQuery);
        release();
    }

    public synchronized void updateNote(Note note, int position) {
        // position is compared with the note id column, not with a list index. The date column is
        // left unchanged.
        String query = " UPDATE " + DatabaseHelper.TABLE_NOTES +
                " SET " + DatabaseHelper.KEY_CATEGORY_IN_Notes + " = '" + note.getCategory().replaceAll("'", "''") + "'," +
                DatabaseHelper.KEY_NOTE + " = '" + note.getDetail().replaceAll("'", "''") + "'" +
                " WHERE " + DatabaseHelper.KEY_NOTE_ID + " = '" + position + "'" +
                " AND " + DatabaseHelper.KEY_NOTES_TABLE_STATUS + " = '1' ";

        Log.i("update_project_progress", query);

        openDatabase().execSQL(query);
        release();
    }

    public synchronized void updateReminder(Reminder reminder,int position) {
        // Rewrites the time and the three flags of the reminder whose id equals position. Its note
        // id is not changed.
        String query = " UPDATE " + DatabaseHelper.TABLE_REMINDERS +
                " SET " + DatabaseHelper.KEY_REMINDER + " = '" + reminder.getTime() + "'," +
                DatabaseHelper.KEY_REPEAT_IN_REMINDER + " = '" + reminder.getRepeatStatus() + "'," +
                DatabaseHelper.KEY_SOUND_IN_REMINDER + " = '" + reminder.getSoundStatus() + "'," +
                DatabaseHelper.KEY_VIBRATE_IN_REMINDER + " = '" + reminder.getVibrateStatus() + "'" +
                " WHERE " + DatabaseHelper.KEY_REMINDER_ID + " = '" + position + "'" +
                " AND " + DatabaseHelper.KEY_REMINDER_TABLE_STATUS + " = '1' ";

        Log.i("update_project_progress", query);
        openDatabase().execSQL(query);
        release();
    }


    //////******************DELETES**********
    public synchronized void deleteCategory(int categoryId) {
        String query = "DELETE FROM " + DatabaseHelper.TABLE_CATEGORIES + " WHERE " + DatabaseHelper.KEY_CATEGORIES_ID + "=" + categoryId;
        Log.i("QUERY", "QQ" + query);
        // Notes keep the deleted category's name. clearNoteCategory finds that name through this
        // categories row, so it has to run before this delete to change anything.
        openDatabase().delete(DatabaseHelper.TABLE_CATEGORIES, DatabaseHelper.KEY_CATEGORIES_ID + " = " + categoryId, null);
        release();
    }

    public synchronized void deleteReminder(int reminderId) {
        openDatabase().delete(DatabaseHelper.TABLE_REMINDERS, DatabaseHelper.KEY_REMINDER_ID + " = " + reminderId, null);
        release();

    }

    /**
     * Removes the note row itself, not just its status, together with every reminder stored with
     * its id.
     */
    public synchronized void deleteNote(int noteId) {
        SQLiteDatabase db = openDatabase();
        db.delete(DatabaseHelper.TABLE_NOTES, DatabaseHelper.KEY_NOTE_ID + " = " + noteId, null);
        // Runs on the same open handle, after the note delete.
        db.delete(DatabaseHelper.TABLE_REMINDERS, DatabaseHelper.KEY_NOTE_ID_IN_REMINDER + " = " + noteId, null);
        release();

    }


    public synchronized void clearNoteCategory(int categoryId) {
        // Sets the category of active notes to the literal NO CATEGORY when their category name
        // matches the name of categoryId. If that category row no longer exists, the subquery is
        // empty and no notes change.
        String query = " UPDATE " + DatabaseHelper.TABLE_NOTES + " SET " + DatabaseHelper.KEY_CATEGORY_IN_Notes + " = '" + "NO CATEGORY" + "'" +
                " WHERE " + DatabaseHelper.KEY_CATEGORY_IN_Notes + " IN (SELECT "+ DatabaseHelper.KEY_CATEGORY +" FROM "
                + DatabaseHelper.TABLE_CATEGORIES + " WHERE "
                + DatabaseHelper.KEY_CATEGORIES_ID + " = '" + categoryId + "')" +
                " AND "+DatabaseHelper.KEY_NOTES_TABLE_STATUS +" = '1' ";

        Log.i("update_Note", query);
        openDatabase().execSQL(query);
        release();
    }
}
