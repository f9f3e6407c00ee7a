package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import admodel.AdConfig;
import admodel.ScarAd;
import adload.AdLoadCallback;
import adload.AdLoader2;

/**
 * Partial base for adapters that pass initialization and loading through to the AdLoader2 in field
 * a, and show ads from the map b, which is keyed by placement id. It is abstract, so d, f and g
 * are left to subclasses.
 */
public abstract class k_2 implements f_2 {
    public AdLoader2 a;

    public d_2 d;

    public ScarAd c;

    public Map b = new ConcurrentHashMap<>();

    public k_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void a(Context context, boolean isHandset, AdLoadCallback loadCallback) {
        // Passes the context, handset flag and callback through to the loader unchanged; a must be
        // set before this is called.
        a.initialize(context, isHandset, loadCallback);
    }

    @Override
    public void b(Context context, List adConfigs, AdLoadCallback callback) {
        a.loadAds(context, adConfigs, callback);
    }

    @Override
    public void c(Context context, String json, AdConfig config, AdLoadCallback loadCallback) {
        a.loadAd(context, json, config, loadCallback);
    }

    @Override
    public void e(Activity activity, String adString, String placementId) {
        // Looks the ad up by placement id; the adString argument is used only to build the error
        // when nothing is found.
        ScarAd adPlacement = (ScarAd) b.get(placementId);
        if (adPlacement != null) {
            c = adPlacement;
            l_2.a(new Runnable() {
                @Override
                public void run() {
                    // Reads field c when the runnable runs, so it shows whatever ad c holds at
                    // that moment.
                    c.show(activity);
                }
            });
        } else {
            String error = String.format("Could not find ad for placement '%s'.", placementId);
            // With no ad stored, nothing is shown and the error goes to the handler passed to the
            // constructor.
            b_2 scarAdapterError = b_2.f(placementId, adString, error);
            d.handleError(scarAdapterError);
        }
    }
}
