/*
 * A base class that keeps the shared Paint and ViewConfig and turns an item's index into a grid
 * cell. column and row split the index by span count. cellLeft and cellTop turn those into pixel
 * offsets from an origin plus padding, adding itemSpacing between cells.
 */
package app.layer;

import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.Orientation;
import app.widget.ViewConfig;

/**
 * What every layer shares: the common Paint, the config, and where an item's cell lies.
 */
abstract class Layer {
    protected final Paint paint;
    protected final ViewConfig config;

    Layer(Paint paint, ViewConfig config) {
        this.paint = paint;
        this.config = config;
    }

    /**
     * Column of the item: items run along a row when HORIZONTAL, down a column when VERTICAL.
     */
    int column(DrawItem item) {
        // A span count of 0 or below is treated as 1, which avoids division by zero. Example,
        // HORIZONTAL with span 3: index 7 lies in column 1, row 2.
        int span = Math.max(1, config.getSpanCount());
        return config.getOrientation() == Orientation.HORIZONTAL ? item.index % span : item.index / span;
    }

    int row(DrawItem item) {
        int span = Math.max(1, config.getSpanCount());
        return config.getOrientation() == Orientation.HORIZONTAL ? item.index / span : item.index % span;
    }

    float cellLeft(DrawItem item, int originX, int cellSize) {
        // Example: originX 0, left padding 8, column 2, cellSize 40 and spacing 4 give 8 + 2 * 44
        // = 96.
        return originX + config.getLeftPadding() + column(item) * (cellSize + config.itemSpacing);
    }

    float cellTop(DrawItem item, int originY, int cellSize) {
        return originY + config.getTopPadding() + row(item) * (cellSize + config.itemSpacing);
    }

    /**
     * Layers that get no originX place cells from the start margin.
     */
    float cellLeft(DrawItem item, int cellSize) {
        return cellLeft(item, config.getStartMargin(), cellSize);
    }

    boolean isSelected(DrawItem item) {
        // A selected index that matches no item selects nothing.
        return item.index == config.getSelectedIndex();
    }
}
