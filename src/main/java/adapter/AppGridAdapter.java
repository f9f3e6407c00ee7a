/*
 * Shows the search targets from a raw list of AppEntry and marks at most one tile, listeningIndex,
 * as listening. A tap sets the mark, then asks SearchState.launchSearch to start recognition, and
 * clears the mark at once if SearchState.searchLaunched is false afterwards. The mark is otherwise
 * cleared only when the activity passes its results to handleActivityResult with the speech
 * request code. showListening is the single place that moves the mark and redraws the old and new
 * tiles.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;

import model.AppEntry;
import search.SearchState;

/**
 * Grid of the voice search targets. A tap starts the speech recognizer for that target through
 * SearchState.launchSearch; the tile shows that it is listening until the recognizer's result
 * comes back through handleActivityResult.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.TargetViewHolder> {
    public final Activity activity;
    /**
     * Each element is cast to AppEntry at bind and tap time, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList apps;
    /** Position of the tile whose search is listening, or NO_POSITION. */
    public int listeningIndex = RecyclerView.NO_POSITION;

    public AppGridAdapter(Activity activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    public static class TargetViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView listeningView;

        public TargetViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.searchTargetIcon);
            nameView = view.findViewById(R.id.searchTargetName);
            listeningView = view.findViewById(R.id.searchTargetListening);
        }
    }

    @Override
    public TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_target, parent, false);
        return new TargetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TargetViewHolder holder, int position) {
        AppEntry entry = (AppEntry) apps.get(position);
        holder.nameView.setText(entry.getName());
        holder.iconView.setImageDrawable(iconOf(entry));
        boolean listening = position == listeningIndex;
        holder.listeningView.setVisibility(listening ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(listening);
        // The listener is set again at each bind; the position is read at tap time so a moved tile
        // launches its current target.
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            AppEntry target = (AppEntry) apps.get(index);
            // The mark is shown before the launch; SearchState.searchLaunched is read right after
            // the call to see whether recognition began.
            showListening(index);
            SearchState.launchSearch(activity, index, target.getName());
            if (!SearchState.searchLaunched) {
                // No recognizer could be started, so nothing is listening.
                showListening(RecyclerView.NO_POSITION);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no tiles, so onBindViewHolder is never reached with it.
        return apps == null ? 0 : apps.size();
    }

    /**
     * Takes every activity result first; the recognizer's result ends the listening mark.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so a cancelled or failed recognition clears the mark
        // too; results for other request codes leave the mark as it is.
        if (requestCode == SearchState.REQUEST_SPEECH) {
            showListening(RecyclerView.NO_POSITION);
        }
    }

    private void showListening(int index) {
        int previous = listeningIndex;
        listeningIndex = index;
        // NO_POSITION is skipped. If the old and new index are the same, that tile is notified
        // twice and only redrawn.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (index != RecyclerView.NO_POSITION) {
            notifyItemChanged(index);
        }
    }

    /**
     * The entry's own icon, else the icon of its installed app, else the search icon (URL
     * targets, the "Apps" target and apps not installed).
     */
    private Drawable iconOf(AppEntry entry) {
        if (entry.getIcon() != null) {
            return entry.getIcon();
        }
        String packageName = entry.getPackageName();
        // An empty package name counts as none; getApplicationIcon throws NameNotFoundException
        // for a package that is not installed.
        if (packageName != null && !packageName.isEmpty()) {
            try {
                return activity.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed: the generic icon below.
            }
        }
        return activity.getDrawable(R.drawable.search_icon);
    }
}
