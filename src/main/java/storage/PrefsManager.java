/*
 * Names the shake_prefs file for the inherited typed reads and writes.
 */
package storage;

import android.content.Context;

import prefs.PrefsFile;

/**
 * Settings of shake-to-flash: whether detection is on (prf_check_switch) and the chosen
 * sensitivity (prf_check_save_value), shared by the settings screen and the shake service through
 * one SharedPreferences file.
 */
public class PrefsManager extends PrefsFile {

    private static final String FILE_NAME = "shake_prefs";

    private PrefsManager(Context context) {
        super(context, FILE_NAME);
    }

    public static PrefsManager get(Context context) {
        // Makes a new object on each call. Every one works on the same file, so settings written
        // through one are seen by the others.
        return new PrefsManager(context);
    }
}
