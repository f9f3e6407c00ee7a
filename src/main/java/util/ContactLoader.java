/*
 * Queries the contacts and call-log providers and turns their rows into CallItem and ContactItem
 * lists. The constructor runs one phone query and publishes the result into CallState, so building
 * one is the way to refresh the cache. The two static loads return fresh lists and touch no shared
 * state. Each query checks its permission first and closes its cursor in a finally block.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.calls.CallItem;
import app.calls.ContactItem;

/**
 * Reads the phone's contacts and call log for calls by voice through the ContentResolver. The
 * constructor fills the CallState contact cache the dial screen matches spoken names against;
 * loadFrequent and loadRecent build the two contact tabs. Without the needed permission each
 * load reads nothing and leaves its result empty.
 */
public class ContactLoader {

    /**
     * Only the name and number columns are read. queryPhones finds both by name within this
     * projection.
     */
    private static final String[] PHONE_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * Loads every contact phone number into CallState.contactItems, in name order, and the
     * distinct names, lower-cased, into CallState.contactNames. Any earlier cache is replaced.
     */
    public ContactLoader(Activity activity) {
        // A null selection reads every phone row, sorted by display name ascending, and that order
        // becomes the order of contactItems.
        ArrayList<CallItem> items = queryPhones(activity, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        ArrayList<String> names = new ArrayList<>();
        for (CallItem item : items) {
            // toLowerCase uses the default locale, and names.contains is a linear scan. So "Ann"
            // and "ann" collapse into one entry, which keeps the position of its first spelling.
            String name = item.getName().toLowerCase();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // Both lists are cleared and refilled rather than reassigned, because they are final
        // fields that others may hold. Without permission they end up empty.
        CallState.contactItems.clear();
        CallState.contactItems.addAll(items);
        CallState.contactNames.clear();
        CallState.contactNames.addAll(names);
    }

    /**
     * The frequent contacts: the starred and the most contacted contacts' numbers, the most
     * contacted first, each number once. Empty without READ_CONTACTS.
     */
    public static ArrayList<CallItem> loadFrequent(Activity activity) {
        // The arguments fill the placeholders in order: STARRED = 1 or TIMES_CONTACTED > 0. A
        // starred contact that was never called has a count of 0, so it sorts after every contact
        // that was called.
        String selection = ContactsContract.CommonDataKinds.Phone.STARRED + " = ? OR "
                + ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED + " > ?";
        String sortOrder = ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED + " DESC, "
                + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC";
        return queryPhones(activity, selection, new String[]{"1", "0"}, sortOrder);
    }

    /**
     * The recent contacts: the numbers of the call log, latest call first, each number once with
     * the date and time of its latest call. Empty without READ_CALL_LOG.
     */
    public static ArrayList<ContactItem> loadRecent(Context context) {
        ArrayList<ContactItem> items = new ArrayList<>();
        if (!isGranted(context, Manifest.permission.READ_CALL_LOG)) {
            return items;
        }
        // Rows are sorted by DATE descending, so the first row seen for a number is its latest
        // call.
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC");
        // A null cursor gives the empty list instead of failing.
        if (cursor == null) {
            return items;
        }
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        Set<String> seen = new HashSet<>();
        try {
            int numberColumn = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int dateColumn = cursor.getColumnIndex(CallLog.Calls.DATE);
            while (cursor.moveToNext()) {
                String number = cursor.getString(numberColumn);
                // seen.add returns false for a number already read, so only the first row for each
                // number is kept, which is its latest. Blank numbers are skipped before they reach
                // the set.
                if (number == null || number.trim().isEmpty() || !seen.add(numberKey(number))) {
                    continue;
                }
                long date = cursor.getLong(dateColumn);
                // The call date is held in milliseconds and shown in the default locale's short
                // date and time format.
                items.add(new ContactItem(number, format.format(new Date(date))));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Reads contact phone numbers matching the selection, skipping rows without a name or number
     * and a name and number already read.
     */
    private static ArrayList<CallItem> queryPhones(Context context, String selection,
                                                   String[] selectionArgs, String sortOrder) {
        ArrayList<CallItem> items = new ArrayList<>();
        if (!isGranted(context, Manifest.permission.READ_CONTACTS)) {
            return items;
        }
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION,
                selection, selectionArgs, sortOrder);
        // A null cursor gives the empty list instead of failing.
        if (cursor == null) {
            return items;
        }
        Set<String> seen = new HashSet<>();
        try {
            int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                String number = cursor.getString(numberColumn);
                if (name == null || number == null || number.trim().isEmpty()
                        || !seen.add(name + "\n" + numberKey(number))) {
                    continue;
                }
                CallItem item = new CallItem();
                item.setName(name);
                item.setNumber(number);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** The number without spaces, hyphens and brackets, so one number written two ways counts once. */
    private static String numberKey(String number) {
        // Removes only whitespace, hyphens and round brackets. "+1 (555) 123-4567" becomes
        // "+15551234567", and a leading plus or any dots stay.
        return number.replaceAll("[\\s\\-()]", "");
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
