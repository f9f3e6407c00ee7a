/*
 * Draws the caller's LanguageItem list as it stands, taking the flag, the name, the device note
 * and the check from each item at bind time. The adapter never changes the selection itself. A tap
 * hands the item at the tapped position to the Kotlin callback, and the caller must update the
 * items' selected flags and notify the adapter for the check to move.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.LanguageItem;

/**
 * Shows the app languages, each with its flag and name. The chosen row is checked and the device's
 * language carries a note. Holds the caller's list, not a copy; a tap hands the row's item to the
 * caller, which updates the selection and redraws the list.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public final List<LanguageItem> items;
    /**
     * A Kotlin function type called with invoke; it may be null, in which case taps do nothing.
     */
    public final Function1<LanguageItem, Unit> onItemClick;

    public LanguageAdapter(Context context, List<LanguageItem> items,
                           Function1<LanguageItem, Unit> onItemClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView noteView;
        public final ImageView checkView;

        public LanguageViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.languageRowIcon);
            nameView = view.findViewById(R.id.languageRowName);
            noteView = view.findViewById(R.id.languageRowNote);
            checkView = view.findViewById(R.id.languageRowCheck);
        }
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        LanguageViewHolder holder = new LanguageViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time, so a list reordered since binding still hands
            // over the row the user sees.
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION comes from a row that is being removed, so such a tap is dropped.
            if (position != RecyclerView.NO_POSITION && onItemClick != null) {
                onItemClick.invoke(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.iconView.setImageResource(item.getIconRes());
        holder.nameView.setText(item.getName());
        // GONE gives up the note's space when the row is not the device's language.
        holder.noteView.setVisibility(item.isDeviceLanguage() ? View.VISIBLE : View.GONE);
        holder.checkView.setImageResource(
                item.isSelected() ? R.drawable.checked_icon : R.drawable.unchecked_icon);
        // The selected state lets a state-dependent background highlight the chosen row.
        holder.itemView.setSelected(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
