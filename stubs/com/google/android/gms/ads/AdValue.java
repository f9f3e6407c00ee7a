/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class AdValue. It is a stand-in
 * because no registry here serves that SDK.
 * Only passed through: no paid event happens here.
 */
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
