package search;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the voice app search (recognition_choice, quick_start, quick_start_app), read from
 * one SharedPreferences file.
 */
public class PreferenceStore {

    private static final String FILE_NAME = "search_preferences";

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
