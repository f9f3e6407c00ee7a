/*
 * Hit-tests a point against a grid described by a ViewConfig. It derives one cell size used for
 * both axes, subtracts the padding, divides by cell plus spacing to get a row and column, and
 * rejects points in gaps or in cells beyond the span or the item limit.
 */
package app.touch;

import android.util.Pair;

import app.widget.Orientation;
import app.widget.ViewConfig;

/**
 * Turns a point in the view into the (row, column) of the item cell under it.
 */
public class PointMapper {

    /**
     * Returns null for a point on the padding, in the spacing between cells, or past the last
     * column or row the config allows (maxItems, when set).
     */
    public Pair<Integer, Integer> map(ViewConfig config, int x, int y) {
        // A span below 1 is raised to 1, so the divisions below never divide by zero.
        int span = Math.max(1, config.getSpanCount());
        int spacing = config.itemSpacing;
        int cellSize = cellSize(config, span);
        if (cellSize <= 0) {
            return null;
        }
        int localX = x - config.getLeftPadding();
        int localY = y - config.getTopPadding();
        if (localX < 0 || localY < 0) {
            return null;
        }
        int column = localX / (cellSize + spacing);
        int row = localY / (cellSize + spacing);
        // The remainder places the point within its cell stride. With cellSize 100 and spacing 10,
        // localX 115 gives column 1 and remainder 5, which is a hit, while localX 105 has
        // remainder 105 and falls in the gap.
        if (localX % (cellSize + spacing) >= cellSize || localY % (cellSize + spacing) >= cellSize) {
            return null;
        }
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        // The span bounds the columns of a horizontal grid and the rows of a vertical one.
        if ((horizontal ? column : row) >= span) {
            return null;
        }
        // The index counts along the span first: in a horizontal grid of span 3, row 2 column 1 is
        // index 2*3+1 = 7.
        int index = horizontal ? row * span + column : column * span + row;
        if (config.getMaxItems() > 0 && index >= config.getMaxItems()) {
            return null;
        }
        return new Pair<>(row, column);
    }

    // itemWidth when set, else the span's share of the width inside the padding.
    private int cellSize(ViewConfig config, int span) {
        if (config.itemWidth > 0) {
            return config.itemWidth;
        }
        // For example, width 340 with padding 10 on each side and spacing 10 at span 3 leaves
        // 340-20-20 = 300, so each cell is 100.
        int inner = config.getWidth() - config.getLeftPadding() - config.getRightPadding() - config.itemSpacing * (span - 1);
        return inner / span;
    }
}
