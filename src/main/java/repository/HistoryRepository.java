/*
 * Wraps the shared history database with the queries the history screen needs. init binds the
 * repository to the current store, loadAll maps every row into a HistoryItem, and delete removes
 * one row by id. The repository keeps no rows itself; each call goes to the database.
 */
package repository;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import database.HistoryDatabase;
import model.HistoryItem;

/**
 * Reads and deletes the saved calculations of the voice calculator. It works on the store of
 * database.HistoryDatabase, the one the calculator screen saves into. init must run before
 * getInstance.
 */
public class HistoryRepository {
    private static HistoryRepository instance;

    private final HistoryDatabase store;

    private HistoryRepository(HistoryDatabase store) {
        this.store = store;
    }

    /**
     * Opens the shared history store for the application of the given context.
     */
    public static synchronized void init(Context context) {
        HistoryDatabase.init(context);
        HistoryDatabase store = HistoryDatabase.getInstance();
        // Rebuilt only when the store instance has changed, so repeated init calls keep the same
        // repository, while a different store after re-init gets a new one.
        if (instance == null || instance.store != store) {
            instance = new HistoryRepository(store);
        }
    }

    /**
     * The repository set up by init, or null before the first init.
     */
    public static synchronized HistoryRepository getInstance() {
        return instance;
    }

    /**
     * Every saved calculation, newest first, each carrying the id of its row.
     */
    public ArrayList<HistoryItem> loadAll() {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // The columns are requested in this fixed order so the reads below can use positions 0 to
        // 3. Changing one list means changing the other.
        Cursor cursor = store.getReadableDatabase().query(HistoryDatabase.TABLE_NAME,
                new String[]{HistoryDatabase.ID_COLUMN, HistoryDatabase.EXPRESSION_COLUMN,
                        HistoryDatabase.RESULT_COLUMN, HistoryDatabase.DATE_COLUMN},
                null, null, null, null, HistoryDatabase.ID_COLUMN + " DESC");
        try {
            while (cursor.moveToNext()) {
                items.add(new HistoryItem(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            // Closed in finally so that a failing row read does not leak the cursor.
            cursor.close();
        }
        return items;
    }

    /**
     * Deletes the row with the given id, as returned by HistoryItem.getEntity.
     *
     * @return true if a row was deleted
     */
    public boolean delete(long entity) {
        // The id is passed as a bound argument. delete returns the number of rows removed, so an
        // id with no matching row gives false.
        return store.getWritableDatabase().delete(HistoryDatabase.TABLE_NAME,
                HistoryDatabase.ID_COLUMN + " = ?", new String[]{String.valueOf(entity)}) > 0;
    }
}
