/*
 * Shows a list of contact entries, each row with a display name, a number and a date, and calls
 * the number when a row is tapped. The display name is not stored in the item. On each bind,
 * lookupDisplayName queries the device contacts' PhoneLookup table for the item's number, so every
 * bound row costs one contacts query. The click path matches the call list's: it sets the
 * CallState flags, then starts an ACTION_CALL intent only when CALL_PHONE is granted.
 * onCreateViewHolder creates only ContactViewHolder instances, so onBindViewHolder can cast
 * safely.
 */
package adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calls.ContactItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import util.CallState;

/**
 * The adapter is raw, so onBindViewHolder receives a plain ViewHolder and casts it to
 * ContactViewHolder.
 */
public class ContactListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ContactItem> items;

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public ImageView iconView;
        public TextView nameView;
        public TextView numberView;

        public ContactViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(ViewIds.contactName);
            this.numberView = view.findViewById(ViewIds.contactNumber);
            this.dateView = view.findViewById(ViewIds.contactDate);
            this.iconView = view.findViewById(ViewIds.contactIcon);
        }
    }

    public ContactListAdapter(Context context, ArrayList<ContactItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    // Returns the contact name for the number, the number itself if none is found, or null if the query fails
    public static String lookupDisplayName(String number, Context context) {
        // Uri.encode escapes characters such as '+' and spaces so the number becomes a single path
        // segment of the filter URI. The projection asks only for DISPLAY_NAME, which keeps the
        // getColumnIndex lookup below valid.
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = null;
        if (query == null) {
            return null;
        }
        // Only the first matching row is used. With no match, name stays null and the number is
        // returned; for example, an unknown +15551234 gives back +15551234.
        if (query.moveToFirst()) {
            name = query.getString(query.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (!query.isClosed()) {
            query.close();
        }
        // A row whose DISPLAY_NAME is null also falls back to the number.
        return name != null ? name : number;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindView(ContactViewHolder contactViewHolder, final int i) {
        // The name is looked up again on every rebind of a row, including when a recycled row
        // scrolls back into view.
        contactViewHolder.nameView.setText(lookupDisplayName(this.items.get(i).getNumber(), this.context));
        contactViewHolder.numberView.setText(this.items.get(i).getNumber());
        contactViewHolder.dateView.setText(this.items.get(i).getDate());
        // The listener captures the index i, so a tap reads the item at that index at the time of
        // the tap.
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flags are set on every tap, before the permission check below.
                CallState.callStartedByApp = true;
                CallState.callEnded = false;
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ContactListAdapter.this.items.get(i).getNumber()));
                // This flag is needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The call starts only when CALL_PHONE is granted; otherwise the tap does nothing.
                if (ContextCompat.checkSelfPermission(ContactListAdapter.this.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    ContactListAdapter.this.context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.contactItem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindView((ContactViewHolder) viewHolder, i);
    }
}
