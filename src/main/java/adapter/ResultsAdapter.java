/*
 * Shows each candidate phrase as text. A tap builds a SearchLauncher from the target chosen in
 * SearchState and the tapped phrase, and those SearchState values are read at tap time, not when
 * the list was built.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.speaktotorchlight.R;

import java.util.ArrayList;

import search.SearchLauncher;
import search.SearchState;

/**
 * The recognizer's candidate phrases, one row each. A tap searches the chosen target
 * (SearchState.selectedIndex of SearchState.apps) for that phrase.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {
    public final Context context;
    public final ArrayList results;

    /** A null list shows no rows. */
    public ResultsAdapter(Context context, ArrayList results) {
        this.context = context;
        // Swapping null for an empty list keeps getItemCount from throwing.
        this.results = results == null ? new ArrayList() : results;
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ResultViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.searchResultText);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // String.valueOf shows any element as text; a null element shows "null".
        holder.textView.setText(String.valueOf(results.get(position)));
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // The constructor call is the whole action; the object is not kept.
                new SearchLauncher(SearchState.selectedIndex, SearchState.apps, context, String.valueOf(results.get(index)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
