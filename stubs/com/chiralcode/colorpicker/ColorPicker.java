// Stand-in for the ColorPicker library (com.chiralcode.colorpicker): no registry here serves it.
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A colour wheel: the angle picks the hue and the distance from the centre the saturation (white
 * in the middle). Touching or dragging on the wheel picks a colour at full brightness.
 */
public class ColorPicker extends View {
    /**
     * Hue in degrees, saturation and value in [0, 1].
     */
    private float[] hsv = {0f, 1f, 1f};

    private Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(dp(2));
        markerPaint.setColor(Color.WHITE);
        markerFillPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) dp(240);
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int innerWidth = w - getPaddingLeft() - getPaddingRight();
        int innerHeight = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + innerWidth / 2f;
        centerY = getPaddingTop() + innerHeight / 2f;
        radius = Math.max(0f, Math.min(innerWidth, innerHeight) / 2f - dp(8));
        if (radius <= 0) {
            wheelPaint.setShader(null);
            return;
        }
        int[] hues = new int[13];
        float[] stepHsv = {0f, 1f, 1f};
        for (int i = 0; i < hues.length; i++) {
            stepHsv[0] = (i * 30) % 360;
            hues[i] = Color.HSVToColor(stepHsv);
        }
        Shader sweep = new SweepGradient(centerX, centerY, hues, null);
        Shader saturation = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, saturation, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        float x = centerX + (float) (Math.cos(angle) * distance);
        float y = centerY + (float) (Math.sin(angle) * distance);
        float[] markerHsv = {hsv[0], hsv[1], 1f};
        markerFillPaint.setColor(Color.HSVToColor(markerHsv));
        canvas.drawCircle(x, y, dp(8), markerFillPaint);
        canvas.drawCircle(x, y, dp(8), markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || radius <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                pickAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pickAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pickAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // The sweep gradient starts at 3 o'clock and turns clockwise, as y grows downwards.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360f;
        }
        hsv[0] = hue;
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        // The wheel shows full brightness, so a pick takes the colour as shown.
        hsv[2] = 1f;
        invalidate();
    }
}
