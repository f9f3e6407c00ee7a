/*
 * Gives access to the prefs file named flag_store through PrefsFile. The constructor is private,
 * so getInstance is the only way to obtain a store, and get and from only forward to it.
 */
package app.rating;

import android.content.Context;

import prefs.PrefsFile;

/**
 * The app's store of flags and small values (first-launch flags, the chosen language, the
 * flash-alert switches and duration). get, getInstance and from all return the one store, backed by
 * one SharedPreferences file.
 */
public class FlagStore extends PrefsFile {

    private static final String FILE_NAME = "flag_store";

    private FlagStore(Context context) {
        super(context, FILE_NAME);
    }

    public static FlagStore getInstance(Context context) {
        // Every call builds a new wrapper. Separate instances share state only through the common
        // file name.
        return new FlagStore(context);
    }

    public static FlagStore get(Context context) {
        return getInstance(context);
    }

    public static FlagStore from(Context context) {
        return getInstance(context);
    }
}
