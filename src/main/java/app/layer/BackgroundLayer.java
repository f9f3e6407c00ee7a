/*
 * Paints one rectangle when drawBg is true and returns at once otherwise. Each axis decides on its
 * own between the config value and the canvas size.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.widget.ViewConfig;

/**
 * Fills the view's area (config width and height from the origin, or the whole canvas when
 * they are unset) with the background colour.
 */
public class BackgroundLayer extends Layer {
    private static final int BACKGROUND = Color.WHITE;

    public BackgroundLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, int originX, boolean drawBg, int originY, int cellSize) {
        if (!drawBg) {
            return;
        }
        // Example: config width 300 and height 0 on a canvas 400 tall fill 300 by 400 from the
        // origin.
        int width = config.getWidth() > 0 ? config.getWidth() : canvas.getWidth();
        int height = config.getHeight() > 0 ? config.getHeight() : canvas.getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BACKGROUND);
        canvas.drawRect(originX, originY, originX + width, originY + height, paint);
    }
}
