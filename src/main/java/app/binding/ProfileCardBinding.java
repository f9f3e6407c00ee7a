/*
 * Collects the required views of the profile card layout into typed final fields. inflate creates
 * the layout and passes the root to bind. bind looks up each ID beneath the root in a fixed order,
 * wraps the header as an IncludedBarBinding, and returns a complete binding. If any lookup fails,
 * bind instead throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.LayoutIds;
import app.res.ViewIds;

/**
 * Create instances with inflate or bind; the constructor only stores its arguments.
 */
public final class ProfileCardBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final IncludedBarBinding header;

    /**
     * Found under ViewIds.topLayout. The lookup's generic return type is fixed by this declared
     * type, so the view with that ID must be a CardView in this layout.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The order differs from the field declarations; the constructor call at the end of bind must
     * follow it exactly.
     */
    public ProfileCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton,
            @NonNull LottieAnimationView animationView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull CardView cardView,
            @NonNull IncludedBarBinding header,
            @NonNull ImageView mainImage,
            @NonNull ImageView profileImage,
            @NonNull FrameLayout frameLayout,
            @NonNull RelativeLayout middleLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.cardView = cardView;
        this.header = header;
        this.mainImage = mainImage;
        this.profileImage = profileImage;
        this.frameLayout = frameLayout;
        this.middleLayout = middleLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams at this point; attachment is decided just below.
        View root = inflater.inflate(LayoutIds.profileCard, parent, false);
        // attachToParent true requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileCardBinding.bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast to one when the binding is built.
     */
    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup leaves id on the ID that failed, and the throw after this block
        // turns that ID into the error message.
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

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // secondaryButton is read from ViewIds.actionButton, while primaryButton and
            // tertiaryButton use matching IDs.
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
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            // A null header skips this branch, so bind throws with id equal to ViewIds.header.
            if (header != null) {
                IncludedBarBinding binding_header = IncludedBarBinding.bind(header);
                id = ViewIds.mainImage;
                ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
                if (mainImage == null) {
                    break missingId;
                }

                id = ViewIds.profileImage;
                ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
                if (profileImage == null) {
                    break missingId;
                }

                id = ViewIds.frameLayout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout == null) {
                    break missingId;
                }

                id = ViewIds.middleLayout;
                RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                if (middleLayout == null) {
                    break missingId;
                }

                id = ViewIds.profileTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                id = ViewIds.profileSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText == null) {
                    break missingId;
                }

                // footerText is read from ViewIds.cardSubtitle.
                id = ViewIds.cardSubtitle;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText == null) {
                    break missingId;
                }

                // Reached only when all fifteen child references are non-null. A root that is not
                // a ConstraintLayout makes the cast throw ClassCastException.
                return new ProfileCardBinding((ConstraintLayout) rootView, primaryButton, animationView,
                        contentLayout, secondaryButton, tertiaryButton, cardView, binding_header,
                        mainImage, profileImage, frameLayout, middleLayout, titleText, subtitleText,
                        footerText);
            }
        }
        // Example: if profileImage is absent, id still equals ViewIds.profileImage, and the
        // exception message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
