/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) mediation adapter class AdMobAdapter.
 * It is a stand-in because no registry here serves that SDK. The code uses it only as the key of a
 * network extras bundle (AdRequest.Builder.addNetworkExtrasBundle).
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
