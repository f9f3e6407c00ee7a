/*
 * A mutable bean of two strings that both start empty rather than null. The setters accept null,
 * which BannerAdapter treats like empty for the package.
 */
package banner;

/**
 * One slide of the home screen's promo slider: the picture to show and the package of the app it
 * promotes (empty when the slide opens nothing).
 */
public class BannerItem {
    public String imageUrl = "";
    public String packageName = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
