/*
 * Wraps one named private SharedPreferences file, opened through the application context. Its
 * typed getters fall back to the caller's default, and its setters each store one value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file of the app, by name, with the typed reads and writes that the settings
 * stores (FlagStore, SharedPrefs, AdConfigStore, PreferenceStore, PrefsManager, Prefs, Settings2)
 * offer their callers. Each store names its own file.
 */
public class PrefsFile {

    private final SharedPreferences prefs;

    protected PrefsFile(Context context, String fileName) {
        // Using the application context keeps the store from holding a reference to the activity
        // that created it.
        prefs = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent. A value stored under the same key with another
        // type makes SharedPreferences throw ClassCastException.
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens its own editor and calls apply, which updates memory at once and writes
        // to disk in the background, so several puts are separate writes.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
