/*
 * Wraps the inflated content layout in one object that holds typed references to its header
 * include, a frame container, and the left and right sections. The inflate methods build the view
 * tree from LayoutIds.contentLayout and pass the root to bind. bind looks up each required child
 * by id and throws a NullPointerException naming the first one that is missing. It builds the
 * binding only after every lookup succeeds, and callers then read the views through the final
 * fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ContentLayoutBinding {
    public final LinearLayout rootView;

    public final IncludedBarBinding includedHeader;

    public final FrameLayout frameContainer;

    public final LinearLayout leftSection;

    public final LinearLayout rightSection;

    public ContentLayoutBinding(
            LinearLayout rootView,
            IncludedBarBinding includedHeader,
            FrameLayout frameContainer,
            LinearLayout leftSection,
            LinearLayout rightSection) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.frameContainer = frameContainer;
        this.leftSection = leftSection;
        this.rightSection = rightSection;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is attached
     * nowhere.
     */
    public static ContentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentLayoutBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // The parent here only shapes the layout params, and attaching happens separately below.
        // So attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.contentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentLayoutBinding bind(View rootView) {
        // The lookups run in the order header, frame container, left, right, and the exception
        // reports only the first missing id. ViewBindings.findChildViewById searches the root's
        // descendants, not the root itself.
        int viewId = ViewIds.header;

        View includedHeaderView = ViewBindings.findChildViewById(rootView, viewId);
        if (includedHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }
        // Only the included root is checked here; IncludedBarBinding.bind handles its inner views.
        IncludedBarBinding includedHeader = IncludedBarBinding.bind(includedHeaderView);

        viewId = ViewIds.frameContainer;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.leftSection;
        LinearLayout leftSection = ViewBindings.findChildViewById(rootView, viewId);
        if (leftSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.rightSection;
        LinearLayout rightSection = ViewBindings.findChildViewById(rootView, viewId);
        if (rightSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout, even though every
        // child lookup above succeeded.
        return new ContentLayoutBinding((LinearLayout) rootView, includedHeader, frameContainer, leftSection, rightSection);
    }
}
