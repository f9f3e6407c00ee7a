/*
 * Writes two calculations through HistoryDatabase the way the calculator screen does, then reads
 * and deletes them through HistoryRepository to check ordering, fields and the result of delete.
 * Both singletons are initialised on the same application context, so they work on the same store.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import database.HistoryDatabase;
import java.util.List;
import model.HistoryItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator's history store: the calculator screen saves through HistoryDatabase, the history screen reads and deletes through HistoryRepository. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    @Test
    public void savedCalculationsReadBackNewestFirstAndDeleteRemovesOne() {
        Context context = RuntimeEnvironment.getApplication();
        // init must come before getInstance, which save calls for each item.
        HistoryDatabase.init(context);
        // The calculator screen keeps one item and saves it again after each calculation.
        HistoryItem item = new HistoryItem();
        // The same HistoryItem is saved twice, so two rows are expected: addHistory must insert a
        // new row on each call rather than update the earlier one.
        save(item, "12+3*4", "24.0", "01/02 10:00");
        save(item, "7%4", "3.0", "01/02 10:01");

        // The repository is initialised only after the saves, so loadAll sees both rows.
        HistoryRepository.init(context);
        HistoryRepository history = HistoryRepository.getInstance();
        List<HistoryItem> items = history.loadAll();
        assertEquals(2, items.size());
        // The row saved last comes first, so index 0 is "7%4" and index 1 is the first
        // calculation.
        assertEquals("7%4", items.get(0).getExpression());
        assertEquals("24.0", items.get(1).getResult());
        assertEquals("01/02 10:00", items.get(1).getDate());

        // delete returns true when it removes the row; the second call on the same, now missing,
        // entity returns false.
        assertTrue(history.delete(items.get(0).getEntity()));
        assertFalse(history.delete(items.get(0).getEntity()));
        items = history.loadAll();
        assertEquals(1, items.size());
        assertEquals("12+3*4", items.get(0).getExpression());
    }

    private static void save(HistoryItem item, String expression, String result, String date) {
        item.setExpression(expression);
        item.setResult(result);
        item.setDateTime(date);
        HistoryDatabase.getInstance().addHistory(item);
    }
}
