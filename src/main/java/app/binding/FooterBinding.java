/*
 * Exposes the footer layout's required views through a LinearLayout root. inflate builds the
 * layout and hands it to bind. bind resolves the header first, wraps it as an IncludedBarBinding,
 * and then requires the frame, content and button layouts, throwing a NullPointerException that
 * names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ViewIds;

/**
 * Unlike the ConstraintLayout-rooted bindings, this one's root is a LinearLayout.
 */
public final class FooterBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final IncludedBarBinding header;

    @NonNull
    public final LinearLayout contentLayout;

    public FooterBinding(
            @NonNull LinearLayout rootView,
            @NonNull IncludedBarBinding header,
            @NonNull FrameLayout frame,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout buttonLayout) {
        this.rootView = rootView;
        this.header = header;
        this.frame = frame;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams. It receives the view only when attachToParent is
        // true, and must then be non-null.
        View root = inflater.inflate(LayoutIds.footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FooterBinding.bind(root);
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        int id;
        // The header is the first lookup. A layout without it skips the whole if, leaves id at
        // ViewIds.header, and goes straight to the throw.
        missingId: {
            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                IncludedBarBinding binding_header = IncludedBarBinding.bind(header);
                id = ViewIds.frameLayout;
                // The field frame is read from ViewIds.frameLayout.
                FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                if (frame == null) {
                    break missingId;
                }

                id = ViewIds.footerContentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout == null) {
                    break missingId;
                }

                id = ViewIds.footerButtonLayout;
                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                if (buttonLayout == null) {
                    break missingId;
                }

                // The cast requires the root to be a LinearLayout, otherwise it throws
                // ClassCastException.
                return new FooterBinding((LinearLayout) rootView, binding_header, frame,
                        contentLayout, buttonLayout);
            }
        }
        // Builds the message from the last ID attempted. For example, a missing footerButtonLayout
        // yields that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
