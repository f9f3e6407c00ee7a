/*
 * Binds a ticker row: an optional icon, a required TickerView and a required label under a plain
 * View root. inflate builds the tree from LayoutIds.tickerItem and passes it to bind. bind
 * resolves the children by id and returns the holder, or it throws and names the first required id
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.vinay.ticker.lib.TickerView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TickerItemBinding {
    public final View root;
    public final ImageView icon;
    public final View container;
    public final TickerView ticker;
    public final TextView label;

    public TickerItemBinding(View root, ImageView icon, View container, TickerView ticker, TextView label) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.ticker = ticker;
        this.label = label;
    }

    public static TickerItemBinding bind(View view) {
        // The icon is not checked, so icon may be null in the returned binding, and callers must
        // allow for that.
        ImageView icon = ViewBindings.findChildViewById(view, ViewIds.tickerIcon);
        // id is reassigned before the label lookup, so the shared throw below names the ticker id
        // when the ticker is missing and the label id when the label is missing.
        int id = ViewIds.ticker;
        TickerView ticker = ViewBindings.findChildViewById(view, id);
        if (ticker != null) {
            id = ViewIds.tickerLabel;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // root and container are the same view object.
                return new TickerItemBinding(view, icon, view, ticker, label);
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static TickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tickerItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return root;
    }
}
