package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's store of flags and small values (first-launch flags, the chosen language, the
 * flash-alert switches and duration). get, getInstance and from all return the one store, backed by
 * one SharedPreferences file.
 */
public class FlagStore {

    private static final String FILE_NAME = "flag_store";

    private final SharedPreferences prefs;

    private FlagStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static FlagStore getInstance(Context context) {
        return new FlagStore(context);
    }

    public static FlagStore get(Context context) {
        return getInstance(context);
    }

    public static FlagStore from(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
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
