/*
 * Tracks the last touch position and a touching flag from MotionEvents, and draw reads them to
 * paint the DrawItem at the finger. Lifting the finger clears the flag and reports the position to
 * the listener. The owning view must feed onTouchEvent, call draw from its own drawing, and redraw
 * itself for the overlay to follow the finger.
 */
package app.touch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.shapes.DrawItem;
import app.widget.ViewConfig;

/**
 * Follows the finger over the view: while it is down the overlay DrawItem is drawn under it,
 * and when it lifts the listener is told where the touch ended.
 */
public class TouchRenderer {

    /**
     * Told where a touch ended, in view coordinates.
     */
    public interface TouchListener {
        void onTouched(int x, int y);
    }

    private final ViewConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TouchListener touchListener;
    private DrawItem drawItem;
    private boolean touching;
    private float touchX, touchY;

    public TouchRenderer(ViewConfig config) {
        this.config = config;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setDrawItem(DrawItem drawItem) {
        this.drawItem = drawItem;
    }

    /**
     * Draws the overlay at the finger only while a touch is in progress and the view is enabled.
     */
    public void draw(Canvas canvas) {
        if (touching && drawItem != null && config.isEnabled()) {
            drawItem.draw(canvas, touchX, touchY, paint);
        }
    }

    /**
     * A disabled view ignores touches.
     */
    public void onTouchEvent(MotionEvent event) {
        if (!config.isEnabled()) {
            return;
        }
        // The position is stored for every action, so after UP or CANCEL it still holds the last
        // point even though nothing is drawn.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (touchListener != null) {
                    // The casts truncate toward zero, so 12.9 becomes 12.
                    touchListener.onTouched((int) touchX, (int) touchY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
    }
}
