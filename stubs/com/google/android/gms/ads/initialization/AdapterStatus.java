/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) interface AdapterStatus, one
 * mediation adapter's initialization state. It is a stand-in because no registry here serves that
 * SDK.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
