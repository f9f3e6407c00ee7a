/*
 * Draws ruled lines, like notepaper, under the field's text. Each rule is a one-density-pixel
 * stroke just below a text baseline. The rules continue at the same spacing through the empty part
 * of the field, and they are drawn before the text so the text sits on top of them.
 */
package com.briroro.Sms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The message field of the compose page: an EditText that rules a line under each line of text
 * and on down to the bottom of the field, like notepaper. The lines take the hint colour.
 */
public class STTLinedEditText extends AppCompatEditText {

    private final Rect lineBounds = new Rect();
    private final Paint linePaint = new Paint();

    public STTLinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // The display density is the pixel count of one dp, so the rule is about one dp thick on
        // any screen.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        int lineHeight = getLineHeight();
        // Before the first layout pass there is no layout, so the field draws only its text.
        if (layout != null && lineHeight > 0) {
            linePaint.setColor(getCurrentHintTextColor());
            // One rule under each line of text; lineBounds spans the text width between paddings.
            int baseline = getLineBounds(0, lineBounds);
            for (int i = 0; i < getLineCount(); i++) {
                baseline = getLineBounds(i, lineBounds);
                // The rule is one pixel below the baseline, so it does not cut through the text
                // that rests on the baseline.
                canvas.drawLine(lineBounds.left, baseline + 1, lineBounds.right, baseline + 1, linePaint);
            }
            // Then rules at the same spacing down to the visible bottom. The canvas is in content
            // coordinates, so the visible bottom moves with the scroll.
            int bottom = getScrollY() + getHeight() - getPaddingBottom();
            for (baseline += lineHeight; baseline <= bottom; baseline += lineHeight) {
                canvas.drawLine(lineBounds.left, baseline + 1, lineBounds.right, baseline + 1, linePaint);
            }
        }
        // The superclass draws the text after the rules, so the text covers them.
        super.onDraw(canvas);
    }
}
