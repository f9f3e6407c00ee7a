/*
 * Draws rows straight from the caller's list, reading expression, result and date for each
 * position. The check box state lives in each HistoryItem's selected flag, and the adapter writes
 * that flag before it calls the SelectionListener. ModeFlags.selectionMode is read only while a
 * row is bound, so after the mode changes the caller must redraw the rows for the boxes to appear
 * or disappear.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;

import listener.SelectionListener;
import model.HistoryItem;
import utils.ModeFlags;

/**
 * Lists the saved calculations of the voice calculator: expression, result and date per row.
 * While ModeFlags.selectionMode is set each row shows a check box holding the item's selected
 * flag; ticking or unticking it updates the item and tells the listener. The adapter shows the
 * list it was given, so the caller changes that list and then notifies the adapter.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public final Context context;
    /**
     * Not copied: any change the caller makes to this list must be followed by a notify call, or
     * the rows and the count fall out of step.
     */
    public final ArrayList<HistoryItem> items;
    public final SelectionListener listener;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView expressionView;
        public final TextView resultView;
        public final TextView dateView;

        public HistoryViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.historyCheckBox);
            expressionView = view.findViewById(R.id.historyExpression);
            resultView = view.findViewById(R.id.historyResult);
            dateView = view.findViewById(R.id.historyDate);
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calculator_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        final HistoryItem item = items.get(position);
        holder.expressionView.setText(item.getExpression());
        holder.resultView.setText(item.getResult());
        holder.dateView.setText(item.getDate());

        // The old listener is removed first, so setting the state of a recycled row reports
        // nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (ModeFlags.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Read at tap time; NO_POSITION means the row is leaving the list, so nothing
                    // is updated.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item is updated first, so a listener that reads the list already sees
                    // the new flag.
                    items.get(adapterPosition).setSelected(isChecked);
                    if (listener != null) {
                        listener.onSelectionChanged(isChecked, adapterPosition);
                    }
                }
            });
        } else {
            // The box is cleared only on screen while hidden. The listener was removed above, so
            // this reports nothing, and the item's selected flag is left unchanged.
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
