/*
 * Opens the private calculator_theme preferences file once and exposes one editor on it, so every
 * theme write goes through this object's editor and key.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The voice calculator's theme setting: an editor on its SharedPreferences file and the key the
 * theme name is written under.
 */
public class ThemePreferences {

    private static final String FILE_NAME = "calculator_theme";

    public final String themeKey = "theme";
    /**
     * Nothing reaches the file until a caller applies or commits this editor.
     */
    public final SharedPreferences.Editor editor;

    public ThemePreferences(Context context) {
        editor = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }
}
