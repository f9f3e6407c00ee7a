// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): no registry here serves it.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal seek bar with a range from min to max (0 to 100 unless the layout sets the
 * isb_min, isb_max or isb_progress attributes). Dragging moves the thumb in whole steps and shows
 * the value in an indicator bubble above the thumb.
 */
public class IndicatorSeekBar extends View {
    public float min = 0f;
    public float max = 100f;
    public float progress = 0f;
    public OnSeekChangeListener listener;
    public boolean tracking = false;

    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public float trackHeight;
    public float thumbRadius;
    public float indicatorHeight;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = dp(4);
        thumbRadius = dp(9);
        indicatorHeight = dp(28);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(0xFF009688);
        thumbPaint.setColor(0xFF009688);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        // Only these three are read; the library also honours attributes such as isb_ticks_count,
        // isb_thumb_color and isb_show_indicator.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("isb_min".equals(name)) {
                    min = attrs.getAttributeFloatValue(i, min);
                } else if ("isb_max".equals(name)) {
                    max = attrs.getAttributeFloatValue(i, max);
                } else if ("isb_progress".equals(name)) {
                    progress = attrs.getAttributeFloatValue(i, progress);
                }
            }
        }
        if (max < min) {
            max = min;
        }
        progress = clamp(progress);
    }

    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Returns the progress rounded to the nearest whole number.
     */
    public int getProgress() {
        return Math.round(progress);
    }

    /**
     * Moves the thumb, clamped to [min, max], and reports the change to the listener.
     */
    public void setProgress(float value) {
        float clamped = clamp(value);
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this));
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    public float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    public float thumbX() {
        float range = max - min;
        float fraction = range <= 0 ? 0 : (progress - min) / range;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + dp(200));
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + indicatorHeight + thumbRadius * 2 + dp(4));
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + indicatorHeight + dp(2) + thumbRadius;
        float left = trackLeft();
        float right = trackRight();
        float x = thumbX();
        float half = trackHeight / 2;
        rect.set(left, cy - half, right, cy + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        rect.set(left, cy - half, x, cy + half);
        canvas.drawRoundRect(rect, half, half, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);

        if (tracking) {
            // The indicator bubble holds the value and sits right above the thumb.
            String label = String.valueOf(getProgress());
            float bubbleHalfWidth = Math.max(indicatorHeight / 2, textPaint.measureText(label) / 2 + dp(6));
            float top = getPaddingTop();
            float bottom = top + indicatorHeight - dp(4);
            rect.set(x - bubbleHalfWidth, top, x + bubbleHalfWidth, bottom);
            canvas.drawRoundRect(rect, dp(4), dp(4), thumbPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(label, x, baseline, textPaint);
        }
    }

    public void seekTo(float touchX) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (touchX - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        setProgress(Math.round(min + fraction * (max - min)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTracking(this);
                }
                seekTo(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                tracking = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTracking(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
