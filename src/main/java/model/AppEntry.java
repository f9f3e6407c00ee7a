/*
 * A mutable bean with no constructor arguments, filled field by field through setters. A setter
 * from either vocabulary writes the same field, so setAppName and setName overwrite each other and
 * the last call wins. searchUrl can be set only through setUris, and the shown flag only through
 * setDisplay. Each getter returns whatever was last written, whichever name wrote it.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One app of the voice app search: a search target stored in apps.db (id, package, name, search
 * URL, priority, and whether it is shown) or a launchable app found on the device (name, package,
 * icon). The two vocabularies name the same fields: name and appName, packageName and appPackage,
 * searchUrl and uris, selected and display.
 */
public class AppEntry {

    private int id;
    private String name;
    private String packageName;
    private String searchUrl;
    private int priority;
    /**
     * An int rather than a boolean, to match the 0/1 form; setDisplay writes it and nothing here
     * keeps it to those two values.
     */
    private int selected;
    private Drawable icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppName(String appName) {
        this.name = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppPackage(String appPackage) {
        this.packageName = appPackage;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setUris(String uris) {
        this.searchUrl = uris;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 1 when the app is shown among the search targets, 0 when hidden.
     */
    public int getSelected() {
        return selected;
    }

    public void setDisplay(int display) {
        this.selected = display;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
