/*
 * Feeds every touch the RecyclerView offers to a GestureDetector and turns its results into row
 * callbacks. Taps are reported from onInterceptTouchEvent when the detector returns true. Long
 * presses come from the detector's own callback. In both paths the row under the touch point is
 * resolved to an adapter position, and rows without a position are skipped.
 */
package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's view and adapter
 * position. Touches are only watched, never taken, so views inside the rows still get them.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the row taps and long presses.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true on tap-up makes the detector's onTouchEvent return true for that
                // ACTION_UP, which the intercept method reads as a tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press is located from its own event's coordinates, because the detector
                // reports it on its own rather than while the intercept method handles an event.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION covers a row that is being removed or is not yet laid out, and
                    // such rows get no callback.
                    if (position != RecyclerView.NO_POSITION) {
                        RecyclerItemClickListener.this.listener.onItemLongClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Every event goes to the detector, which reports the long press itself. A completed
        // single tap on a row is reported here.
        boolean tapped = gestureDetector.onTouchEvent(e);
        // The row is looked up on every event but used only when the detector reports a tap.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (tapped && child != null && listener != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Always returns false, so scrolling and the rows' own touch handling carry on.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Not reached: onInterceptTouchEvent never takes the gesture.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Nothing is intercepted, so there is nothing to give up.
    }
}
