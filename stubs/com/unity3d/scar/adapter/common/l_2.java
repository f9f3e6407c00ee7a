/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: a helper that runs a task on the
 * UI thread. It is a stand-in because no registry here serves the SDK under these names.
 */
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public final class l_2 {

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
