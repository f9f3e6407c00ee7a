// Stand-in for the smarteist auto image slider library: no registry here serves it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows the pages of a SliderViewAdapter in a ViewPager, with a row of indicator dots over the
 * bottom edge. Once started, auto cycling moves to the next page every scroll time; a touch holds
 * it back until the finger is lifted.
 */
public class SliderView extends FrameLayout {
    public ViewPager viewPager;
    public IndicatorDots indicator;
    public SliderViewAdapter<?> sliderAdapter;
    public SlidePagerAdapter pagerAdapter = new SlidePagerAdapter();

    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoCycle = false;
    public long scrollTimeMillis = 2000;
    /**
     * 0 moves forward, 1 moves backward, 2 goes forward to the last page and then back.
     */
    public int autoCycleDirection = 0;
    public boolean movingForward = true;

    public Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            scheduleCycle();
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new IndicatorDots(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) indicator.dp(8);
        addView(indicator, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setPosition(position, positionOffset);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (sliderAdapter != null) {
            sliderAdapter.setDataSetListener(null);
        }
        sliderAdapter = adapter;
        if (adapter != null) {
            adapter.setDataSetListener(new SliderViewAdapter.DataSetListener() {
                @Override
                public void dataSetChanged() {
                    pagerAdapter.notifyDataSetChanged();
                    indicator.setCount(pagerAdapter.getCount());
                }
            });
        }
        pagerAdapter.notifyDataSetChanged();
        indicator.setCount(pagerAdapter.getCount());
        viewPager.setCurrentItem(0, false);
        indicator.setPosition(0, 0f);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        indicator.animationType = type;
        indicator.invalidate();
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        switch (animation) {
            case SIMPLETRANSFORMATION:
            default:
                // The ViewPager's own side-by-side slide is the simple transformation.
                viewPager.setPageTransformer(false, null);
                break;
        }
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
        movingForward = direction != 1;
    }

    public void setIndicatorSelectedColor(int color) {
        indicator.selectedPaint.setColor(color);
        indicator.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        indicator.unselectedPaint.setColor(color);
        indicator.invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
        if (autoCycle) {
            scheduleCycle();
        }
    }

    /**
     * Turns auto cycling on (starting it) or off.
     */
    public void setAutoCycle(boolean enabled) {
        if (enabled) {
            startAutoCycle();
        } else {
            autoCycle = false;
            handler.removeCallbacks(cycleRunnable);
        }
    }

    public void startAutoCycle() {
        autoCycle = true;
        scheduleCycle();
    }

    public void scheduleCycle() {
        handler.removeCallbacks(cycleRunnable);
        if (autoCycle && scrollTimeMillis > 0) {
            handler.postDelayed(cycleRunnable, scrollTimeMillis);
        }
    }

    public void showNextPage() {
        int count = pagerAdapter.getCount();
        if (count < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int next;
        if (autoCycleDirection == 2) {
            if (movingForward && current == count - 1) {
                movingForward = false;
            } else if (!movingForward && current == 0) {
                movingForward = true;
            }
            next = movingForward ? current + 1 : current - 1;
        } else if (autoCycleDirection == 1) {
            next = (current - 1 + count) % count;
        } else {
            next = (current + 1) % count;
        }
        // A wrap from one end to the other jumps instead of sliding across every page.
        viewPager.setCurrentItem(next, Math.abs(next - current) == 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(cycleRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Wraps the SliderViewAdapter for the ViewPager: one new holder per shown page.
     */
    public class SlidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliderAdapter == null ? 0 : sliderAdapter.getCount();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object instantiateItem(ViewGroup container, int position) {
            SliderViewAdapter adapter = sliderAdapter;
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((SliderViewAdapter.ViewHolder) object).itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt after notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    /**
     * A row of dots, one per page; the selected one moves as the pages scroll.
     */
    public static class IndicatorDots extends View {
        public int count = 0;
        public int position = 0;
        public float offset = 0f;
        public IndicatorAnimationType animationType = IndicatorAnimationType.WORM;
        public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float radius;
        public float spacing;
        public RectF rect = new RectF();

        public IndicatorDots(Context context) {
            super(context);
            radius = dp(3);
            spacing = dp(8);
            selectedPaint.setColor(Color.WHITE);
            unselectedPaint.setColor(Color.GRAY);
        }

        public float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        public void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        public void setPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        public float dotX(int index) {
            return getPaddingLeft() + radius + index * (2 * radius + spacing);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count == 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * spacing);
            int height = (int) Math.ceil(2 * radius);
            setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (count == 0) {
                return;
            }
            float cy = getPaddingTop() + radius;
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(dotX(i), cy, radius, unselectedPaint);
            }
            int from = Math.min(position, count - 1);
            int to = Math.min(from + 1, count - 1);
            float start = dotX(from);
            float distance = dotX(to) - start;
            // This stub's indicator draws only the worm movement, the one type its enum offers;
            // the library's indicator has more animation types, such as SLIDE and SCALE.
            switch (animationType) {
                case WORM:
                default:
                    // The head reaches the next dot in the first half of the scroll and the tail
                    // catches up in the second half.
                    float head = start + distance * Math.min(1f, offset * 2f);
                    float tail = start + distance * Math.max(0f, offset * 2f - 1f);
                    rect.set(tail - radius, cy - radius, head + radius, cy + radius);
                    canvas.drawRoundRect(rect, radius, radius, selectedPaint);
                    break;
            }
        }
    }
}
