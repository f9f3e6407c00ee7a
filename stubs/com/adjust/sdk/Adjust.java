/*
 * Stand-in for the Adjust Android SDK (v5) class Adjust. It is a stand-in because no registry here
 * serves that SDK. It checks the config and logs; this device has no Adjust server, so no session
 * or attribution is ever sent and no listener is called (the real SDK keeps unsent packages queued
 * and calls no listener while the network is missing).
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig config;

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        if (config != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "AdjustConfig not initialized correctly: app token, environment and context are required");
            return;
        }
        config = adjustConfig;
        Log.i(TAG, "Initialized for app token " + adjustConfig.appToken + " in " + adjustConfig.environment
                + " environment; no Adjust server here, nothing is sent");
    }

    public static synchronized void onResume() {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, onResume ignored");
            return;
        }
        // Only logs here; the real SDK resumes its session tracking and package sending on this
        // call.
        Log.d(TAG, "onResume");
    }

    public static synchronized void onPause() {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, onPause ignored");
            return;
        }
        Log.d(TAG, "onPause");
    }
}
