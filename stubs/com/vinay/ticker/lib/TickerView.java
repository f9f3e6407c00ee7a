// Stand-in for the TickerView library (com.vinay.ticker.lib): no registry here serves it.
package com.vinay.ticker.lib;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its ticker views out in one row, at their natural widths, and once started scrolls the row
 * from right to left: it enters at the right edge, leaves at the left edge, and starts over.
 */
public class TickerView extends ViewGroup {
    /**
     * The row moves by this many pixels every TICK_MILLIS, smoothly in between.
     */
    public int displacement = 10;
    public static final long TICK_MILLIS = 100;
    /**
     * Time between two redraws of the moving row.
     */
    public static final long FRAME_MILLIS = 16;

    public boolean running = false;
    /**
     * The row's left edge, in view coordinates. NaN until the first frame places the row at the
     * right edge.
     */
    public float rowX = Float.NaN;
    public long lastFrameTime = 0;
    public int contentWidth = 0;

    public Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends a view to the end of the row.
     */
    public void addTickerView(View view) {
        addView(view);
    }

    /**
     * Starts scrolling from the right edge.
     */
    public void startTicker() {
        running = true;
        rowX = Float.NaN;
        lastFrameTime = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        post(frame);
    }

    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    public void step() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastFrameTime;
        lastFrameTime = now;
        int width = getWidth();
        if (width > 0) {
            if (Float.isNaN(rowX)) {
                rowX = width;
            } else {
                rowX -= displacement * (float) elapsed / TICK_MILLIS;
            }
            // Once the whole row has passed the left edge it comes back in from the right.
            if (rowX + contentWidth < 0) {
                rowX = width;
            }
            scrollTo(Math.round(getPaddingLeft() - rowX), 0);
        }
        postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int rowWidth = 0;
        int rowHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children keep their natural width however narrow the ticker is.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, child.getLayoutParams().height);
            child.measure(unspecified, childHeightSpec);
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        contentWidth = rowWidth;
        setMeasuredDimension(resolveSize(rowWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rowHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        int available = b - t - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int y = top + (available - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            lastFrameTime = SystemClock.uptimeMillis();
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
