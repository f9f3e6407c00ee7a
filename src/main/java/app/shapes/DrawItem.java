/*
 * A single method paints an overlay onto the canvas at the given point, using the Paint the caller
 * supplies.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A shape drawn over the view where the finger is, such as a magnifier or a highlight.
 */
public interface DrawItem {

    void draw(Canvas canvas, float x, float y, Paint paint);
}
