/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class AdapterResponseInfo. It is a
 * stand-in because no registry here serves that SDK. Only passed through: no ad is filled here.
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private AdapterResponseInfo() {
    }
}
