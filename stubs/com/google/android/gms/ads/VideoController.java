/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) class VideoController. It is a
 * stand-in because no registry here serves that SDK. A controller has video content only when
 * made with some; it keeps the lifecycle callbacks it is given.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private final boolean videoContent;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Kept but never called here; the real controller calls onVideoEnd when its video ends.
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
