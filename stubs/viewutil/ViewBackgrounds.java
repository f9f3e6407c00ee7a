// Stand-in for the view helper of an unidentified ripple library: no registry here serves it.
// Written from its caller in app.view.click.DelayedClickListener.
package viewutil;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBackgrounds {

    private ViewBackgrounds() {
    }

    /**
     * Sets the view's background and keeps the padding the view had, which View.setBackground
     * would otherwise replace with the drawable's own padding.
     */
    public static void setBackground(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
