/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: a loaded full-screen ad that can
 * be shown. It is a stand-in because no registry here serves the SDK under these names.
 */
package admodel;

import android.app.Activity;

public interface ScarAd {
    void show(Activity activity);
}
