/*
 * Copies generated R.color ids into named static ints, assigned when the class first loads. The
 * values are resource ids, not colours, so a caller must resolve them through a Context or
 * Resources before painting with them. The fields are not final, so reassigning one affects every
 * later reader.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the colour resources that the screens read, by name.
 */
public abstract class ColorRes {

    public static int color_1 = R.color.color_1;
    public static int color_11 = R.color.color_11;
    public static int color_14 = R.color.color_14;
    public static int color_2 = R.color.color_2;
    public static int color_3 = R.color.color_3;
    public static int color_5 = R.color.color_5;
    public static int colorPrimary = R.color.colorPrimary;
    public static int defaultThemeColor = R.color.defaultThemeColor;
    public static int gray = R.color.gray;
    public static int helpColor = R.color.helpColor;
    public static int helpTargetColor = R.color.helpTargetColor;
    public static int notificationColor = R.color.notificationColor;
    public static int tooltipPrimary = R.color.tooltipPrimary;
    public static int tooltipSecondary = R.color.tooltipSecondary;
    public static int white = R.color.white;
}
