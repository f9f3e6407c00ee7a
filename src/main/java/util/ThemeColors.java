/*
 * Derives the notes screens' colours from one stored integer and keeps them in static fields. The
 * colour fields hold 0 until load runs, so a screen must call load or applyTheme before it reads
 * them.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.res.ColorRes;
import app.res.StyleRes;

/**
 * The notes screens' theme: the colour chosen in the notes settings (theme_color in Settings2,
 * the default theme colour until one is chosen), the colours derived from it for selection bars and
 * selected rows, and the dialog and picker themes. load reads the stored colour; applyTheme also
 * tints the activity's status bar with it.
 */
public final class ThemeColors {

    /** Alpha of the tint that marks a selected row. */
    private static final int SELECTED_ALPHA = 0x40;

    public static int primaryColor;
    public static int selectionBarColor;
    public static int selectedBackground;
    public static int selectedBackgroundColor;

    /**
     * Fixed style resources that nothing here changes. pickerTheme reuses the alert dialog style.
     */
    public static int dialogTheme = StyleRes.dialogTheme;
    public static int alertDialogTheme = StyleRes.alertDialogTheme;
    public static int pickerTheme = StyleRes.alertDialogTheme;

    private ThemeColors() {
    }

    /**
     * Reads the stored theme colour and sets the colour fields from it.
     */
    public static void load(Context context) {
        int defaultColor = ContextCompat.getColor(context, ColorRes.defaultThemeColor);
        int color = Settings2.getInstance(context).getInt("theme_color", defaultColor);
        // The primary and selection bar colours are exactly the stored colour.
        primaryColor = color;
        selectionBarColor = color;
        // Keeps the RGB part and sets alpha to 0x40, about a quarter opacity, so an opaque
        // 0xFF2196F3 becomes 0x402196F3.
        selectedBackground = ColorUtils.setAlphaComponent(color, SELECTED_ALPHA);
        selectedBackgroundColor = selectedBackground;
    }

    /**
     * Loads the theme colour and gives the activity's status bar a darker shade of it.
     */
    public static void applyTheme(Activity activity) {
        if (activity == null) {
            return;
        }
        load(activity);
        float[] hsv = new float[3];
        Color.colorToHSV(primaryColor, hsv);
        // Cuts value, the third HSV component, to 80% and leaves hue and saturation alone, so a
        // value of 0.9 becomes 0.72.
        hsv[2] *= 0.8f;
        activity.getWindow().setStatusBarColor(Color.HSVToColor(hsv));
    }
}
