/*
 * Wraps an OnClickListener so its click fires after the click delay of a TouchRippleDrawable
 * background, letting the ripple play first. onClick posts a PendingClick on the view's handler
 * and sets delayPending. PendingClick clears the flag and then calls dispatchClick, so at most one
 * delayed click is queued at a time. Helper methods install a ripple background from styled
 * attributes, forward touches to it and cancel ripples across a view tree.
 */
package app.view.click;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.resources.AttrIds;

import ripple.TouchRippleDrawable;

import viewutil.ViewBackgrounds;

public final class DelayedClickListener implements View.OnClickListener {
    /**
     * May stay null, in which case clicks are dropped silently.
     */
    public View.OnClickListener clickListener;
    public boolean delayPending = false;

    public class PendingClick implements Runnable {
        public View view;

        public PendingClick(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Cleared before dispatching so the wrapped listener can itself start a new delayed
            // click.
            DelayedClickListener.setDelayPending(DelayedClickListener.this, false);
            DelayedClickListener.performDelayedClick(DelayedClickListener.this, this.view);
        }
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setDelayPending(DelayedClickListener listener, boolean pending) {
        listener.delayPending = pending;
        return pending;
    }

    public static void performDelayedClick(DelayedClickListener listener, View view) {
        listener.dispatchClick(view);
    }

    // Cancels ripples on the view and all of its descendants.
    public static void clearRipples(View v) {
        Drawable background = v.getBackground();
        if (background instanceof TouchRippleDrawable) {
            ((TouchRippleDrawable) background).cancel();
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                clearRipples(group.getChildAt(i));
            }
        }
    }

    public final void dispatchClick(View view) {
        View.OnClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    // Returns the view's background without the ripple wrapper.
    public final Drawable getBaseBackground(View view) {
        Drawable background = view.getBackground();
        if (background == null) {
            return null;
        }
        // Unwrapping here keeps a second applyRipple call from nesting one ripple inside another.
        if (background instanceof TouchRippleDrawable) {
            return ((TouchRippleDrawable) background).getBackgroundDrawable();
        }
        return background;
    }

    public void applyRipple(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TouchRippleDrawable rd = null;
        // Skipped in the layout editor, which leaves the background unchanged.
        if (!view.isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.placeholderAttrs, defStyleAttr, defStyleRes);
            int rippleId = ta.getResourceId(AttrIds.rippleAttr, 0);
            // An explicit ripple resource wins; otherwise the enabled flag builds one from the
            // same attrs and default styles.
            if (rippleId != 0) {
                rd = new TouchRippleDrawable.Builder(context, rippleId).backgroundDrawable(getBaseBackground(view)).build();
            } else if (ta.getBoolean(AttrIds.rippleEnabledAttr, false)) {
                rd = new TouchRippleDrawable.Builder(context, attrs, defStyleAttr, defStyleRes).backgroundDrawable(getBaseBackground(view)).build();
            }
            ta.recycle();
            // With neither attribute set, the view's background is left as it was.
            if (rd != null) {
                ViewBackgrounds.setBackground(view, rd);
            }
        }
    }

    public boolean handleTouch(View view, MotionEvent ev) {
        Drawable background = view.getBackground();
        // Without a ripple background the touch is not consumed.
        if (background == null || !(background instanceof TouchRippleDrawable)) {
            return false;
        }
        return ((TouchRippleDrawable) background).onTouch(view, ev);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    // Delays the click by the ripple's click delay, ignoring clicks while one is pending.
    @Override
    public void onClick(View view) {
        Drawable background = view.getBackground();
        long clickDelay = 0;
        if (!(background == null || !(background instanceof TouchRippleDrawable))) {
            clickDelay = ((TouchRippleDrawable) background).getClickDelay();
        }
        // A detached view has no handler, so the click runs at once instead of being lost.
        if (clickDelay <= 0 || view.getHandler() == null) {
            dispatchClick(view);
        } else if (!this.delayPending) {
            this.delayPending = true;
            view.getHandler().postDelayed(new PendingClick(view), clickDelay);
        }
    }
}
