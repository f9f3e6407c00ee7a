/*
 * Names the keys and file for the SMS and calculator settings. All reads and writes go through the
 * typed methods inherited from PrefsFile.
 */
package prefs;

import android.content.Context;

/**
 * Settings of the SMS-by-voice screens and the voice calculator: the drawer toggles, the cost
 * warning, the speech language and the dictation options, in one SharedPreferences file. The
 * language the picker saves (KEY_SPEECH_LANGUAGE) is the one dictation reads (PREF_LANGUAGE).
 */
public class PreferenceStore extends PrefsFile {

    public static final String KEY_DELIVERY_TOGGLE = "delivery_toggle";
    public static final String KEY_TOGGLE2 = "toggle2";
    public static final String KEY_SHOW_COST_WARNING = "show_cost_warning";
    public static final String KEY_SPEECH_LANGUAGE = "speech_language";
    /**
     * This is an alias, not a second key: writing under either name updates the same stored value.
     */
    public static final String PREF_LANGUAGE = KEY_SPEECH_LANGUAGE;
    public static final String PREF_RESULT_PICKER = "result_picker";
    public static final String PREF_SPEECH_MENU = "speech_menu";

    private static final String FILE_NAME = "preference_store";

    private PreferenceStore(Context context) {
        super(context, FILE_NAME);
    }

    public static PreferenceStore getInstance(Context context) {
        // Builds a new store on each call. Every instance reads and writes the same file, so no
        // cached instance is needed.
        return new PreferenceStore(context);
    }
}
