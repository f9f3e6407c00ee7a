/*
 * Returns when the label is null; otherwise it writes the label centred across the cell at a sixth
 * of the cell size.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Draws the item's label in small grey text along the bottom of its cell.
 */
public class LabelLayer extends Layer {

    public LabelLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originY, int cellSize) {
        if (item.label == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellSize / 6f);
        paint.setColor(Color.GRAY);
        // The baseline is raised by the font's descent so descenders stay inside the cell;
        // cellSize 60 gives text size 10.
        canvas.drawText(item.label, cellLeft(item, cellSize) + cellSize / 2f, cellTop(item, originY, cellSize) + cellSize - paint.descent(), paint);
    }
}
