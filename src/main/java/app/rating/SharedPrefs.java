/*
 * Wraps the prefs file named shared_prefs through PrefsFile. The private constructor leaves
 * getInstance as the only way in, and it builds a new wrapper over that same file on each call.
 */
package app.rating;

import android.content.Context;

import prefs.PrefsFile;

/**
 * The launch-route store: the saved language code and whether the language screen has been passed
 * (pref_key_sound_string_code). One SharedPreferences file for every getInstance call.
 */
public class SharedPrefs extends PrefsFile {

    private static final String FILE_NAME = "shared_prefs";

    private SharedPrefs(Context context) {
        super(context, FILE_NAME);
    }

    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }
}
