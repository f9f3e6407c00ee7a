/*
 * Tests both the checked flag and the selection before computing any geometry, then strokes the
 * cell in the item's colour, or black when the colour is 0.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * While the view is checked, strokes a border around the selected item's cell to show it is the
 * one switched on.
 */
public class BorderLayer extends Layer {

    public BorderLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originX, int originY, int cellSize) {
        if (!config.isChecked() || !isSelected(item)) {
            return;
        }
        float left = cellLeft(item, originX, cellSize);
        float top = cellTop(item, originY, cellSize);
        // The width grows with the cell but never drops below 2 px: cellSize 48 gives 2 and 96
        // gives 4.
        float width = Math.max(2f, cellSize / 24f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(item.color != 0 ? item.color : Color.BLACK);
        // Each side is inset by half the stroke width, since a stroke is centred on its path; the
        // full stroke then stays inside the cell.
        canvas.drawRect(left + width / 2, top + width / 2, left + cellSize - width / 2, top + cellSize - width / 2, paint);
        // The Paint is shared: put back the fill the other layers expect.
        paint.setStyle(Paint.Style.FILL);
    }
}
