/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class AdSize. It is a stand-in
 * because no registry here serves that SDK. Sizes are in dp. The anchored adaptive height scales
 * the width at the 320x50 banner ratio and is kept between 50 dp and the smaller of 90 dp and 15%
 * of the screen height; an inline adaptive size reports its maximum height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (width <= 0) {
            return new AdSize(0, 0);
        }
        int maxHeight = Math.max(50, Math.min(90, Math.round(screenHeightDp(context) * 0.15f)));
        int height = Math.max(50, Math.min(maxHeight, Math.round(width * 50f / 320f)));
        return new AdSize(width, height);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, screenHeightDp(context));
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    private static int screenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
