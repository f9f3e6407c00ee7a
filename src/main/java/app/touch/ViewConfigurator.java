/*
 * Reads a fixed set of framework attributes from a view's AttributeSet and writes each into the
 * ViewConfig. The config's current value is passed as the default, so attributes the layout omits
 * change nothing. ATTRS is sorted once at class load, and index finds an attribute's position in
 * it by binary search, which is the index the TypedArray uses.
 */
package app.touch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import app.widget.Orientation;
import app.widget.ViewConfig;

/**
 * Reads the view's standard android: attributes from its layout into the ViewConfig; an
 * attribute the layout leaves out keeps the config's current value.
 */
public class ViewConfigurator {

    private static final int[] ATTRS = sorted(
            android.R.attr.orientation,
            android.R.attr.gravity,
            android.R.attr.alpha,
            android.R.attr.enabled,
            android.R.attr.checked,
            android.R.attr.visibility,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd,
            android.R.attr.horizontalSpacing,
            android.R.attr.numColumns,
            android.R.attr.columnWidth);

    private final ViewConfig config;

    public ViewConfigurator(ViewConfig config) {
        this.config = config;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // With no attribute set, the config keeps every value it already has.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            // -1 marks an absent orientation. The framework values are 0 for horizontal and 1 for
            // vertical, and any other value leaves the orientation unchanged.
            int orientation = a.getInt(index(android.R.attr.orientation), -1);
            if (orientation == 0) {
                config.setOrientation(Orientation.HORIZONTAL);
            } else if (orientation == 1) {
                config.setOrientation(Orientation.VERTICAL);
            }
            config.setGravity(a.getInt(index(android.R.attr.gravity), config.getGravity()));
            config.setAlpha(a.getFloat(index(android.R.attr.alpha), config.getAlpha()));
            config.setEnabled(a.getBoolean(index(android.R.attr.enabled), config.isEnabled()));
            config.setChecked(a.getBoolean(index(android.R.attr.checked), config.isChecked()));
            // Visibility is written only when the layout gives it, and both invisible and gone
            // make visible false.
            if (a.hasValue(index(android.R.attr.visibility))) {
                config.setVisible(a.getInt(index(android.R.attr.visibility), View.VISIBLE) == View.VISIBLE);
            }
            // getDimensionPixelSize converts dimensions such as dp into whole pixels, with the
            // current value as the fallback.
            config.setLeftPadding(a.getDimensionPixelSize(index(android.R.attr.paddingLeft), config.getLeftPadding()));
            config.setTopPadding(a.getDimensionPixelSize(index(android.R.attr.paddingTop), config.getTopPadding()));
            config.setRightPadding(a.getDimensionPixelSize(index(android.R.attr.paddingRight), config.getRightPadding()));
            config.setBottomPadding(a.getDimensionPixelSize(index(android.R.attr.paddingBottom), config.getBottomPadding()));
            config.setStartMargin(a.getDimensionPixelSize(index(android.R.attr.layout_marginStart), config.getStartMargin()));
            config.setEndMargin(a.getDimensionPixelSize(index(android.R.attr.layout_marginEnd), config.getEndMargin()));
            // Item spacing is read from horizontalSpacing and the span from numColumns, whatever
            // the orientation. columnWidth fills itemWidth, which PointMapper uses in place of a
            // computed cell size whenever it is above zero.
            config.setItemSpacing(a.getDimensionPixelSize(index(android.R.attr.horizontalSpacing), config.itemSpacing));
            config.setSpanCount(a.getInt(index(android.R.attr.numColumns), config.getSpanCount()));
            config.setItemWidth(a.getDimensionPixelSize(index(android.R.attr.columnWidth), config.itemWidth));
        } finally {
            // recycle hands the TypedArray back to the framework, and the finally block runs it
            // even if a setter throws. The array must not be read after this.
            a.recycle();
        }
    }

    // obtainStyledAttributes needs the ids in ascending order.
    private static int[] sorted(int... ids) {
        int[] copy = ids.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int index(int attr) {
        // Because ATTRS is sorted, the binary search returns the attribute's position, which is
        // the index the TypedArray uses for it. Every call here passes an id that is in ATTRS, so
        // the result is never negative.
        return Arrays.binarySearch(ATTRS, attr);
    }
}
