/*
 * Shows its own copy of the sound entries and keeps two marks on them: selectedIndex for the
 * checked row and playingIndex for the row being previewed. A tap runs through onRowClicked, which
 * moves the check, clears the playing mark, drops the player and then tells the listener. The
 * caller is then expected to start playback and pass the player to attachPlayer, which sets the
 * playing mark again. Every change of a mark redraws only the affected rows through refreshRow,
 * and onBindViewHolder draws both marks from the two indexes.
 */
package adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torreza.speaktotorchlight.R;

import helpers.AnimalClickListener;

import java.util.ArrayList;
import java.util.List;

import model.AnimalItem;

/**
 * Lists the alert sounds with their pictures. The tapped row is checked and reported to the
 * listener; while the preview player handed over by attachPlayer is playing, its row shows a
 * playing mark, which clears when playback ends or another row is tapped.
 */
public class AnimalAdapter extends RecyclerView.Adapter<AnimalAdapter.AnimalViewHolder> {
    public final Context context;
    public final List<AnimalItem> items = new ArrayList<>();
    public AnimalClickListener listener;
    /**
     * NO_POSITION (-1) until the first tap; setItems does not reset it.
     */
    public int selectedIndex = RecyclerView.NO_POSITION;
    public int playingIndex = RecyclerView.NO_POSITION;
    /**
     * Compared by identity in the completion callback, so only the most recent player can clear
     * the playing mark.
     */
    public MediaPlayer player;

    public AnimalAdapter(Context context) {
        this.context = context;
    }

    public static class AnimalViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final ImageView playingView;
        public final ImageView checkView;

        public AnimalViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.animalRowImage);
            nameView = view.findViewById(R.id.animalRowName);
            playingView = view.findViewById(R.id.animalRowPlaying);
            checkView = view.findViewById(R.id.animalRowCheck);
        }
    }

    public void setOnAnimalClickListener(AnimalClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the shown entries with a copy of the given list. */
    public void setItems(List<AnimalItem> animals) {
        items.clear();
        items.addAll(animals);
        notifyDataSetChanged();
    }

    /**
     * Marks the row at index as playing for as long as the player runs. Only the latest player
     * counts: a completion from an earlier one changes nothing.
     */
    public void attachPlayer(int index, MediaPlayer mediaPlayer) {
        // The old index is kept so that its row is redrawn without the mark.
        int previous = playingIndex;
        player = mediaPlayer;
        playingIndex = index;
        // A MediaPlayer holds one completion listener, so this replaces any listener the caller
        // had set on it.
        mediaPlayer.setOnCompletionListener(mp -> {
            // For example, if player A is attached and then player B, a late completion from A
            // finds player == B and changes nothing.
            if (player == mp) {
                int done = playingIndex;
                player = null;
                playingIndex = RecyclerView.NO_POSITION;
                refreshRow(done);
            }
        });
        refreshRow(previous);
        refreshRow(index);
    }

    /**
     * Skips NO_POSITION and indexes past the end, such as an old index after setItems shortened
     * the list.
     */
    private void refreshRow(int index) {
        if (index >= 0 && index < items.size()) {
            notifyItemChanged(index);
        }
    }

    @Override
    public AnimalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_animal, parent, false);
        AnimalViewHolder holder = new AnimalViewHolder(view);
        // Set once per holder; the position is read at tap time, so a recycled holder reports its
        // current row.
        view.setOnClickListener(v -> onRowClicked(holder.getBindingAdapterPosition()));
        return holder;
    }

    private void onRowClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The earlier preview is stopped by the caller before a new one starts, so its mark is
        // cleared here; attachPlayer sets it again once the new player runs.
        int previousSelected = selectedIndex;
        int previousPlaying = playingIndex;
        selectedIndex = position;
        playingIndex = RecyclerView.NO_POSITION;
        player = null;
        // Any of these may be NO_POSITION, which is skipped, or the same row, which is then simply
        // redrawn more than once.
        refreshRow(previousSelected);
        refreshRow(previousPlaying);
        refreshRow(position);
        if (listener != null) {
            AnimalItem item = items.get(position);
            listener.onAnimalSelected(item.getSoundName(), position, item.getImagePath(),
                    item.getDisabledImagePath());
        }
    }

    @Override
    public void onBindViewHolder(AnimalViewHolder holder, int position) {
        AnimalItem item = items.get(position);
        boolean selected = position == selectedIndex;
        // The picture is loaded asynchronously into the row's image view.
        Glide.with(context).load(item.getImagePath()).into(holder.imageView);
        holder.nameView.setText(item.getName());
        // INVISIBLE keeps the mark's space, so the name does not shift when playback starts or
        // stops.
        holder.playingView.setVisibility(position == playingIndex ? View.VISIBLE : View.INVISIBLE);
        holder.checkView.setImageResource(
                selected ? R.drawable.checked_icon : R.drawable.unchecked_icon);
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
