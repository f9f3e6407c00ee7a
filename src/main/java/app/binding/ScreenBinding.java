/*
 * Binds a screen layout whose root is a ScrollView holding four image views, a banner included
 * from another layout, a frame, a card and three linear sections. inflate builds the tree from
 * LayoutIds.screen and hands it to bind. bind resolves the ten children by id in a fixed order,
 * binds the banner through ShimmerItemBinding.bind, and returns one holder or throws on the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * All fields are final and set once by the constructor. bind is the only path in this class that
 * checks them for null.
 */
public final class ScreenBinding {
    public final ScrollView root;
    public final ImageView imageTop;
    public final ImageView imageMiddle;
    public final ImageView imageBottom;
    public final ImageView imageExtra;
    /**
     * banner is a nested binding over the included layout rather than a View, so its children are
     * reached through the fields of ShimmerItemBinding.
     */
    public final ShimmerItemBinding banner;
    public final FrameLayout frame;
    public final CardView card;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;

    public ScreenBinding(
            ScrollView root,
            ImageView imageTop,
            ImageView imageMiddle,
            ImageView imageBottom,
            ImageView imageExtra,
            ShimmerItemBinding banner,
            FrameLayout frame,
            CardView card,
            LinearLayout sectionOne,
            LinearLayout sectionTwo,
            LinearLayout sectionThree
    ) {
        this.root = root;
        this.imageTop = imageTop;
        this.imageMiddle = imageMiddle;
        this.imageBottom = imageBottom;
        this.imageExtra = imageExtra;
        this.banner = banner;
        this.frame = frame;
        this.card = card;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
    }

    /**
     * Lookups run top image, middle, bottom, extra, banner, frame, card, then sections one to
     * three, each inside the success branch of the previous one. Only the first failure is
     * reported: with the card and section two both missing, the message names the card id.
     */
    public static ScreenBinding bind(View view) {
        int imageTopId = ViewIds.screenImageTop;
        ImageView imageTop = ViewBindings.findChildViewById(view, imageTopId);
        if (imageTop != null) {
            int imageMiddleId = ViewIds.screenImageMiddle;
            ImageView imageMiddle = ViewBindings.findChildViewById(view, imageMiddleId);
            if (imageMiddle != null) {
                int imageBottomId = ViewIds.screenImageBottom;
                ImageView imageBottom = ViewBindings.findChildViewById(view, imageBottomId);
                if (imageBottom != null) {
                    int imageExtraId = ViewIds.screenImageExtra;
                    ImageView imageExtra = ViewBindings.findChildViewById(view, imageExtraId);
                    if (imageExtra != null) {
                        int bannerId = ViewIds.screenBanner;
                        // The banner is found as a plain View, and only its presence is checked
                        // here. Its inner views are checked by ShimmerItemBinding.bind.
                        View bannerView = ViewBindings.findChildViewById(view, bannerId);
                        if (bannerView != null) {
                            // This nested bind runs before the frame, card and section lookups, so
                            // an exception from inside the banner surfaces ahead of any later
                            // missing view in this layout.
                            ShimmerItemBinding banner = ShimmerItemBinding.bind(bannerView);
                            int frameId = ViewIds.screenFrame;
                            FrameLayout frame = ViewBindings.findChildViewById(view, frameId);
                            if (frame != null) {
                                int cardId = ViewIds.screenCard;
                                CardView card = ViewBindings.findChildViewById(view, cardId);
                                if (card != null) {
                                    int sectionOneId = ViewIds.screenSectionOne;
                                    LinearLayout sectionOne = ViewBindings.findChildViewById(view, sectionOneId);
                                    if (sectionOne != null) {
                                        int sectionTwoId = ViewIds.screenSectionTwo;
                                        LinearLayout sectionTwo = ViewBindings.findChildViewById(view, sectionTwoId);
                                        if (sectionTwo != null) {
                                            int sectionThreeId = ViewIds.screenSectionThree;
                                            LinearLayout sectionThree = ViewBindings.findChildViewById(view, sectionThreeId);
                                            if (sectionThree != null) {
                                                // The root is cast to ScrollView only after all ten
                                                // lookups succeed, so a root of another type throws
                                                // ClassCastException at this point.
                                                return new ScreenBinding(
                                                        (ScrollView) view,
                                                        imageTop,
                                                        imageMiddle,
                                                        imageBottom,
                                                        imageExtra,
                                                        banner,
                                                        frame,
                                                        card,
                                                        sectionOne,
                                                        sectionTwo,
                                                        sectionThree
                                                );
                                            }
                                            else {
                                                // getResourceName renders the id as
                                                // package:type/entry for the message. It throws
                                                // Resources.NotFoundException if the id is not in
                                                // the view's resources.
                                                String missingId = view.getResources().getResourceName(sectionThreeId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        }
                                        else {
                                            String missingId = view.getResources().getResourceName(sectionTwoId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                    else {
                                        String missingId = view.getResources().getResourceName(sectionOneId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                }
                                else {
                                    String missingId = view.getResources().getResourceName(cardId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                            else {
                                String missingId = view.getResources().getResourceName(frameId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        }
                        else {
                            // Reached only when the banner's root view is absent. Failures inside
                            // the included layout come from ShimmerItemBinding.bind instead.
                            String missingId = view.getResources().getResourceName(bannerId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    }
                    else {
                        String missingId = view.getResources().getResourceName(imageExtraId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
                else {
                    String missingId = view.getResources().getResourceName(imageBottomId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else {
                String missingId = view.getResources().getResourceName(imageMiddleId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            String missingId = view.getResources().getResourceName(imageTopId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * No parent is passed, so the root gets no layout params from a container and stays
     * unattached.
     */
    public static ScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params. The addView
        // below attaches the view when asked, and bind sees the same root in both cases.
        View root = inflater.inflate(LayoutIds.screen, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * After inflate with attachToParent false, this is the ScrollView the caller still has to
     * place in a hierarchy.
     */
    public ScrollView getRoot() {
        return root;
    }
}
