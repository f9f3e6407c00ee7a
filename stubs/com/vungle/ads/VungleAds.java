/*
 * Stand-in for the Vungle (Liftoff Monetize) Android SDK class VungleAds. It is a stand-in because
 * no registry here serves that SDK. This device has no Vungle config server, so init ends as it
 * does without network: the listener gets onError (an invalid app id error when the id is blank),
 * posted to the main looper. onSuccess is never called.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Has only init here; the SDK class also offers isInitialized and getSdkVersion.
 */
public class VungleAds {
    private static final String TAG = "VungleAds";

    public static void init(Context context, String appId, InitializationListener listener) {
        VungleError error;
        if (appId == null || appId.trim().isEmpty()) {
            error = new VungleError("App id is invalid: " + appId);
        } else {
            error = new VungleError("Config: no Vungle config server reachable, SDK not initialized");
        }
        Log.w(TAG, "init: " + error.getErrorMessage());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
        }
    }
}
