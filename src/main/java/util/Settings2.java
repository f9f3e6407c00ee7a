/*
 * Creates a new Settings2 over the notes_settings file on every getInstance call. Only the file is
 * shared, not the instances, and all access methods come from PrefsFile.
 */
package util;

import android.content.Context;

import prefs.PrefsFile;

/**
 * Settings of the notes and reminders: theme colour, text size, auto save and reminder tone, in
 * one SharedPreferences file that every notes screen and the alarm service share.
 */
public class Settings2 extends PrefsFile {

    private static final String FILE_NAME = "notes_settings";

    private Settings2(Context context) {
        super(context, FILE_NAME);
    }

    public static Settings2 getInstance(Context context) {
        return new Settings2(context);
    }
}
