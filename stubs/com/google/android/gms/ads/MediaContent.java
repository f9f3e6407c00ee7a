/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) interface MediaContent, the media
 * of a native ad. It is a stand-in because no registry here serves that SDK.
 */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
