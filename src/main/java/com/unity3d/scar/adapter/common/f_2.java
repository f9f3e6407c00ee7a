/*
 * Declares the operations an ad adapter offers, each passing a context or activity plus a
 * callback. In k_2, a, b and c hand the work to an AdLoader2, and e shows an ad stored under a
 * placement id or reports an error.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import admodel.AdConfig;
import admodel.AdPlacement;
import adload.AdLoadCallback;

public interface f_2 {
    void a(Context context, boolean isHandset, AdLoadCallback callback);

    void b(Context context, List adConfigs, AdLoadCallback callback);

    void c(Context context, String json, AdConfig adConfig, AdLoadCallback callback);

    void d(Context context, AdPlacement adPlacement, i_2 callback);

    void e(Activity activity, String adString, String placementId);

    void f(Context context, AdPlacement adPlacement, h_2 loadCallback);

    void g(Context context, RelativeLayout relativeLayout, AdPlacement adPlacement, int width, int height, g_2 loadCallback);
}
