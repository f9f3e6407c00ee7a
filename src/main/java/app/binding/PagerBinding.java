/*
 * Binds a layout whose ConstraintLayout root holds a ViewPager2. inflate builds the tree from
 * LayoutIds.pager and passes it to bind. bind returns the root under two names together with the
 * pager found by id, or it throws if the pager is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PagerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final ViewPager2 pager;

    public PagerBinding(ConstraintLayout root, ConstraintLayout content, ViewPager2 pager) {
        this.root = root;
        this.content = content;
        this.pager = pager;
    }

    public static PagerBinding bind(View view) {
        // The cast happens before the pager lookup, so a wrong root type throws ClassCastException
        // even when the pager exists.
        ConstraintLayout content = (ConstraintLayout) view;
        int pagerId = ViewIds.viewPager;
        ViewPager2 pager = ViewBindings.findChildViewById(view, pagerId);
        if (pager != null) {
            // root and content receive the same object, so changes made through either field
            // affect the same view.
            return new PagerBinding(content, content, pager);
        }
        String missing = view.getResources().getResourceName(pagerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
