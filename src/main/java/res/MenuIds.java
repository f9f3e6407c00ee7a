/*
 * Keeps the main options menu resource id in one static field.
 */
package res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the options menu of the SMS screen.
 */
public abstract class MenuIds {

    public static int mainMenu = R.menu.main_menu;
}
