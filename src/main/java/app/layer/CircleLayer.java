/*
 * Returns at once for any unselected item; otherwise it fills a circle centred in the cell.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Draws the filled circle behind the selected item, in its colour (dark grey if it has none).
 */
public class CircleLayer extends Layer {

    public CircleLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originX, int originY, int cellSize) {
        if (!isSelected(item)) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.color != 0 ? item.color : Color.DKGRAY);
        // The radius is half the cell less 2 px, leaving a small gap to the edges: cellSize 40
        // gives 18.
        float radius = cellSize / 2f - 2;
        canvas.drawCircle(cellLeft(item, originX, cellSize) + cellSize / 2f, cellTop(item, originY, cellSize) + cellSize / 2f, radius, paint);
    }
}
