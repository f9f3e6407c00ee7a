/*
 * Mirrors generated R.style ids as named static ints, assigned when the class loads and passed
 * where a theme or style id is expected.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the dialog, alert and bottom-sheet themes that the screens read, by name.
 */
public abstract class StyleRes {

    public static int aboutDialogStyle = R.style.aboutDialogStyle;
    public static int alertDialogStyle = R.style.alertDialogStyle;
    public static int alertDialogTheme = R.style.alertDialogTheme;
    public static int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
    public static int bottomSheetStyle = R.style.bottomSheetStyle;
    /**
     * BottomSheetTheme and bottomSheetTheme differ only in case, as do DialogTheme and dialogTheme
     * below. Java and resource names are case-sensitive, so each pair names two distinct styles.
     */
    public static int BottomSheetTheme = R.style.BottomSheetTheme;
    public static int bottomSheetTheme = R.style.bottomSheetTheme;
    public static int colorDialogTheme = R.style.colorDialogTheme;
    public static int DialogTheme = R.style.DialogTheme;
    public static int dialogTheme = R.style.dialogTheme;
}
