// Stand-in for AndroidX Data Binding adapters (androidx.databinding:databinding-adapters): no
// registry here serves it.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Binding adapters for ImageView attributes.
 */
public class ImageViewBindingAdapter {

    /**
     * Applies a bound android:src value. A null drawable clears the image.
     */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
