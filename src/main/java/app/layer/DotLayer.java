/*
 * Fills one circle per marked item, in the item's colour or red when the colour is 0.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Draws a small dot near the bottom of a marked item's cell.
 */
public class DotLayer extends Layer {

    public DotLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originY, int cellSize) {
        if (!item.marked) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.color != 0 ? item.color : Color.RED);
        float radius = Math.max(2f, cellSize / 16f);
        // Horizontal placement uses cellLeft without an origin, so it starts from the start
        // margin. The centre sits three radii above the cell's bottom: cellSize 64 gives radius 4
        // and a centre 12 px up.
        canvas.drawCircle(cellLeft(item, cellSize) + cellSize / 2f, cellTop(item, originY, cellSize) + cellSize - 3 * radius, radius, paint);
    }
}
