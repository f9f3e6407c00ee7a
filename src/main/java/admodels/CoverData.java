/*
 * An immutable holder pairing a native ad with the layout resource to show it in; its only
 * constructor leaves alternateAd null, so getAlternateAd always returns null for objects built
 * here.
 */
package admodels;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad together with the layout it is shown in. The ad managers make one when a
 * native ad loads; screens keep it (for example in MyApp's LiveData holders) and hand it to
 * ads.manager.AdManager.showNativeAd, which inflates layoutId (a NativeAdView root) and fills it.
 */
public class CoverData {
    /**
     * Layout resource id, inflated by the caller that shows the ad.
     */
    private final int layoutId;
    private final NativeAd nativeAd;
    /**
     * A finished ad view from another ad network, shown as it is. Ads loaded through Google Mobile
     * Ads, the only ones made here, leave it null.
     */
    private final View alternateAd;

    public CoverData(int layoutId, NativeAd nativeAd) {
        this.layoutId = layoutId;
        this.nativeAd = nativeAd;
        this.alternateAd = null;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public View getAlternateAd() {
        return alternateAd;
    }
}
