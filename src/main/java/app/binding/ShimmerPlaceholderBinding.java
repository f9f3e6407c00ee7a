/*
 * Collects typed references to the views of a shimmer loading placeholder whose root is a
 * ShimmerFrameLayout. Only a bind method is offered, so the caller must already hold the inflated
 * tree and pass its root in. bind looks up eight required children by id in a fixed order and
 * throws a NullPointerException naming the first one absent. It then builds the binding with the
 * root cast to ShimmerFrameLayout. bind passes that same root object as both shimmerRoot and
 * shimmerContainer.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ViewIds;

public final class ShimmerPlaceholderBinding {
    /**
     * bind sets this from the root view, and shimmerContainer receives the very same object there.
     */
    public final ShimmerFrameLayout shimmerRoot;

    public final LinearLayout contentLayout;

    public final Button actionButton;

    public final View dividerView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final ShimmerFrameLayout shimmerContainer;

    /**
     * The constructor stores whatever it is given, so a caller other than bind could pass two
     * different shimmer views here.
     */
    public ShimmerPlaceholderBinding(
            ShimmerFrameLayout shimmerRoot,
            LinearLayout contentLayout,
            Button actionButton,
            View dividerView,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView,
            RelativeLayout leftPanel,
            RelativeLayout rightPanel,
            ShimmerFrameLayout shimmerContainer) {
        this.shimmerRoot = shimmerRoot;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.shimmerContainer = shimmerContainer;
    }

    /**
     * rootView must be a ShimmerFrameLayout. Otherwise all eight lookups can succeed and the cast
     * at the end still throws ClassCastException.
     */
    public static ShimmerPlaceholderBinding bind(View rootView) {
        int viewId = ViewIds.shimmerContent;

        // findChildViewById searches the root's descendants and not the root itself, so every id
        // looked up here must belong to a child view.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        // viewId is reused for each lookup, so each failure message names the id being searched at
        // that moment.
        viewId = ViewIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.divider;
        View dividerView = ViewBindings.findChildViewById(rootView, viewId);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        // The icon, title and subtitle are required like the panels; a layout missing any of them
        // fails here instead of later on first use.
        viewId = ViewIds.icon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, viewId);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.title;
        TextView titleView = ViewBindings.findChildViewById(rootView, viewId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, viewId);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.leftPanel;
        RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.rightPanel;
        RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        // The root is cast twice because the binding exposes it under two field names. If the root
        // has the wrong type, the first cast throws before the object is built.
        return new ShimmerPlaceholderBinding(
                (ShimmerFrameLayout) rootView,
                contentLayout,
                actionButton,
                dividerView,
                iconView,
                titleView,
                subtitleView,
                leftPanel,
                rightPanel,
                (ShimmerFrameLayout) rootView);
    }
}
