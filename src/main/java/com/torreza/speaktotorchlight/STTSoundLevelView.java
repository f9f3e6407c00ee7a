/*
 * Draws a horizontal row of level bars on a black background, using one drawable for the first
 * activeBars bars and another for the rest. setBars stores the counts and asks for a redraw only
 * when they change. setLevel feeds it the level as the bar count and the threshold as the active
 * count. Bar size comes from the active drawable's intrinsic dimensions.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.res.DrawableIds;

public class STTSoundLevelView extends View {
  public Drawable activeBar;
  public Drawable inactiveBar;
  public Paint paint;
  public int activeBars = 0;
  public int barCount = 0;
  public int barWidth;
  public int barHeight;

  public STTSoundLevelView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    activeBar = context.getResources().getDrawable(DrawableIds.levelBarActive);
    inactiveBar = context.getResources().getDrawable(DrawableIds.levelBarInactive);
    barWidth = activeBar.getIntrinsicWidth();
    barHeight = activeBar.getIntrinsicHeight();
    // The minimum width leaves room for ten bars and the minimum height for one bar.
    setMinimumWidth(barWidth * 10);
    setMinimumHeight(barHeight);
    paint = new Paint();
    paint.setColor(Color.BLACK);
  }

  public void setBars(int count, int active) {
    // Skipping invalidate for unchanged values avoids redraws when the same level is reported
    // repeatedly.
    if (count != barCount || active != activeBars) {
      barCount = count;
      activeBars = active;
      invalidate();
    }
  }

  /**
   * Shows a sound level against a threshold: level bars are drawn, those below threshold with
   * the active drawable and the louder ones with the inactive drawable.
   */
  public void setLevel(int level, int threshold) {
    // For example, setLevel(5, 3) draws five bars: indices 0 to 2 active and 3 to 4 inactive.
    setBars(level, threshold);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Fills the whole canvas black before the bars are drawn over it.
    canvas.drawPaint(paint);
    // Bars are laid out from right to left.
    for (int i = 0; i < barCount; i++) {
      Drawable drawable;
      if (i < activeBars) {
        drawable = activeBar;
      } else {
        drawable = inactiveBar;
      }
      // Bar i spans from (10 − i) to (11 − i) bar widths, so bar 0 sits at 10w–11w and bar 3 at
      // 7w–8w.
      drawable.setBounds(
          (10 - i) * barWidth, 0, (11 - i) * barWidth, barHeight);
      drawable.draw(canvas);
    }
  }
}
