package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the notes and reminders: theme colour, text size, auto save and reminder tone, in
 * one SharedPreferences file that every notes screen and the alarm service share.
 */
public class Settings2 {

    private static final String FILE_NAME = "notes_settings";

    private final SharedPreferences prefs;

    private Settings2(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Settings2 getInstance(Context context) {
        return new Settings2(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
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
