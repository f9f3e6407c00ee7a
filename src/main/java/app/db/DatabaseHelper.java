/*
 * Defines the SQLite schema for three tables (categories, notes and reminders) and creates or
 * recreates them through the SQLiteOpenHelper lifecycle. onCreate runs each statement in
 * CREATE_STATEMENTS in order, logging and skipping any that fails. onUpgrade drops every table
 * named in tableNames and then calls onCreate, so any version change discards all stored rows.
 * Each table has an integer status column defaulting to 1, and NoteDatabase filters on it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    static final String TABLE_CATEGORIES = "categories";
    static final String TABLE_NOTES = "notes";
    static final String TABLE_REMINDERS = "remider";

    /**
     * Lists the tables onUpgrade drops. A table added to CREATE_STATEMENTS but not here would
     * survive an upgrade, and its CREATE TABLE would then fail and only be logged.
     */
    public static final String[] tableNames = {TABLE_CATEGORIES, TABLE_NOTES, TABLE_REMINDERS};

    public DatabaseHelper(Context context) {
        // Opens the database file at schema version 3. Raising this number makes SQLiteOpenHelper
        // call onUpgrade on the next open, which wipes every table.
        super(context, "voice_note.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("DBONCRAETE", "DBONCRAETE");
        // Each statement runs in its own try block, so a failure in one still lets the remaining
        // tables be created.
        for (String tableStmt : CREATE_STATEMENTS) {
            try {
                db.execSQL(tableStmt);
            } catch (Exception e) {
                Log.e("Database", "Error creating table", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String tableName : tableNames) {
            try {
                db.execSQL("DROP TABLE IF EXISTS " + tableName);
            } catch (Exception e) {
                Log.e("Database", "Error deleting table", e);
            }
        }
        // Recreates the schema on the now empty database, so the new tables start with no rows.
        onCreate(db);
    }

    // Categories Table
    public static final String KEY_CATEGORIES_ID = "category_id";
    public static final String KEY_CATEGORY = "category_name";
    public static final String KEY_TABLE_STATUS = "category_table_status";

    /**
     * The category name is UNIQUE, so inserting an existing name collides. addCategory ignores the
     * collision, and renameCategory catches the resulting exception.
     */
    public static final String CREATE_CATEGORIES = String.format(
            "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL UNIQUE, %s INTEGER  NOT NULL DEFAULT  1 )",
            TABLE_CATEGORIES,
            KEY_CATEGORIES_ID,
            KEY_CATEGORY, KEY_TABLE_STATUS);

    // Notes Table
    public static final String KEY_NOTE_ID = "notes_id";
    public static final String KEY_NOTE = "notes_detail";
    public static final String KEY_DATE = "notes_date";
    public static final String KEY_CATEGORY_IN_Notes = "notes_category";
    public static final String KEY_NOTES_TABLE_STATUS = "notes_table_status";

    /**
     * Notes store their category as the category's text name, not its id, so renaming or clearing
     * a category must also rewrite matching note rows.
     */
    public static final String CREATE_NOTES = String.format(
            "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL , %s TEXT NOT NULL , %s TEXT NOT NULL , %s INTEGER  NOT NULL DEFAULT  1 )",
            TABLE_NOTES,
            KEY_NOTE_ID,
            KEY_NOTE,KEY_DATE, KEY_CATEGORY_IN_Notes, KEY_NOTES_TABLE_STATUS);


    // Reminders Table
    public static final String KEY_REMINDER_ID = "reminder_id";
    public static final String KEY_REMINDER = "reminder_time";
    public static final String KEY_SOUND_IN_REMINDER = "reminder_sound_status";
    public static final String KEY_VIBRATE_IN_REMINDER = "reminder_vibrate_status";
    public static final String KEY_REPEAT_IN_REMINDER = "reminder_repeate_status";
    public static final String KEY_NOTE_ID_IN_REMINDER = "reminder_note_id";
    public static final String KEY_REMINDER_TABLE_STATUS = "reminder_table_status";

    /**
     * The sound, vibrate and repeat flags and the note id default to 0. The note id links to a
     * notes row by value only and has no foreign key.
     */
    public static final String CREATE_REMINDERS = String.format(
            "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL , %s INTEGER NOT NULL DEFAULT  0, %s INTEGER NOT NULL DEFAULT  0, %s INTEGER NOT NULL DEFAULT  0, %s INTEGER NOT NULL DEFAULT  0, %s INTEGER  NOT NULL DEFAULT  1 )",
             TABLE_REMINDERS,
                        KEY_REMINDER_ID,
                        KEY_REMINDER, KEY_SOUND_IN_REMINDER, KEY_VIBRATE_IN_REMINDER, KEY_REPEAT_IN_REMINDER,KEY_NOTE_ID_IN_REMINDER, KEY_REMINDER_TABLE_STATUS);

    /**
     * onCreate runs these statements in this order.
     */
    public static final String[] CREATE_STATEMENTS = {
            CREATE_CATEGORIES,
            CREATE_NOTES,
            CREATE_REMINDERS
    };


}
