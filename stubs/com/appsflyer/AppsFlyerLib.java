/*
 * Stand-in for the AppsFlyer Android SDK class AppsFlyerLib. It is a stand-in because no registry
 * here serves that SDK. This device has no AppsFlyer server, so start ends as a launch with no
 * network does: the request listener gets onError (or a missing dev key error when no key is
 * given) and the conversion listener from init gets onConversionDataFail, both posted to the main
 * looper. onConversionDataSuccess is never called.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final int ERROR_NETWORK_FAILURE = 40;
    private static final int ERROR_NO_DEV_KEY = 41;

    private static AppsFlyerLib instance;

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        if (debugLog) {
            Log.d(TAG, "init with dev key " + devKey);
        }
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (devKey != null && !devKey.isEmpty()) {
            this.devKey = devKey;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (this.devKey == null || this.devKey.isEmpty()) {
            Log.e(TAG, "start: no dev key");
            if (listener != null) {
                main.post(() -> listener.onError(ERROR_NO_DEV_KEY, "No dev key"));
            }
            return;
        }
        Log.w(TAG, "start: no AppsFlyer server on this device, launch not sent");
        if (listener != null) {
            main.post(() -> listener.onError(ERROR_NETWORK_FAILURE, "Network failure: no AppsFlyer server reachable"));
        }
        AppsFlyerConversionListener conversion = conversionListener;
        if (conversion != null) {
            main.post(() -> conversion.onConversionDataFail("Network failure: no AppsFlyer server reachable"));
        }
    }

    /**
     * Only gates the init log line here; the real SDK turns on its own detailed logging.
     */
    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }
}
