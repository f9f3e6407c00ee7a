/*
 * Stand-in for an obfuscated Unity Ads SDK (SCAR adapter) type: the metadata of one ad placement,
 * its placement id and the Google Mobile Ads unit that fills it. It is a stand-in because no
 * registry here serves the SDK under these names.
 */
package admodel;

public class AdPlacement {
    private final String placementId;
    private final String adUnitId;

    public AdPlacement(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
