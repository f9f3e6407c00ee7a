/*
 * Writes screen changes and events to the debug log, each tagged with the screen last seen and the
 * latest ad status. The many public entry points differ only in the label they pass. Screen and
 * fragment calls go through screen, which also records the class name; event calls go through
 * event, which reads it. Both helpers share the two static strings, so every entry shows whatever
 * was set last.
 */
package tracking;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Screen and event tracking for every screen. The analytics service is not part of the app, so
 * each screen shown, event and ad status is written to the local log (tag "ActivityTracker"),
 * together with the screen on top and the last ad status.
 */
public final class ActivityTracker {

    private static final String TAG = "ActivityTracker";

    /**
     * Simple class name of the last non-null screen passed in. It stays empty until the first one,
     * so early events end in "on " with nothing after.
     */
    private static String currentScreen = "";
    private static String adStatus = "";

    private ActivityTracker() {
    }

    // ---- Screens ----

    public static void init(Activity activity) {
        screen("init", activity);
    }

    public static void track(Activity activity) {
        screen("screen", activity);
    }

    public static void trackActivity(Activity activity) {
        screen("screen", activity);
    }

    public static void trackScreen(Activity activity) {
        screen("screen", activity);
    }

    public static void setCurrentActivity(Activity activity) {
        screen("current", activity);
    }

    public static void activityResumed(Activity activity) {
        screen("resumed", activity);
    }

    public static void onActivityResumed(Activity activity) {
        screen("resumed", activity);
    }

    public static void onResume(Activity activity) {
        screen("resumed", activity);
    }

    public static void trackScreen(Fragment fragment) {
        screen("fragment", fragment);
    }

    public static void trackFragment(Fragment fragment) {
        screen("fragment", fragment);
    }

    public static void register(Fragment fragment) {
        screen("fragment", fragment);
    }

    public static void fragmentResumed(Fragment fragment) {
        screen("fragment resumed", fragment);
    }

    // ---- Events ----

    public static void logEvent(String event) {
        event(event);
    }

    public static void trackEvent(String event) {
        event(event);
    }

    /**
     * Records the last ad outcome ("AdClick", "AdClose"...), written with the later entries.
     */
    public static void setAdStatus(String status) {
        // Null is stored as empty, which the log lines treat as no status, so they leave out the
        // "(ad ...)" suffix.
        adStatus = status == null ? "" : status;
        Log.d(TAG, "ad status " + adStatus + " on " + currentScreen);
    }

    private static void screen(String kind, Object screen) {
        if (screen == null) {
            return;
        }
        // A null screen is ignored and leaves the previous name in place. For a LoginActivity the
        // entry reads "resumed LoginActivity", with " (ad AdClose)" added once that status was
        // set.
        currentScreen = screen.getClass().getSimpleName();
        Log.d(TAG, kind + " " + currentScreen + (adStatus.isEmpty() ? "" : " (ad " + adStatus + ")"));
    }

    private static void event(String event) {
        Log.d(TAG, "event " + event + " on " + currentScreen + (adStatus.isEmpty() ? "" : " (ad " + adStatus + ")"));
    }
}
