/*
 * Stand-in for the Facebook Android SDK (facebook-core) class FacebookSdk. It is a stand-in
 * because no registry here serves that SDK. It keeps the app id and whether sdkInitialize ran;
 * there is no Facebook server here, so nothing is sent. Without an app id the real SDK throws;
 * this stand-in logs the error instead and stays uninitialized.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    private static volatile String applicationId;
    private static volatile boolean initialized;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static synchronized void sdkInitialize(Context context) {
        if (initialized) {
            return;
        }
        // Only setApplicationId supplies the id here; the real SDK also reads
        // com.facebook.sdk.ApplicationId from the manifest.
        if (applicationId == null || applicationId.isEmpty()) {
            Log.e(TAG, "A valid Facebook app id must be set by calling FacebookSdk.setApplicationId before initializing the sdk.");
            return;
        }
        initialized = true;
        Log.i(TAG, "Initialized for app id " + applicationId + "; no Facebook server here, nothing is sent");
    }
}
