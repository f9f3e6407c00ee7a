/*
 * A plain mutable holder. All three fields start as null or false and change only through their
 * setters, which check nothing.
 */
package common;

/**
 * A speech recognition language of the voice-dialing settings: its code (e.g. "en-US"), its name
 * in the device language, and whether it is selected.
 */
public class LanguageItem {

    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
