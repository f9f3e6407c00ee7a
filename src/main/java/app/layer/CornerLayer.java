/*
 * Runs for every item with a non-zero colour, selected or not, and fills the whole cell with a
 * rounded rectangle.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Tints the cell of an item that has a colour with a light rounded rectangle of that colour.
 */
public class CornerLayer extends Layer {
    /**
     * Reused on every call, so no RectF is allocated while drawing.
     */
    private final RectF bounds = new RectF();

    public CornerLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originX, int originY, int cellSize) {
        if (item.color == 0) {
            return;
        }
        float left = cellLeft(item, originX, cellSize);
        float top = cellTop(item, originY, cellSize);
        bounds.set(left, top, left + cellSize, top + cellSize);
        paint.setStyle(Paint.Style.FILL);
        // A quarter of the colour's opacity keeps the text on top readable.
        paint.setColor(Color.argb(Color.alpha(item.color) / 4, Color.red(item.color), Color.green(item.color), Color.blue(item.color)));
        // cellSize 48 gives a corner radius of 8.
        float radius = cellSize / 6f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
