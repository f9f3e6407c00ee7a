/*
 * Shows a list of call entries, each row with a name and a number, and places a phone call to that
 * number when a row is tapped. onCreateViewHolder inflates the row layout into a CallViewHolder,
 * and onBindViewHolder passes it to bindView. bindView fills the texts and attaches a click
 * listener. Before the listener sends the call intent, it sets the shared static flags in
 * CallState to mark the call as started here and not yet ended.
 */
package adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calls.CallItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import util.CallState;

/**
 * The adapter is raw, so onBindViewHolder receives a plain ViewHolder and casts it; the cast holds
 * because onCreateViewHolder only ever creates a CallViewHolder.
 */
public class CallListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CallItem> items;

    public class CallViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public ImageView iconView;

        public CallViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(ViewIds.callName);
            this.numberView = view.findViewById(ViewIds.callNumber);
            this.iconView = view.findViewById(ViewIds.callIcon);
        }
    }

    public CallListAdapter(Context context, ArrayList<CallItem> arrayList) {
        this.context = context;
        // The caller's list is stored as given, and getItemCount and bindView read it directly.
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindView(CallViewHolder callViewHolder, final int i) {
        callViewHolder.nameView.setText(this.items.get(i).getName());
        callViewHolder.numberView.setText(this.items.get(i).getNumber());
        // The listener captures the index i, not the item, so a tap reads whatever item sits at
        // that index when it happens.
        callViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These shared flags are set on every tap, before the permission check below.
                CallState.callStartedByApp = true;
                CallState.callEnded = false;
                // For example, the number 5551234 gives the URI tel:5551234.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CallListAdapter.this.items.get(i).getNumber()));
                // This flag is required when startActivity is called from a Context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The call starts only when CALL_PHONE is granted; otherwise the tap does nothing.
                if (ContextCompat.checkSelfPermission(CallListAdapter.this.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    CallListAdapter.this.context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets its layout params.
        return new CallViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.callItem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindView((CallViewHolder) viewHolder, i);
    }
}
