/*
 * Returns when text is null. Otherwise it sets the shared Paint to a centred fill at a third of
 * the cell size, picks the colour and draws at the cell's centre.
 */
package app.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.widget.ViewConfig;

/**
 * Draws the item's text centred in its cell: white on the selected item, dark otherwise, grey
 * while the view is disabled.
 */
public class TextLayer extends Layer {

    public TextLayer(Paint paint, ViewConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, DrawItem item, int originX, int originY, int cellSize) {
        if (item.text == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellSize / 3f);
        // Disabled wins over selected, so a selected item on a disabled view is grey, not white.
        paint.setColor(!config.isEnabled() ? Color.GRAY : isSelected(item) ? Color.WHITE : Color.BLACK);
        float centerX = cellLeft(item, originX, cellSize) + cellSize / 2f;
        // Baseline moved down by half the glyph height so the text sits in the middle.
        float baseline = cellTop(item, originY, cellSize) + cellSize / 2f - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(item.text, centerX, baseline, paint);
    }
}
