/*
 * Fills a band as tall as the cell, from x 0 to the canvas's full width, for items on odd rows
 * counted from 0; padding and origin are ignored on that axis.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Shades every other row of cells with a light band across the whole width, starting with the
 * second row, so long grids are easier to follow.
 */
public class StripeLayer extends Layer {
    private static final int STRIPE = 0xFFF2F2F2;

    public StripeLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originY, int cellSize) {
        // Example, HORIZONTAL with span 3: items 3 to 5 sit on row 1 and are striped, while items
        // 0 to 2 are not.
        if (row(item) % 2 == 0) {
            return;
        }
        float top = cellTop(item, originY, cellSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(STRIPE);
        canvas.drawRect(0, top, canvas.getWidth(), top + cellSize, paint);
    }
}
