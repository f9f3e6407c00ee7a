/*
 * Keeps a SQLite table of entries, each row holding a package name, a display name, a URI string,
 * a priority and a display flag. The nested SQLiteOpenHelper creates the table and seeds
 * twenty-one rows the first time the database file is opened. The outer class reads all rows as
 * AppEntry objects sorted by priority, and changes the display flag or the priority of one row by
 * id. The two update methods write through the shared database field, so openDatabase must run
 * before them; getAllApps also reassigns that field to the readable handle.
 */
package apps.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.AppEntry;

public class AppDatabase {
    // names of the database, table and columns
    public static String DATABASE_NAME = "apps.db";
    /**
     * onCreate, the update methods and the ORDER BY in getAllApps build SQL from these names at
     * run time, so they must match the columns of the table already on the device; onCreate runs
     * only once per database file, so a changed name is not applied to an existing table.
     */
    public static String TABLE_NAME = "apps";
    public static String ID_COLUMN = "id";
    public static String NAME_COLUMN = "app_name";
    public static String PACKAGE_COLUMN = "app_package";
    public static String URIS_COLUMN = "uris";
    public static String DISPLAY_COLUMN = "is_display";
    public static String PRIORITY_COLUMN = "app_priority";

    // create table SQL
    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + PACKAGE_COLUMN + " TEXT,"
                    + NAME_COLUMN + " TEXT,"
                    + URIS_COLUMN + " TEXT,"
                    + PRIORITY_COLUMN + " INTEGER ,"
                    + DISPLAY_COLUMN + " INTEGER )";


    // Database helper and Database instances
    public DatabaseHelper helper;
    /**
     * Handle used by updateDisplay and updatePriority; it is null until openDatabase or getAllApps
     * assigns it, and getAllApps overwrites it with the readable handle.
     */
    public SQLiteDatabase database;

    // Other class fields
    public final Context context;

    // Public constructor
    public AppDatabase(Context c) {
        this.context = c;
        // Creating the helper does not open or create the database file; SQLiteOpenHelper defers
        // that to the first getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(c);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Null selects the default cursor factory; the version 1 is what SQLiteOpenHelper
            // compares with the stored version to decide whether onUpgrade runs.
            super(context, AppDatabase.getDatabaseName(), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is new; the column order here (id, package, name,
            // uris, priority, display) is the order getAllApps relies on when it reads cells by
            // index.
            db.execSQL("CREATE TABLE " + getTableName() + " ("
                    + getIdColumn() + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + getPackageColumn() + " TEXT,"
                    + getNameColumn() + " TEXT,"
                    + getUrisColumn() + " TEXT,"
                    + getPriorityColumn() + " INTEGER ,"
                    + getDisplayColumn() + " INTEGER)");

            // Seeds twenty-one rows with priorities 0 to 20 in insertion order and the display
            // flag 1; the id column is left out, so SQLite assigns ids from 1 in this order. Some
            // rows give a package and an empty URI, others an empty package and a URI, so either
            // field of an AppEntry can be empty.
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.music', 'Play Music', '', 0, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.youtube', 'YouTube', '', 1, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.videos', 'Play Videos', '', 2, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.apps.photos', 'Photos', '', 3, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.apps.maps', 'Maps', 'http://maps.google.co.in/maps?q=', 4, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.google.android.googlequicksearchbox', 'Google', '', 5, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.facebook.katana', 'Facebook', 'https://facebook.com/search?q=', 6, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.android.vending', 'Play Store', '', 7, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.flipkart.android', 'Flipkart', 'https://www.flipkart.com/search?q=', 8, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Translate', 'https://translate.google.com/#auto/en/', 9, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('com.twitter.android', 'Twitter', 'http://twitter.com/search?q=', 10, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Wikipedia', 'https://en.wikipedia.org/wiki/', 11, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Duck Duck Go', 'https://duckduckgo.com/?q=', 12, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Amazon', 'https://www.amazon.in/s/ref=nb_sb_noss_2?url=search-alias%3Daps&field-keywords=', 13, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Yahoo!', 'https://in.search.yahoo.com/search?p=', 14, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Reddit', 'https://www.reddit.com/search?q=', 15, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Rotten Tomatoes', 'https://www.rottentomatoes.com/search/?search=', 16, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Bing', 'https://www.bing.com/search?q=', 17, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'IMDb', 'https://www.imdb.com/find?ref_=nv_sr_fn&q=', 18, 1)");
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('', 'Google Images', 'http://images.google.com/images?q=', 19, 1)");
            // Last seeded row, priority 20, with the same text 'Apps' in its package, name and URI
            // columns.
            db.execSQL("insert into " + getTableName()
                    + " (" + getPackageColumn()
                    + ", " + getNameColumn() + ", "
                    + getUrisColumn() + "," + getPriorityColumn()
                    + "," + getDisplayColumn() + ")"
                    + " values "
                    + "('Apps', 'Apps', 'Apps', 20, 1)");
        }

        /**
         * With the version fixed at 1 this is not called; raising the version would reach this
         * empty body and leave the existing table and rows unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Static accessors used while building the SQL in onCreate; each returns the current value of
     * the matching public field.
     */
    public static String getDatabaseName() {
        return DATABASE_NAME;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getIdColumn() {
        return ID_COLUMN;
    }

    public static String getPackageColumn() {
        return PACKAGE_COLUMN;
    }

    public static String getNameColumn() {
        return NAME_COLUMN;
    }

    public static String getUrisColumn() {
        return URIS_COLUMN;
    }

    public static String getPriorityColumn() {
        return PRIORITY_COLUMN;
    }

    public static String getDisplayColumn() {
        return DISPLAY_COLUMN;
    }

    // Method for closing the database
    public void close() {
        // Closes any database the helper has opened; the database field still refers to the closed
        // handle, so openDatabase has to run again before an update.
        helper.close();
    }

    /**
     * Returns every row as an AppEntry in ascending priority; an empty table yields an empty list.
     * The list is raw-typed, so callers cast each element to AppEntry.
     */
    public ArrayList getAllApps() {
        database = helper.getReadableDatabase();
        // Rows with equal priority, possible after updatePriority, come back in an order SQL does
        // not fix; with the seeded values 0 to 20 the result follows insertion order.
        String query = "SELECT * FROM apps ORDER BY " + PRIORITY_COLUMN + " ASC";
        Cursor data = database.rawQuery(query, null);
        ArrayList apps = new ArrayList();
        // moveToFirst returns false on an empty result, which skips the do-while so no cell is
        // read from a cursor that has no row.
        if(data.moveToFirst()) {
            do {
                AppEntry entry = new AppEntry();
                // Cells are read by position, matching SELECT * over the column order in onCreate:
                // 0 id, 1 package, 2 name, 3 uris, 4 priority, 5 display.
                entry.setId(data.getInt(0));
                entry.setAppPackage(data.getString(1));
                entry.setAppName(data.getString(2));
                entry.setUris(data.getString(3));
                entry.setPriority(data.getInt(4));
                entry.setDisplay(data.getInt(5));
                apps.add(entry);
            } while (data.moveToNext());
        }
        // The cursor is closed here because it is not returned; the database itself stays open in
        // the database field.
        data.close();

        return apps;
    }

    public void openDatabase() {
        // Must be called before updateDisplay or updatePriority, which use this handle.
        database = helper.getWritableDatabase();
    }

    /**
     * Sets the display flag of the row whose id matches; an id with no row changes nothing and
     * raises no error, and the affected-row count returned by update is discarded.
     */
    public void updateDisplay(int id, int display) {
        ContentValues values = new ContentValues();
        values.put(DISPLAY_COLUMN, display);
        // The id is passed as a bound argument for the placeholder instead of being concatenated
        // into the where clause.
        database.update(TABLE_NAME, values, ID_COLUMN + "= ?", new String[] {String.valueOf(id)});
    }

    /**
     * Writes one row's priority without renumbering the others, so two rows can share a value that
     * getAllApps then sorts by; for example, setting id 1 to priority 5 ties it with id 6, seeded
     * at 5.
     */
    public void updatePriority(int id, int priority) {
        ContentValues values = new ContentValues();
        values.put(PRIORITY_COLUMN, priority);
        database.update(TABLE_NAME, values, ID_COLUMN + "= ?", new String[] {String.valueOf(id)});
    }
}
