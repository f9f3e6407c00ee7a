/*
 * Binds the input dialog layout: a RelativeLayout root holding positive and negative buttons, a
 * ConstraintLayout container, an EditText, seven ImageViews and two TextViews. inflate builds the
 * view tree from LayoutIds.inputDialog and passes its root to bind. bind resolves all thirteen
 * children by id in a fixed order and wraps them, with the root, in one holder of final
 * references. Nothing is kept between calls, so each inflate gives a new, separate tree and
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every field is final, and when the binding comes from bind, every field is non-null, because
 * bind throws instead of passing a null child to the constructor.
 */
public final class InputDialogBinding {
    /**
     * root is the very view passed to bind, not a lookup result, so it is the one field whose type
     * is checked by a cast instead of by findChildViewById.
     */
    public final RelativeLayout root;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final ConstraintLayout container;
    public final EditText input;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Arguments are stored as given with no checks. A direct call to this constructor, rather than
     * one through bind, is the only way a null field can arise.
     */
    public InputDialogBinding(
            RelativeLayout root,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            ConstraintLayout container,
            EditText input,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            ImageView iconSix,
            ImageView iconSeven,
            TextView titleText,
            TextView messageText
    ) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.container = container;
        this.input = input;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it, in the order positive,
     * negative, container, input, icons one to seven, title, message. The first missing view ends
     * the search: if icon five and the title are both absent, the exception names only the icon
     * five id.
     */
    public static InputDialogBinding bind(View view) {
        int positiveId = ViewIds.dialogPositiveButton;
        // findChildViewById searches the children of view and returns null both when the id is
        // absent and when view is not a ViewGroup, so a plain view passed in fails at this first
        // lookup. A found view of the wrong type fails the generic assignment with
        // ClassCastException.
        AppCompatButton positive = ViewBindings.findChildViewById(view, positiveId);
        if (positive != null) {
            int negativeId = ViewIds.dialogNegativeButton;
            AppCompatButton negative = ViewBindings.findChildViewById(view, negativeId);
            if (negative != null) {
                int containerId = ViewIds.dialogContainer;
                ConstraintLayout container = ViewBindings.findChildViewById(view, containerId);
                if (container != null) {
                    int inputId = ViewIds.dialogInput;
                    EditText input = ViewBindings.findChildViewById(view, inputId);
                    if (input != null) {
                        int oneId = ViewIds.dialogIconOne;
                        ImageView one = ViewBindings.findChildViewById(view, oneId);
                        if (one != null) {
                            int twoId = ViewIds.dialogIconTwo;
                            ImageView two = ViewBindings.findChildViewById(view, twoId);
                            if (two != null) {
                                int threeId = ViewIds.dialogIconThree;
                                ImageView three = ViewBindings.findChildViewById(view, threeId);
                                if (three != null) {
                                    int fourId = ViewIds.dialogIconFour;
                                    ImageView four = ViewBindings.findChildViewById(view, fourId);
                                    if (four != null) {
                                        int fiveId = ViewIds.dialogIconFive;
                                        ImageView five = ViewBindings.findChildViewById(view, fiveId);
                                        if (five != null) {
                                            int sixId = ViewIds.dialogIconSix;
                                            ImageView six = ViewBindings.findChildViewById(view, sixId);
                                            if (six != null) {
                                                int sevenId = ViewIds.dialogIconSeven;
                                                ImageView seven = ViewBindings.findChildViewById(view, sevenId);
                                                if (seven != null) {
                                                    int titleId = ViewIds.dialogTitle;
                                                    TextView title = ViewBindings.findChildViewById(view, titleId);
                                                    if (title != null) {
                                                        // The message text uses ViewIds.messageText, the
                                                        // same id that ProfileBinding looks up for its
                                                        // subtitle, instead of an id with the dialog prefix
                                                        // that the other lookups here use.
                                                        int messageId = ViewIds.messageText;
                                                        TextView message = ViewBindings.findChildViewById(view, messageId);
                                                        if (message != null) {
                                                            // The root is cast last, after all thirteen lookups
                                                            // succeed, so a root that is not a RelativeLayout
                                                            // throws ClassCastException only once every child is
                                                            // present.
                                                            return new InputDialogBinding(
                                                                    (RelativeLayout) view,
                                                                    positive,
                                                                    negative,
                                                                    container,
                                                                    input,
                                                                    one,
                                                                    two,
                                                                    three,
                                                                    four,
                                                                    five,
                                                                    six,
                                                                    seven,
                                                                    title,
                                                                    message
                                                            );
                                                        }
                                                        else {
                                                            // getResourceName turns the numeric id into its
                                                            // package:type/entry name for the message. If the id
                                                            // is not in the view's resources, it throws
                                                            // Resources.NotFoundException instead of the
                                                            // NullPointerException.
                                                            String missingId = view.getResources().getResourceName(messageId);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        }
                                                    }
                                                    else {
                                                        String missingId = view.getResources().getResourceName(titleId);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                }
                                                else {
                                                    String missingId = view.getResources().getResourceName(sevenId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                            }
                                            else {
                                                String missingId = view.getResources().getResourceName(sixId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        }
                                        else {
                                            String missingId = view.getResources().getResourceName(fiveId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                    else {
                                        String missingId = view.getResources().getResourceName(fourId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                }
                                else {
                                    String missingId = view.getResources().getResourceName(threeId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                            else {
                                String missingId = view.getResources().getResourceName(twoId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        }
                        else {
                            String missingId = view.getResources().getResourceName(oneId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    }
                    else {
                        String missingId = view.getResources().getResourceName(inputId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
                else {
                    String missingId = view.getResources().getResourceName(containerId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else {
                String missingId = view.getResources().getResourceName(negativeId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            String missingId = view.getResources().getResourceName(positiveId);
            // A NullPointerException is thrown for every missing view, so a caller that catches it
            // can tell which child failed only from the message text.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params to
        // the root. The attaching is done by the addView below instead, and bind runs afterwards
        // in both cases.
        View root = inflater.inflate(LayoutIds.inputDialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
