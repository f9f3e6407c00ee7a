package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of shake-to-flash: whether detection is on (prf_check_switch) and the chosen
 * sensitivity (prf_check_save_value), shared by the settings screen and the shake service through
 * one SharedPreferences file.
 */
public class PrefsManager {

    private static final String FILE_NAME = "shake_prefs";

    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsManager get(Context context) {
        return new PrefsManager(context);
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
}
