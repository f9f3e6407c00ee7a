/*
 * Static pass-throughs to android.util.Log at verbose, debug and info level. Each caller supplies
 * its own tag, so its lines can be filtered apart from the others.
 */
package logging;

import android.util.Log;

/**
 * Log calls of the notes screens and the alarm receiver and service, written to android.util.Log
 * under the given tag.
 */
public final class AppLog {

    private AppLog() {
    }

    /** Verbose trace, e.g. list sizes and selection counters. */
    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
