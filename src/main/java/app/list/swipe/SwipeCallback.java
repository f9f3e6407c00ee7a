/*
 * Drives vertical drag reordering of a RecyclerView through ItemTouchHelper, with swiping and
 * long-press drag turned off. The listener hears of a drag starting when an item is selected, and
 * of it ending from clearView after the helper resets the view. Each accepted move is passed to
 * the listener as adapter positions. onMoved then saves, for the entry at each of the two
 * positions in MyApp.installedApps, that index as its priority in AppDatabase.
 */
package app.list.swipe;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.MyApp;

import common.DebugLog;

import adapter.ItemAdapter;

import apps.search.AppDatabase;

public class SwipeCallback extends ItemTouchHelper.Callback {


    public final SwipeListener listener;
    /**
     * Used only to open AppDatabase on each move.
     */
    public Context context;

    public interface SwipeListener {
        void onDragStarted(ItemAdapter.ItemViewHolder viewHolder);
        void onDragFinished(ItemAdapter.ItemViewHolder viewHolder);
        void onItemMoved(int fromPosition, int toPosition);
    }

    public SwipeCallback(SwipeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags begin only when startDrag is called on the owning ItemTouchHelper.
        return false;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows up and down drag directions and no swipe directions.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, which makes it call onMoved with
        // the same two positions.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swiping off, any non-idle state is a drag; the return to idle is reported by
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemAdapter.ItemViewHolder) {
            ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) viewHolder;
            listener.onDragStarted(itemViewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemAdapter.ItemViewHolder) {
            ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) viewHolder;
            listener.onDragFinished(itemViewHolder);
        }
    }

    // Stores the new positions of both moved items.
    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

        // Assumes indices in MyApp.installedApps match adapter positions; a list shorter than the
        // adapter throws here.
        int fromAppId = MyApp.installedApps.get(fromPos).getId();
        int toAppId = MyApp.installedApps.get(toPos).getId();
        DebugLog.log("xyz", "toPos "+toPos);
        DebugLog.log("xyz", "fromPos "+fromPos);
        DebugLog.log("xyz", "mList "+MyApp.installedApps.get(fromPos).getId());

        // A new connection is opened and closed for each move step.
        AppDatabase db = new AppDatabase(context);
        db.openDatabase();
        db.updatePriority(toAppId, toPos);
        db.updatePriority(fromAppId, fromPos);
        db.close();

    }
}
