/*
 * Points the inherited typed reads and writes at the search_preferences file.
 */
package search;

import android.content.Context;

import prefs.PrefsFile;

/**
 * Settings of the voice app search (recognition_choice, quick_start, quick_start_app), read from
 * one SharedPreferences file.
 */
public class PreferenceStore extends PrefsFile {

    private static final String FILE_NAME = "search_preferences";

    private PreferenceStore(Context context) {
        super(context, FILE_NAME);
    }

    public static PreferenceStore getInstance(Context context) {
        // Returns a fresh store on each call; all of them share the one file.
        return new PreferenceStore(context);
    }
}
