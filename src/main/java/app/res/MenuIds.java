/*
 * Mirrors generated R.menu ids as static ints set at class load. A screen passes one to a
 * MenuInflater in its options-menu callback to fill the menu.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the options menus that the screens inflate, by name.
 */
public abstract class MenuIds {

    public static int allNotesMenu = R.menu.all_notes_menu;
    public static int historyMenu = R.menu.history_menu;
    public static int menuMain = R.menu.menu_main;
    public static int selectionMenu = R.menu.selection_menu;
    public static int viewNotesMenu = R.menu.view_notes_menu;
}
