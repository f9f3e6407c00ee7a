/*
 * Gives typed access to the required views of the button panel layout. The inflate overloads
 * create the layout and delegate to bind, which resolves each view ID under the root in a fixed
 * order. The first ID that cannot be found ends the search and is reported by name in a
 * NullPointerException. The header is turned into an IncludedBarBinding as soon as it is found,
 * and the lookups that follow happen only inside that branch.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ViewIds;

/**
 * Build instances through inflate or bind; the constructor accepts whatever views it is given.
 */
public final class ButtonPanelBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final IncludedBarBinding header;

    @NonNull
    public final ImageView panelImage;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout leftLayout;

    /**
     * A nested ConstraintLayout, distinct from rootView. It is the first view bind looks for, so a
     * layout lacking it fails before any button is checked.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button closeButton;

    /**
     * bind fills these parameters positionally, so their order must match the constructor call at
     * the end of bind.
     */
    public ButtonPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull Button closeButton,
            @NonNull IncludedBarBinding header,
            @NonNull ImageView mainImage,
            @NonNull ImageView panelImage,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull RelativeLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        this.header = header;
        this.mainImage = mainImage;
        this.panelImage = panelImage;
        this.frameLayout = frameLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive LayoutParams here. Attaching happens separately, and then
        // only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.buttonPanel, parent, false);
        // With attachToParent true, a null parent makes addView fail, so callers pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return ButtonPanelBinding.bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout, because the result casts it to one.
     */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id set to the lookup that failed, and the throw after the block reads
        // that value to build its message.
        missingId: {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // primaryButton is resolved from ViewIds.actionButton. secondaryButton and closeButton
            // below use IDs that match their names.
            id = ViewIds.actionButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            // closeButton is typed as a plain Button, unlike the two AppCompatButton fields.
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            // If header is null, this branch is skipped and execution reaches the throw with id
            // equal to ViewIds.header.
            if (header != null) {
                IncludedBarBinding binding_header = IncludedBarBinding.bind(header);
                id = ViewIds.mainImage;
                ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
                if (mainImage == null) {
                    break missingId;
                }

                id = ViewIds.panelImage;
                ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
                if (panelImage == null) {
                    break missingId;
                }

                id = ViewIds.frameLayout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout == null) {
                    break missingId;
                }

                id = ViewIds.leftLayout;
                LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                if (leftLayout == null) {
                    break missingId;
                }

                id = ViewIds.rightLayout;
                LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                if (rightLayout == null) {
                    break missingId;
                }

                id = ViewIds.bottomLayout;
                RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout == null) {
                    break missingId;
                }

                id = ViewIds.panelTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                id = ViewIds.panelSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText == null) {
                    break missingId;
                }

                // Returned only after all thirteen child lookups have succeeded. The cast throws
                // ClassCastException if the root is not a ConstraintLayout.
                return new ButtonPanelBinding((ConstraintLayout) rootView, contentLayout, primaryButton,
                        secondaryButton, closeButton, binding_header, mainImage, panelImage,
                        frameLayout, leftLayout, rightLayout, bottomLayout, titleText, subtitleText);
            }
        }
        // Example: if panelSubtitle is absent, id still equals ViewIds.panelSubtitle here, and the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
