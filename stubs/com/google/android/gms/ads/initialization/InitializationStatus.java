/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads) interface InitializationStatus. It is
 * a stand-in because no registry here serves that SDK. It maps adapter class names to their
 * status.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
