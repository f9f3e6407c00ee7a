/*
 * Holds two static booleans shared by the calculator screens. They keep their values across
 * screens until the process ends.
 */
package utils;

/**
 * Process-wide switches of the voice calculator screens. Both start false.
 */
public final class ModeFlags {

    /**
     * True while the history list shows check boxes for picking rows to delete or export.
     */
    public static boolean selectionMode;

    /**
     * Set by the mode picker: false for option one (the plain calculator), true for option two
     * (the voice calculator).
     */
    public static boolean isOptionTwo;

    private ModeFlags() {
    }
}
