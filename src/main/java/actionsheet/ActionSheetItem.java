/*
 * Holds one action's id, title and icon, all fixed at construction; ActionSheet reads them in
 * addItem and places the icon only when it is not null.
 */
package actionsheet;

import android.graphics.drawable.Drawable;

/**
 * One action of an ActionSheet: the id reported to the sheet's ActionListener, the title shown
 * and an optional icon.
 */
public class ActionSheetItem {
    private final int id;
    private final String title;
    private final Drawable icon;

    public ActionSheetItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
