package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch-route store: the saved language code and whether the language screen has been passed
 * (pref_key_sound_string_code). One SharedPreferences file for every getInstance call.
 */
public class SharedPrefs {

    private static final String FILE_NAME = "shared_prefs";

    private final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
