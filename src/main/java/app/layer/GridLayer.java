/*
 * Outlines each item's cell with a 1 px light grey stroke, dashed or solid according to the
 * config's line style.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;
import style.LineStyle;

/**
 * Strokes the outline of the item's cell in the config's line style; LineStyle.NONE draws
 * nothing.
 */
public class GridLayer extends Layer {

    public GridLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originY, int cellSize) {
        LineStyle style = config.getLineStyle();
        if (style == LineStyle.NONE) {
            return;
        }
        // The left edge is measured from the start margin and the top from originY.
        float left = cellLeft(item, cellSize);
        float top = cellTop(item, originY, cellSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        // DASHED gives 6 px dashes with 4 px gaps, and every other style draws solid; a new effect
        // is built on each call.
        paint.setPathEffect(style == LineStyle.DASHED ? new DashPathEffect(new float[]{6f, 4f}, 0f) : null);
        canvas.drawRect(left, top, left + cellSize, top + cellSize, paint);
        // The Paint is shared: put back what the other layers expect.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }
}
