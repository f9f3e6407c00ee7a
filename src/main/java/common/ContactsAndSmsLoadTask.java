/*
 * Loads in two steps. doInBackground queries the contacts and SMS providers into a fresh Loaded
 * and touches no shared state. onPostExecute then replaces the static collections in one
 * main-thread pass, so readers never see a half-filled list. messages is the inbox and outbox
 * merged and sorted newest first.
 */
package common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.history.HistoryItem;
import store.MessageStore;

/**
 * Loads the phone's contacts and its SMS inbox and sent box on a worker thread, then puts them into
 * LanguageRegistry (contacts, all messages) and MessageStore (inbox, outbox) on the main thread.
 * A list whose permission (READ_CONTACTS, READ_SMS) is not held is loaded empty.
 */
public class ContactsAndSmsLoadTask extends AsyncTask<Activity, Void, ContactsAndSmsLoadTask.Loaded> {

    /**
     * Each SMS row is read with these three columns: address, body and date in milliseconds.
     */
    private static final String[] SMS_COLUMNS = {
            Telephony.TextBasedSmsColumns.ADDRESS,
            Telephony.TextBasedSmsColumns.BODY,
            Telephony.TextBasedSmsColumns.DATE
    };

    private final Context context;

    public ContactsAndSmsLoadTask(Activity activity) {
        // Only the application context is kept, so the task does not hold the screen.
        this.context = activity.getApplicationContext();
    }

    /**
     * What one load found.
     */
    static final class Loaded {
        /**
         * LinkedHashMap keeps insertion order, which is the display-name order of the contacts
         * query.
         */
        final Map<String, String> contacts = new LinkedHashMap<>();
        final ArrayList<HistoryItem> inbox = new ArrayList<>();
        final ArrayList<HistoryItem> outbox = new ArrayList<>();
    }

    @Override
    protected Loaded doInBackground(Activity... activities) {
        Loaded loaded = new Loaded();
        ContentResolver resolver = context.getContentResolver();
        // Each permission is checked on its own, so contacts can load while SMS stays empty, and
        // the reverse.
        if (isGranted(Manifest.permission.READ_CONTACTS)) {
            loadContacts(resolver, loaded.contacts);
        }
        if (isGranted(Manifest.permission.READ_SMS)) {
            loadSms(resolver, Telephony.Sms.Inbox.CONTENT_URI, loaded.inbox);
            loadSms(resolver, Telephony.Sms.Sent.CONTENT_URI, loaded.outbox);
        }
        return loaded;
    }

    @Override
    protected void onPostExecute(Loaded loaded) {
        // Cleared and then refilled, so a new run drops entries that are no longer on the phone.
        LanguageRegistry.contacts.clear();
        LanguageRegistry.contacts.putAll(loaded.contacts);

        MessageStore.inbox.clear();
        MessageStore.inbox.addAll(loaded.inbox);
        MessageStore.outbox.clear();
        MessageStore.outbox.addAll(loaded.outbox);

        List<HistoryItem> all = new ArrayList<>(loaded.inbox);
        all.addAll(loaded.outbox);
        // Comparing b to a sorts in descending order. For example, inbox times 300 and 100 with
        // outbox time 200 become 300, 200, 100.
        Collections.sort(all, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        LanguageRegistry.messages.clear();
        LanguageRegistry.messages.addAll(all);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every phone number of every contact, with the contact's name. A number listed under two
     * contacts keeps the first name in name order.
     */
    private static void loadContacts(ContentResolver resolver, Map<String, String> contacts) {
        String[] columns = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // If query returns null, the method returns and the map stays as it was.
            if (cursor == null) {
                return;
            }
            // getColumnIndex returns -1 for a missing column, and the reads below check for that.
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String number = numberIndex >= 0 ? cursor.getString(numberIndex) : null;
                // Null or blank numbers are skipped, so no empty key is ever stored.
                if (number == null || number.trim().isEmpty()) {
                    continue;
                }
                String name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                // Trimmed before the lookup, so " 555 " and "555" share one key.
                number = number.trim();
                if (!contacts.containsKey(number)) {
                    // A contact with no name is stored with its number as the name.
                    contacts.put(number, name != null ? name : number);
                }
            }
        }
    }

    /**
     * The messages of one SMS box, newest first.
     */
    private static void loadSms(ContentResolver resolver, Uri box, List<HistoryItem> into) {
        try (Cursor cursor = resolver.query(box, SMS_COLUMNS, null, null,
                Telephony.TextBasedSmsColumns.DATE + " DESC")) {
            if (cursor == null) {
                return;
            }
            int addressIndex = cursor.getColumnIndex(Telephony.TextBasedSmsColumns.ADDRESS);
            int bodyIndex = cursor.getColumnIndex(Telephony.TextBasedSmsColumns.BODY);
            int dateIndex = cursor.getColumnIndex(Telephony.TextBasedSmsColumns.DATE);
            while (cursor.moveToNext()) {
                // A missing column gives a null address or body, or a date of 0.
                into.add(new HistoryItem(
                        addressIndex >= 0 ? cursor.getString(addressIndex) : null,
                        bodyIndex >= 0 ? cursor.getString(bodyIndex) : null,
                        dateIndex >= 0 ? cursor.getLong(dateIndex) : 0L));
            }
        }
    }
}
