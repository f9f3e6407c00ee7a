/*
 * Binds the profile layout: a ConstraintLayout root, an inner container, three buttons, a header
 * included from another layout, two icons, a frame, two linear panels, a relative row and two text
 * views. inflate builds the tree from LayoutIds.profile and hands the root to bind. bind resolves
 * each child by id in a fixed order, binds the header through IncludedBarBinding.bind, and returns
 * one holder of final references or throws on the first missing id. No state is shared between
 * bindings.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The fields hold direct references into one inflated tree and are final, so later changes to the
 * tree, such as removed or replaced children, are not reflected here.
 */
public final class ProfileBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    /**
     * actionButton is typed as a plain Button while the other two buttons are AppCompatButton, so
     * the view at that id only has to be some kind of Button.
     */
    public final Button actionButton;
    /**
     * header is a nested binding, not a View. Its root and children come from IncludedBarBinding,
     * which this class only hands the included view.
     */
    public final IncludedBarBinding header;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout frame;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final RelativeLayout row;
    public final TextView titleText;
    public final TextView subtitleText;

    public ProfileBinding(
            ConstraintLayout root,
            ConstraintLayout container,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            Button actionButton,
            IncludedBarBinding header,
            ImageView leftIcon,
            ImageView rightIcon,
            FrameLayout frame,
            LinearLayout topPanel,
            LinearLayout bottomPanel,
            RelativeLayout row,
            TextView titleText,
            TextView subtitleText
    ) {
        this.root = root;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.header = header;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.frame = frame;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.row = row;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in the order container, primary, secondary, action, header, left and right icon,
     * frame, top and bottom panel, row, title, subtitle, each nested in the success branch of the
     * one before. Only the first missing id is reported: if the frame and the row are both absent,
     * the message names the frame id.
     */
    public static ProfileBinding bind(View view) {
        int containerId = ViewIds.profileContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(view, containerId);
        if (container != null) {
            int primaryButtonId = ViewIds.profilePrimaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(view, primaryButtonId);
            if (primaryButton != null) {
                int secondaryButtonId = ViewIds.profileSecondaryButton;
                AppCompatButton secondaryButton = ViewBindings.findChildViewById(view, secondaryButtonId);
                if (secondaryButton != null) {
                    int actionButtonId = ViewIds.profileActionButton;
                    Button actionButton = ViewBindings.findChildViewById(view, actionButtonId);
                    if (actionButton != null) {
                        int headerId = ViewIds.profileHeader;
                        // The header is looked up as a plain View because its type is whatever the
                        // included layout's root is, and only its presence is checked here.
                        View headerView = ViewBindings.findChildViewById(view, headerId);
                        if (headerView != null) {
                            // The header is bound before the remaining lookups, so any exception
                            // thrown inside IncludedBarBinding.bind surfaces before a later
                            // missing view in this layout would be reported.
                            IncludedBarBinding header = IncludedBarBinding.bind(headerView);
                            int leftIconId = ViewIds.profileLeftIcon;
                            ImageView leftIcon = ViewBindings.findChildViewById(view, leftIconId);
                            if (leftIcon != null) {
                                int rightIconId = ViewIds.profileRightIcon;
                                ImageView rightIcon = ViewBindings.findChildViewById(view, rightIconId);
                                if (rightIcon != null) {
                                    int frameId = ViewIds.profileFrame;
                                    FrameLayout frame = ViewBindings.findChildViewById(view, frameId);
                                    if (frame != null) {
                                        int topPanelId = ViewIds.profileTopPanel;
                                        LinearLayout topPanel = ViewBindings.findChildViewById(view, topPanelId);
                                        if (topPanel != null) {
                                            int bottomPanelId = ViewIds.profileBottomPanel;
                                            LinearLayout bottomPanel = ViewBindings.findChildViewById(view, bottomPanelId);
                                            if (bottomPanel != null) {
                                                int rowId = ViewIds.profileRow;
                                                RelativeLayout row = ViewBindings.findChildViewById(view, rowId);
                                                if (row != null) {
                                                    int titleTextId = ViewIds.profileTitle;
                                                    TextView titleText = ViewBindings.findChildViewById(view, titleTextId);
                                                    if (titleText != null) {
                                                        // The subtitle uses ViewIds.messageText, the same id
                                                        // that InputDialogBinding resolves for its message
                                                        // text, instead of an id with the profile prefix.
                                                        int subtitleTextId = ViewIds.messageText;
                                                        TextView subtitleText = ViewBindings.findChildViewById(view, subtitleTextId);
                                                        if (subtitleText != null) {
                                                            // The root view is cast to ConstraintLayout only
                                                            // here, after all thirteen child lookups pass, so a
                                                            // root of another type fails with ClassCastException
                                                            // at the very end.
                                                            return new ProfileBinding(
                                                                    (ConstraintLayout) view,
                                                                    container,
                                                                    primaryButton,
                                                                    secondaryButton,
                                                                    actionButton,
                                                                    header,
                                                                    leftIcon,
                                                                    rightIcon,
                                                                    frame,
                                                                    topPanel,
                                                                    bottomPanel,
                                                                    row,
                                                                    titleText,
                                                                    subtitleText
                                                            );
                                                        }
                                                        else {
                                                            // getResourceName converts the int id into its
                                                            // package:type/entry form for the message. An id
                                                            // absent from the view's resources makes it throw
                                                            // Resources.NotFoundException instead.
                                                            String missingId = view.getResources().getResourceName(subtitleTextId);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        }
                                                    }
                                                    else {
                                                        String missingId = view.getResources().getResourceName(titleTextId);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                }
                                                else {
                                                    String missingId = view.getResources().getResourceName(rowId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                            }
                                            else {
                                                String missingId = view.getResources().getResourceName(bottomPanelId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        }
                                        else {
                                            String missingId = view.getResources().getResourceName(topPanelId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                    else {
                                        String missingId = view.getResources().getResourceName(frameId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                }
                                else {
                                    String missingId = view.getResources().getResourceName(rightIconId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                            else {
                                String missingId = view.getResources().getResourceName(leftIconId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        }
                        else {
                            // The header id is reported only when the included root itself is
                            // missing. Failures inside the included layout come from
                            // IncludedBarBinding.bind instead.
                            String missingId = view.getResources().getResourceName(headerId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    }
                    else {
                        String missingId = view.getResources().getResourceName(actionButtonId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
                else {
                    String missingId = view.getResources().getResourceName(secondaryButtonId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else {
                String missingId = view.getResources().getResourceName(primaryButtonId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            String missingId = view.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot lets a non-null parent supply layout params without
        // attaching the view. The addView below does the attaching, so bind runs on the same root
        // either way.
        View root = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the view that was passed to bind. After inflate with attachToParent false, this is
     * the view the caller still has to attach.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
