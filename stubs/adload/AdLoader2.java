/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the loader the adapter
 * (com.unity3d.scar.adapter.common.k_2) hands its initialize and load calls to. It is a stand-in
 * because no registry here serves the SDK under these names.
 */
package adload;

import android.content.Context;

import java.util.List;

import admodel.AdConfig;

public interface AdLoader2 {
    void initialize(Context context, boolean isHandset, AdLoadCallback callback);

    void loadAds(Context context, List adConfigs, AdLoadCallback callback);

    void loadAd(Context context, String json, AdConfig adConfig, AdLoadCallback callback);
}
