/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) interface OnPaidEventListener. It is
 * a stand-in because no registry here serves that SDK.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
