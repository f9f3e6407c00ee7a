/*
 * Collects view ids from the generated resources as static fields, so ad-binding code finds its
 * views through this class.
 */
package res;

import com.torreza.speaktotorchlight.R;

/**
 * Holds the view ids of the native ad layouts and of the banner slot that the ad code fills.
 */
public abstract class ViewIds {

    public static int adAdvertiser = R.id.adAdvertiser;
    public static int adAppIcon = R.id.adAppIcon;
    public static int adBody = R.id.adBody;
    public static int adCallToAction = R.id.adCallToAction;
    public static int adHeadline = R.id.adHeadline;
    public static int adMedia = R.id.adMedia;
    public static int adPrice = R.id.adPrice;
    public static int adRatingText = R.id.adRatingText;
    public static int adStars = R.id.adStars;
    /**
     * The banner slot and its shimmer placeholder, kept apart from the native ad fields above.
     */
    public static int bannerContainer = R.id.bannerContainer;
    public static int bannerShimmer = R.id.bannerShimmer;
}
