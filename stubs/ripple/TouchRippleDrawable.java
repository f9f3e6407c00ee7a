// Stand-in for the touch ripple drawable of an unidentified ripple library: no registry here
// serves it. Written from its callers in app.view.click.DelayedClickListener.
package ripple;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Draws a background drawable and, over it, a circle that spreads from the touch point while the
 * view is pressed and fades out after release. With click delay on, getClickDelay() tells how long
 * the ripple still needs, so a click can wait until it has finished.
 *
 * The builders read three attributes of the app, looked up by name: rd_rippleColor (colour),
 * rd_rippleDuration (integer, milliseconds for the circle to cover the bounds) and rd_delayClick
 * (boolean). An attribute the app does not declare keeps its default.
 */
public class TouchRippleDrawable extends Drawable implements Drawable.Callback {
    public static final String[] ATTR_NAMES = {"rd_rippleColor", "rd_rippleDuration", "rd_delayClick"};
    public static final int DEFAULT_RIPPLE_COLOR = 0x33000000;
    public static final int DEFAULT_RIPPLE_DURATION = 300;

    public Drawable backgroundDrawable;
    public int rippleColor;
    public int rippleDuration;
    public boolean delayClick;

    public Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha = 255;
    public float touchX;
    public float touchY;
    public long pressTime = -1;
    public long releaseTime = -1;
    public boolean active = false;

    public static class Builder {
        public Drawable backgroundDrawable;
        public int rippleColor = DEFAULT_RIPPLE_COLOR;
        public int rippleDuration = DEFAULT_RIPPLE_DURATION;
        public boolean delayClick = false;

        /**
         * Reads the ripple attributes from a style resource.
         */
        public Builder(Context context, int styleRes) {
            int[] ids = attrIds(context);
            if (ids.length > 0) {
                TypedArray ta = context.obtainStyledAttributes(styleRes, ids);
                read(context, ids, ta);
                ta.recycle();
            }
        }

        /**
         * Reads the ripple attributes from a view's attributes and its default style.
         */
        public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            int[] ids = attrIds(context);
            if (ids.length > 0) {
                TypedArray ta = context.obtainStyledAttributes(attrs, ids, defStyleAttr, defStyleRes);
                read(context, ids, ta);
                ta.recycle();
            }
        }

        public Builder backgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public TouchRippleDrawable build() {
            return new TouchRippleDrawable(backgroundDrawable, rippleColor, rippleDuration, delayClick);
        }

        public void read(Context context, int[] ids, TypedArray ta) {
            Resources res = context.getResources();
            for (int i = 0; i < ids.length; i++) {
                if (!ta.hasValue(i)) {
                    continue;
                }
                String name = res.getResourceEntryName(ids[i]);
                if (ATTR_NAMES[0].equals(name)) {
                    rippleColor = ta.getColor(i, rippleColor);
                } else if (ATTR_NAMES[1].equals(name)) {
                    rippleDuration = Math.max(0, ta.getInt(i, rippleDuration));
                } else if (ATTR_NAMES[2].equals(name)) {
                    delayClick = ta.getBoolean(i, delayClick);
                }
            }
        }

        /**
         * The ids of the ripple attributes the app declares, in ascending order as
         * obtainStyledAttributes needs them.
         */
        public static int[] attrIds(Context context) {
            Resources res = context.getResources();
            int[] found = new int[ATTR_NAMES.length];
            int count = 0;
            for (String name : ATTR_NAMES) {
                int id = res.getIdentifier(name, "attr", context.getPackageName());
                if (id != 0) {
                    found[count++] = id;
                }
            }
            int[] ids = Arrays.copyOf(found, count);
            Arrays.sort(ids);
            return ids;
        }
    }

    public TouchRippleDrawable(Drawable backgroundDrawable, int rippleColor, int rippleDuration, boolean delayClick) {
        this.backgroundDrawable = backgroundDrawable;
        this.rippleColor = rippleColor;
        this.rippleDuration = rippleDuration;
        this.delayClick = delayClick;
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(this);
        }
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public long fadeDuration() {
        return rippleDuration / 2;
    }

    /**
     * Milliseconds until the current ripple has spread and faded out, or 0 when click delay is off
     * or no ripple is showing.
     */
    public long getClickDelay() {
        if (!delayClick || !active) {
            return 0;
        }
        long now = SystemClock.uptimeMillis();
        long release = releaseTime >= 0 ? releaseTime : now;
        long end = Math.max(release, pressTime + rippleDuration) + fadeDuration();
        return Math.max(0, end - now);
    }

    /**
     * Stops the ripple at once.
     */
    public void cancel() {
        active = false;
        pressTime = -1;
        releaseTime = -1;
        invalidateSelf();
    }

    /**
     * Starts the ripple on a press and lets it fade on release or cancel. Returns true when the
     * event changed the ripple.
     */
    public boolean onTouch(View v, MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                pressTime = now;
                releaseTime = -1;
                active = true;
                invalidateSelf();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger that slides off the view releases the ripple.
                if (active && releaseTime < 0
                        && (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight())) {
                    releaseTime = now;
                    invalidateSelf();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (active && releaseTime < 0) {
                    releaseTime = now;
                    invalidateSelf();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
        if (!active) {
            return;
        }
        Rect bounds = getBounds();
        long now = SystemClock.uptimeMillis();
        float grow = rippleDuration <= 0 ? 1f : Math.min(1f, (now - pressTime) / (float) rippleDuration);
        // Fast at first, slowing down as it reaches the far corner.
        grow = 1f - (1f - grow) * (1f - grow);
        float opacity = 1f;
        if (releaseTime >= 0) {
            long fadeStart = Math.max(releaseTime, pressTime + rippleDuration);
            long fade = fadeDuration();
            if (now >= fadeStart) {
                opacity = fade <= 0 ? 0f : 1f - (now - fadeStart) / (float) fade;
            }
            if (opacity <= 0f) {
                active = false;
                return;
            }
        }
        float maxRadius = (float) Math.max(
                Math.max(Math.hypot(touchX - bounds.left, touchY - bounds.top), Math.hypot(touchX - bounds.right, touchY - bounds.top)),
                Math.max(Math.hypot(touchX - bounds.left, touchY - bounds.bottom), Math.hypot(touchX - bounds.right, touchY - bounds.bottom)));
        ripplePaint.setColor(rippleColor);
        ripplePaint.setAlpha(Math.round((rippleColor >>> 24) * opacity * alpha / 255f));
        int save = canvas.save();
        canvas.clipRect(bounds);
        canvas.drawCircle(touchX, touchY, maxRadius * grow, ripplePaint);
        canvas.restoreToCount(save);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        return backgroundDrawable != null && backgroundDrawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return backgroundDrawable != null && backgroundDrawable.setState(state);
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (backgroundDrawable != null) {
            return backgroundDrawable.getPadding(padding);
        }
        return super.getPadding(padding);
    }

    @Override
    public int getIntrinsicWidth() {
        return backgroundDrawable != null ? backgroundDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return backgroundDrawable != null ? backgroundDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (backgroundDrawable != null) {
            backgroundDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ripplePaint.setColorFilter(colorFilter);
        if (backgroundDrawable != null) {
            backgroundDrawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
