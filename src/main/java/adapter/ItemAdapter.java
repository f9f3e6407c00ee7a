/*
 * Reads the shared static list MyApp.installedApps on every count and bind, so rows always reflect
 * that list's current order. attachTo sets this adapter on a RecyclerView and attaches an
 * ItemTouchHelper built around a SwipeCallback that gets this adapter as its SwipeListener. A
 * touch on a row's handle starts a drag. The listener methods then highlight the dragged row and
 * swap entries in the shared list as the row passes others.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;

import java.util.Collections;

import app.list.swipe.SwipeCallback;
import model.AppEntry;

/**
 * The voice search targets (MyApp.installedApps) in their stored order, to be reordered by
 * dragging a row's handle. Each move swaps the two entries in MyApp.installedApps; SwipeCallback
 * then stores both new priorities in apps.db.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> implements SwipeCallback.SwipeListener {
    public final Context context;
    /**
     * Built once with a SwipeCallback that holds this adapter, so the same helper must be the one
     * attached in attachTo.
     */
    public final ItemTouchHelper touchHelper;

    public ItemAdapter(Context context) {
        this.context = context;
        touchHelper = new ItemTouchHelper(new SwipeCallback(this, context));
    }

    /** One target row: its name and the handle that starts a drag. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView handleView;

        public ItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.reorderRowName);
            handleView = view.findViewById(R.id.reorderRowHandle);
        }
    }

    /**
     * Shows the list in recyclerView and lets its rows be dragged.
     */
    public void attachTo(RecyclerView recyclerView) {
        // The adapter is set before the helper is attached, so the helper works on a list that
        // already has rows.
        recyclerView.setAdapter(this);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reorder_app, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AppEntry entry = MyApp.installedApps.get(position);
        holder.nameView.setText(entry.getName());
        // Long-press drag is off in SwipeCallback, so the handle starts the drag.
        holder.handleView.setOnTouchListener((v, event) -> {
            // Only the first touch starts the drag. Returning false leaves the event to the
            // handle's own handling.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return MyApp.installedApps.size();
    }

    @Override
    public void onDragStarted(ItemAdapter.ItemViewHolder viewHolder) {
        // The dragged row is selected and drawn at 70% opacity; onDragFinished restores both.
        viewHolder.itemView.setSelected(true);
        viewHolder.itemView.setAlpha(0.7f);
    }

    @Override
    public void onDragFinished(ItemAdapter.ItemViewHolder viewHolder) {
        viewHolder.itemView.setSelected(false);
        viewHolder.itemView.setAlpha(1f);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Positions outside the shared list are ignored, so the swap below never throws
        // IndexOutOfBoundsException.
        if (fromPosition < 0 || toPosition < 0
                || fromPosition >= MyApp.installedApps.size() || toPosition >= MyApp.installedApps.size()) {
            return;
        }
        Collections.swap(MyApp.installedApps, fromPosition, toPosition);
        // Tells the RecyclerView the row moved, so it animates the move instead of redrawing the
        // whole list.
        notifyItemMoved(fromPosition, toPosition);
    }
}
