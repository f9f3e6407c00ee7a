/*
 * Lists matched AppEntry objects by name and icon. A tap passes the tapped entry's package name to
 * a new SearchLauncher, together with the target index and list read from SearchState at tap time.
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

import java.util.ArrayList;

import model.AppEntry;
import search.SearchLauncher;
import search.SearchState;

/**
 * The installed apps whose names matched the spoken words, with their icons. A tap launches the
 * app through the "Apps" target (SearchState.selectedIndex of SearchState.apps).
 */
public class SearchAppResultAdapter extends RecyclerView.Adapter<SearchAppResultAdapter.AppViewHolder> {
    public final Context context;
    public final ArrayList apps;

    public SearchAppResultAdapter(Context context, ArrayList apps) {
        this.context = context;
        this.apps = apps;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public AppViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.searchAppIcon);
            nameView = view.findViewById(R.id.searchAppName);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppEntry entry = (AppEntry) apps.get(position);
        holder.nameView.setText(entry.getName());
        // Entries without their own icon show the generic search icon; no icon is looked up from
        // the package manager here.
        if (entry.getIcon() != null) {
            holder.iconView.setImageDrawable(entry.getIcon());
        } else {
            holder.iconView.setImageResource(R.drawable.search_icon);
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so a recycled row launches the app it shows now.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                AppEntry app = (AppEntry) apps.get(index);
                // The package name takes the place of the query text given to SearchLauncher.
                new SearchLauncher(SearchState.selectedIndex, SearchState.apps, context, app.getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, so onBindViewHolder never sees it.
        return apps == null ? 0 : apps.size();
    }
}
