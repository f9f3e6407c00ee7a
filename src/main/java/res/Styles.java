/*
 * Keeps the font picker's bottom-sheet style resource id in one field.
 */
package res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the bottom-sheet theme of the font picker.
 */
public abstract class Styles {

    public static int bottomSheetTheme = R.style.bottomSheetTheme;
}
