/*
 * Binds the dialog layout's required views to typed final fields. inflate produces the view tree
 * and calls bind. bind looks up each ID under the root, wraps the header as an IncludedBarBinding,
 * and either returns a fully populated instance or throws a NullPointerException that names the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ViewIds;

public final class DialogBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * A plain Button, filled by bind from ViewIds.closeButton.
     */
    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final IncludedBarBinding header;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * bind passes its arguments in this exact order.
     */
    public DialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton,
            @NonNull Button secondaryButton,
            @NonNull RelativeLayout topLayout,
            @NonNull IncludedBarBinding header,
            @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout,
            @NonNull RelativeLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topLayout = topLayout;
        this.header = header;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams. Adding the view is decided
        // by the next step.
        View root = inflater.inflate(LayoutIds.dialog, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return DialogBinding.bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The AppCompatButton called primaryButton is taken from ViewIds.actionButton, and the
            // lookups proceed in the fixed order below.
            id = ViewIds.actionButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            // If header is null, the if is skipped and control reaches the throw with id equal to
            // ViewIds.header.
            if (header != null) {
                IncludedBarBinding binding_header = IncludedBarBinding.bind(header);
                // The field imageView is resolved from ViewIds.mainImage.
                id = ViewIds.mainImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView == null) {
                    break missingId;
                }

                id = ViewIds.frameLayout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout == null) {
                    break missingId;
                }

                id = ViewIds.bottomLayout;
                RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout == null) {
                    break missingId;
                }

                id = ViewIds.dialogTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                id = ViewIds.dialogSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText == null) {
                    break missingId;
                }

                id = ViewIds.dialogFooter;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText == null) {
                    break missingId;
                }

                // Reached only when all ten child lookups have returned non-null views.
                return new DialogBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                        topLayout, binding_header, imageView, frameLayout, bottomLayout, titleText,
                        subtitleText, footerText);
            }
        }
        // id holds the last ID attempted, so for example a missing dialogFooter produces a message
        // with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
