/*
 * Holds typed references to the required views of the animated card layout, so callers never look
 * them up by ID themselves. Either inflate overload creates the layout and passes its root to
 * bind. bind searches the root's descendants for each required ID in a fixed order and stops at
 * the first one that is absent. The header child is wrapped in its own IncludedBarBinding before
 * the remaining views are sought. The finished instance exposes only final fields and the root
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.airbnb.lottie.LottieAnimationView;

import res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances normally come from inflate or bind. The public constructor only assigns fields, so a
 * direct caller must pass views that belong to one inflated card.
 */
public final class AnimatedCardBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Stored as a binding object rather than a raw View. bind builds it from the view found under
     * ViewIds.header, so the bar's own children are reached through it.
     */
    @NonNull
    public final IncludedBarBinding header;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The parameter order differs from the order in which the fields are declared. bind passes its
     * arguments in exactly this order, so reordering the parameters means changing that call as
     * well.
     */
    public AnimatedCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull RelativeLayout topLayout,
            @NonNull IncludedBarBinding header,
            @NonNull ImageView cardImage,
            @NonNull ImageView cardIcon,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout middleLayout,
            @NonNull RelativeLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.animationView = animationView;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.topLayout = topLayout;
        this.header = header;
        this.cardImage = cardImage;
        this.cardIcon = cardIcon;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.middleLayout = middleLayout;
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
    public static AnimatedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimatedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams
        // that suit parent without adding the view yet.
        View root = inflater.inflate(LayoutIds.animatedCard, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return AnimatedCardBinding.bind(root);
    }

    /**
     * rootView must be a ConstraintLayout for the final cast to succeed. Each lookup searches
     * rootView's descendants through ViewBindings.findChildViewById.
     */
    @NonNull
    public static AnimatedCardBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID just
        // tried, so the code after the block reports the first missing view. Reaching the return
        // is the only way to avoid the throw.
        missingId: {
            id = ViewIds.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The button kept as secondaryButton is looked up under ViewIds.actionButton.
            id = ViewIds.actionButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.tertiaryButton;
            AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ViewIds.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            // A missing header causes no break. The if is skipped, the block ends normally and
            // control falls to the throw with id still equal to ViewIds.header, so the message
            // names the header.
            if (header != null) {
                IncludedBarBinding binding_header = IncludedBarBinding.bind(header);
                id = ViewIds.cardImage;
                ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
                if (cardImage == null) {
                    break missingId;
                }

                id = ViewIds.cardIcon;
                ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
                if (cardIcon == null) {
                    break missingId;
                }

                id = ViewIds.frameLayout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout == null) {
                    break missingId;
                }

                id = ViewIds.cardContentLayout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                if (linearLayout == null) {
                    break missingId;
                }

                id = ViewIds.middleLayout;
                RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                if (middleLayout == null) {
                    break missingId;
                }

                id = ViewIds.cardBottomLayout;
                RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout == null) {
                    break missingId;
                }

                id = ViewIds.cardTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                id = ViewIds.cardSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText == null) {
                    break missingId;
                }

                id = ViewIds.cardFooter;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText == null) {
                    break missingId;
                }

                // All sixteen references are non-null at this point. If the root is not a
                // ConstraintLayout, the cast throws ClassCastException.
                return new AnimatedCardBinding((ConstraintLayout) rootView, primaryButton,
                        animationView, secondaryButton, tertiaryButton, topLayout, binding_header,
                        cardImage, cardIcon, frameLayout, linearLayout, middleLayout, bottomLayout,
                        titleText, subtitleText, footerText);
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message. For
        // example, a missing title yields the name behind ViewIds.cardTitle, so bind either
        // returns a complete binding or throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
