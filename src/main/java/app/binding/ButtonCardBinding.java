/*
 * Binds a card layout that holds an action button, a divider and an icon under a ConstraintLayout
 * root. Callers either inflate the layout, which then goes through bind, or hand bind a view that
 * is already inflated. bind looks up each child by id and returns a holder of final references, or
 * it throws an exception that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonCardBinding {
    public final ConstraintLayout root;
    public final AppCompatButton actionButton;
    public final View divider;
    public final ImageView icon;

    public ButtonCardBinding(ConstraintLayout root, AppCompatButton actionButton, View divider, ImageView icon) {
        this.root = root;
        this.actionButton = actionButton;
        this.divider = divider;
        this.icon = icon;
    }

    /**
     * Looks up the button, then the divider, then the icon, and each lookup runs only if the one
     * before it succeeded. So when several views are missing, only the first in that order is
     * named.
     */
    public static ButtonCardBinding bind(View view) {
        int actionButtonId = ViewIds.cardActionButton;
        AppCompatButton actionButton = ViewBindings.findChildViewById(view, actionButtonId);
        if (actionButton != null) {
            int dividerId = ViewIds.cardDivider;
            View divider = ViewBindings.findChildViewById(view, dividerId);
            if (divider != null) {
                int iconId = ViewIds.cardIcon;
                ImageView icon = ViewBindings.findChildViewById(view, iconId);
                if (icon != null) {
                    // The root itself is cast, not looked up, so a root that is not a
                    // ConstraintLayout fails here with a ClassCastException, and only after all
                    // three children were found.
                    return new ButtonCardBinding((ConstraintLayout) view, actionButton, divider, icon);
                }
                else {
                    String missingId = view.getResources().getResourceName(iconId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else {
                String missingId = view.getResources().getResourceName(dividerId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            String missingId = view.getResources().getResourceName(actionButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static ButtonCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a non-null parent only supplies layout params and
        // the attaching is done by the addView below. With attachToParent true, the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(LayoutIds.buttonCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
