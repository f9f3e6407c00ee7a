/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class InterstitialAdLoadCallback. It
 * is a stand-in because no registry here serves that SDK. Both callbacks do nothing unless
 * overridden.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
