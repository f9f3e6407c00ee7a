package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the SMS-by-voice screens and the voice calculator: the drawer toggles, the cost
 * warning, the speech language and the dictation options, in one SharedPreferences file. The
 * language the picker saves (KEY_SPEECH_LANGUAGE) is the one dictation reads (PREF_LANGUAGE).
 */
public class PreferenceStore {

    public static final String KEY_DELIVERY_TOGGLE = "delivery_toggle";
    public static final String KEY_TOGGLE2 = "toggle2";
    public static final String KEY_SHOW_COST_WARNING = "show_cost_warning";
    public static final String KEY_SPEECH_LANGUAGE = "speech_language";
    public static final String PREF_LANGUAGE = KEY_SPEECH_LANGUAGE;
    public static final String PREF_RESULT_PICKER = "result_picker";
    public static final String PREF_SPEECH_MENU = "speech_menu";

    private static final String FILE_NAME = "preference_store";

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
