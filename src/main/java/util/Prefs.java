/*
 * Gives each caller a new Prefs bound to the voice_call_prefs file. All reads and writes come from
 * the PrefsFile parent.
 */
package util;

import android.content.Context;

import prefs.PrefsFile;

/**
 * Settings of calls by voice: auto start, auto call, the contact list, the call delay and the
 * speech language, in one SharedPreferences file.
 */
public class Prefs extends PrefsFile {

    private static final String FILE_NAME = "voice_call_prefs";

    private Prefs(Context context) {
        super(context, FILE_NAME);
    }

    public static Prefs get(Context context) {
        return new Prefs(context);
    }
}
