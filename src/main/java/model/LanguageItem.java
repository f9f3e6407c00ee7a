/*
 * Holds one row of the language picker. Label, code, number and icon are final, fixed at
 * construction. The two flags are public and mutable, so the list can move the selection as the
 * user taps. Nothing here keeps only one row selected; that is up to whatever code sets the flags.
 */
package model;

/**
 * One entry of the app-language list: its label, locale code, list number and flag icon, plus
 * whether the row is the chosen one and whether it is the device's own language.
 */
public class LanguageItem {
    public final String name;
    public final String code;
    /** The entry's number in the fixed list (1 to 29), kept as given. */
    public final int index;
    public final int iconRes;
    /**
     * Public and also settable through setDeviceLanguage; both write the same field, as do
     * selected and setSelected.
     */
    public boolean deviceLanguage;
    public boolean selected;

    /**
     * The fifth argument marks the device's language and the sixth the chosen row, so the one
     * entry built with the last flag true starts out shown as chosen.
     */
    public LanguageItem(String name, String code, int index, int iconRes,
                        boolean deviceLanguage, boolean selected) {
        this.name = name;
        this.code = code;
        this.index = index;
        this.iconRes = iconRes;
        this.deviceLanguage = deviceLanguage;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(boolean deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
