/*
 * Stand-in for the Facebook Android SDK (facebook-core) class AppEventsLogger. It is a stand-in
 * because no registry here serves that SDK. There is no Facebook server here, so an event is only
 * written to the log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        // The real logger rejects names over 40 characters; this one takes any.
        Log.d(TAG, packageName + ": event " + eventName + " (not sent: no Facebook server here)");
    }
}
