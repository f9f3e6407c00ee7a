/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) interface
 * OnInitializationCompleteListener. It is a stand-in because no registry here serves that SDK.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
