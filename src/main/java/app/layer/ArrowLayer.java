/*
 * Acts only on the selected item. It takes the cell's top-left corner from Layer's helpers, builds
 * a three-point path whose tip touches the cell's right or bottom edge, and fills it in the item's
 * colour or dark grey. The Path is one field, reset at the start of each call.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.draw.DrawItem;
import app.widget.Orientation;
import app.widget.ViewConfig;

/**
 * Draws a small arrow at the trailing edge of the selected item's cell, pointing the way the
 * items run: right when HORIZONTAL, down when VERTICAL.
 */
public class ArrowLayer extends Layer {
    private final Path path = new Path();

    public ArrowLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originX, int originY, int cellSize) {
        if (!isSelected(item)) {
            return;
        }
        float left = cellLeft(item, originX, cellSize);
        float top = cellTop(item, originY, cellSize);
        // Example: cellSize 48 gives size 6, so the triangle is 6 deep and 12 across its base.
        float size = cellSize / 8f;
        path.reset();
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            float tipX = left + cellSize;
            float midY = top + cellSize / 2f;
            path.moveTo(tipX, midY);
            path.lineTo(tipX - size, midY - size);
            path.lineTo(tipX - size, midY + size);
        } else {
            float tipY = top + cellSize;
            float midX = left + cellSize / 2f;
            path.moveTo(midX, tipY);
            path.lineTo(midX - size, tipY - size);
            path.lineTo(midX + size, tipY - size);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.color != 0 ? item.color : Color.DKGRAY);
        canvas.drawPath(path, paint);
    }
}
