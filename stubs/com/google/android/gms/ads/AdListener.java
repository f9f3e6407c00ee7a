/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class AdListener. It is a stand-in
 * because no registry here serves that SDK. Every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
