/*
 * Holds a single process-wide switch, false at start, that gates the paid-event report in
 * AdEventLogger.
 */
package tracking;

/**
 * Set once Adjust has been started (ads.manager.AdManager.init, when the config enables Adjust).
 * AdEventLogger.logTracking reports paid ad events only while it is set.
 */
public final class AdLogFlag {

    public static boolean enabled = false;

    private AdLogFlag() {
    }
}
