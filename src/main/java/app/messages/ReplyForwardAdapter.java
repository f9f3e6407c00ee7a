/*
 * Lists message history entries and lets the user pick one to reply to or forward. bindView turns
 * each entry's address into a contact name, formats its timestamp and attaches a
 * HistoryClickListener that holds that name and the row position. A click builds a ConfirmDialog
 * from the entry's address, body and the action label, with a ReplyForwardCallback. On confirm,
 * the callback hands the result to the hosting context: in reply mode, the name and address go to
 * onResultPair; in forward mode, the body goes to onResult. The context passed to the constructor
 * must therefore implement MessageListener.
 */
package app.messages;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryItem;

import java.text.DateFormat;
import java.util.ArrayList;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.ConfirmCallback;
import app.ui.ConfirmDialog;
import app.ui.MessageListener;

public class ReplyForwardAdapter extends RecyclerView.Adapter {
    public String action;
    public Context context;
    public ArrayList<HistoryItem> items;
    /**
     * The callback reads replyMode at confirm time, not at construction, so the field's current
     * value decides which result is sent.
     */
    public boolean replyMode;

    class HistoryClickListener implements View.OnClickListener {
        private final ReplyForwardAdapter adapter;
        private final int position;
        private final String name;

        /**
         * The name is the one resolved at bind time and is not looked up again when the action is
         * confirmed.
         */
        HistoryClickListener(String name ,int i) {
            this.adapter = ReplyForwardAdapter.this;
            this.position = i;
            this.name = name;
        }

        @Override
        public void onClick(View view) {
            // The entry is read by position when the click happens, so it is the item at that
            // index at the time of the click.
            new ConfirmDialog(this.adapter.context, this.adapter.items.get(this.position).getAddress(), this.adapter.items.get(this.position).getBody(), this.adapter.action, new ReplyForwardCallback(this));
        }

        public class ReplyForwardCallback implements ConfirmCallback {
            private final ReplyForwardAdapter.HistoryClickListener clickListener;

            public ReplyForwardCallback(ReplyForwardAdapter.HistoryClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onConfirm() {
                // The cast to MessageListener throws ClassCastException if the adapter's context
                // does not implement it.
                if (this.clickListener.adapter.replyMode) {
                    ((MessageListener) this.clickListener.adapter.context).onResultPair(this.clickListener.name, this.clickListener.adapter.items.get(this.clickListener.position).getAddress());
                } else {
                    ((MessageListener) this.clickListener.adapter.context).onResult(this.clickListener.adapter.items.get(this.clickListener.position).getBody());
                }
            }
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public ImageView iconView;
        public TextView nameView;
        public TextView messageView;

        public HistoryViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(ViewIds.historyIcon);
            this.nameView = view.findViewById(ViewIds.historyName);
            this.messageView = view.findViewById(ViewIds.historyMessage);
            this.dateView = view.findViewById(ViewIds.historyDate);
        }
    }

    /**
     * replyMode also sets the action label: true gives "REPLY" and false gives "FORWARD".
     */
    public ReplyForwardAdapter(Context context, ArrayList<HistoryItem> items, boolean replyMode) {
        this.items = items;
        this.context = context;
        this.replyMode = replyMode;
        if (replyMode) {
            this.action = "REPLY";
        } else {
            this.action = "FORWARD";
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A null address becomes an empty string and is trimmed before the query. If no contact
     * matches, or the query returns no cursor, the trimmed address is returned; for example, "
     * 5551234 " with no match gives "5551234". Unlike lookupDisplayName in the contact list, this
     * method never returns null because of a failed query.
     */
    public final String lookupContactName(String str) {
        if (str == null) {
            str = "";
        }
        str = str.trim();
        Cursor query = this.context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (query != null && query.moveToFirst()) {
            str = query.getString(query.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (query != null) {
            query.close();
        }
        return str;
    }

    public void bindView(HistoryViewHolder historyViewHolder, int i) {
        String name = lookupContactName(this.items.get(i).getAddress());
        historyViewHolder.nameView.setText(name);
        historyViewHolder.messageView.setText(this.items.get(i).getBody());
        // The timestamp is formatted as epoch milliseconds.
        historyViewHolder.dateView.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(this.items.get(i).getTimestamp()));
        // The listener captures the name shown in this row together with the position.
        historyViewHolder.itemView.setOnClickListener(new HistoryClickListener(name ,i));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.historyItem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates HistoryViewHolder instances.
        bindView((HistoryViewHolder) viewHolder, i);
    }
}
