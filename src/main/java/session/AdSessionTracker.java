/*
 * Keeps two static counters, updated under the class lock, and logs one info line per ended
 * session.
 */
package session;

import android.content.Context;
import android.util.Log;

/**
 * Tracks full-screen ad sessions: a session ends when the user closes an interstitial
 * (app.ads.AdManager2 calls endSession then, not when an ad fails to show). The analytics service
 * is not part of the app, so each end is written to the local log (tag "AdSessionTracker") with
 * the number of sessions ended since the app started and the time since the previous one.
 */
public final class AdSessionTracker {

    private static final String TAG = "AdSessionTracker";

    private static int endedSessions = 0;
    private static long lastEndMillis = 0L;

    private AdSessionTracker() {
    }

    public static synchronized void endSession(Context context) {
        long now = System.currentTimeMillis();
        endedSessions++;
        // Zero marks that no session has ended yet. The division truncates, so an end 90,500 ms
        // after the previous one logs "90 s after the previous one".
        String since = lastEndMillis == 0L ? "first" : ((now - lastEndMillis) / 1000) + " s after the previous one";
        lastEndMillis = now;
        // A null context logs "?" in place of the package name.
        Log.i(TAG, (context != null ? context.getPackageName() : "?") + ": ad session " + endedSessions
                + " ended (" + since + ")");
    }
}
