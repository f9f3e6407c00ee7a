/*
 * Wraps Log.d. String.valueOf turns a null message into the text "null" rather than passing null
 * to Log.d.
 */
package common;

import android.util.Log;

/**
 * Debug trace of the voice app search list (drag moves and the like), written to logcat at the
 * debug level under the caller's tag.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
