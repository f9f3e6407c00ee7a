/*
 * Keeps calculator history in one SQLite table through a single process-wide SQLiteOpenHelper.
 * init replaces the instance only when the application context differs, so every caller in one app
 * shares one helper and its open connection, and getInstance just returns that helper. onCreate
 * builds the table on first open, with an autoincrement id and three text columns. addHistory
 * copies an item's fields into ContentValues and inserts them. onUpgrade is empty, so raising
 * DATABASE_VERSION alone leaves the existing table as it is.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.HistoryItem;

/**
 * The SQLite history store of the voice calculator: one table of saved calculations. The
 * calculator screen adds rows through addHistory; repository.HistoryRepository reads and deletes
 * them through the same instance, so both see one store. init must run before getInstance.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    // names of the database, table and columns
    public static final String DATABASE_NAME = "calculator_history.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "history";
    public static final String ID_COLUMN = "id";
    public static final String EXPRESSION_COLUMN = "expression";
    public static final String RESULT_COLUMN = "result";
    public static final String DATE_COLUMN = "date";

    /**
     * init replaces this and getInstance reads it; both are synchronized on the class, so neither
     * runs while the other is partway through.
     */
    private static HistoryDatabase instance;

    /**
     * init compares this by identity to tell whether the current helper belongs to the same
     * application.
     */
    private final Context appContext;

    private HistoryDatabase(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * Opens the store for the application of the given context. Later calls keep the open
     * instance unless they come from another application context.
     */
    public static synchronized void init(Context context) {
        // The application context keeps the helper from holding on to an Activity, and it makes
        // calls from different screens of one app compare equal below.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new HistoryDatabase(appContext);
        }
    }

    /**
     * The store opened by init, or null before the first init.
     */
    public static synchronized HistoryDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being reused, so an id held by a
        // HistoryItem never comes to match a different, newer row.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EXPRESSION_COLUMN + " TEXT,"
                + RESULT_COLUMN + " TEXT,"
                + DATE_COLUMN + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    /**
     * Stores the item's current expression, result and date as a new row. The values are copied,
     * so the caller may change and save the same item again; every call adds its own row.
     *
     * @return the id of the new row, or -1 if it could not be written
     */
    public long addHistory(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put(EXPRESSION_COLUMN, item.getExpression());
        values.put(RESULT_COLUMN, item.getResult());
        values.put(DATE_COLUMN, item.getDate());
        // getWritableDatabase opens the file, creating it on first use; insert reports a failed
        // write as -1 instead of throwing.
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }
}
