/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class FullScreenContentCallback. It
 * is a stand-in because no registry here serves that SDK. Every callback does nothing unless
 * overridden.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
