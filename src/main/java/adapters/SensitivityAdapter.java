/*
 * Holds the option texts in its own list and the checked position in selectedIndex; both are
 * public fields that onBindViewHolder reads on every bind. A row click never changes selectedIndex
 * itself, so the check stays where it was until the screen answers the listener with
 * setSelectedIndex.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of text options (clap sensitivity, clap count, alert length). The chosen
 * row is checked. A tap reports the option's text and position to the listener; the screen then
 * moves the check with setSelectedIndex or setSelectedPosition.
 */
public class SensitivityAdapter extends RecyclerView.Adapter<SensitivityAdapter.OptionViewHolder> {

    /** Told which option the user tapped. */
    public interface OnOptionSelectedListener {
        void onOptionSelected(String option, int index);
    }

    public final List<String> items = new ArrayList<>();
    /**
     * NO_POSITION is -1, which no bound row position equals, so every row shows the unchecked icon
     * until an index is set.
     */
    public int selectedIndex = RecyclerView.NO_POSITION;
    public OnOptionSelectedListener listener;

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final ImageView checkView;

        public OptionViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.optionRowLabel);
            checkView = view.findViewById(R.id.optionRowCheck);
        }
    }

    /** Shows a copy of the given options with the one at selectedIndex checked. */
    public void setItems(List<String> options, int selectedIndex) {
        // The options are copied into the adapter's own list, so later changes to the caller's
        // list do not show here until setItems is called again.
        items.clear();
        items.addAll(options);
        this.selectedIndex = selectedIndex;
        // Both the rows and the checked row may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnOptionSelectedListener; the last listener set replaces any earlier one.
     */
    public void setOnItemSelectedListener(OnOptionSelectedListener listener) {
        setOnOptionSelectedListener(listener);
    }

    /** Moves the check to index, redrawing only the old and the new row. */
    public void setSelectedIndex(int index) {
        int previous = selectedIndex;
        selectedIndex = index;
        // Only positions inside the list are redrawn; for example, moving from -1 to 2 redraws row
        // 2 alone, and an old index past the end of a shorter list is skipped.
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous);
        }
        if (index >= 0 && index < items.size()) {
            notifyItemChanged(index);
        }
    }

    /**
     * Same as setSelectedIndex.
     */
    public void setSelectedPosition(int position) {
        setSelectedIndex(position);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sensitivity, parent, false);
        OptionViewHolder holder = new OptionViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, not when the holder is made, because the holder
            // is reused for other rows; it is NO_POSITION while the row is being removed, and such
            // clicks are dropped.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onOptionSelected(items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // Exactly one row matches when selectedIndex is in range, and none when it is NO_POSITION.
        boolean selected = position == selectedIndex;
        holder.labelView.setText(items.get(position));
        holder.checkView.setImageResource(
                selected ? R.drawable.checked_icon : R.drawable.unchecked_icon);
        // The selected state lets a state-list background mark the checked row as well as the
        // icon.
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
