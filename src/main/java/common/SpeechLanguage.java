/*
 * A plain holder whose fields start as null and false and change only through setters that accept
 * any value, null included.
 */
package common;

/**
 * A speech recognition language of the SMS screens: its code (e.g. "en-US"), its name in its own
 * language, and whether it is the chosen one.
 */
public class SpeechLanguage {

    private String code;
    private String displayName;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
