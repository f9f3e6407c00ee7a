/*
 * Brings one ViewConfig model together with a TouchRenderer, a PointMapper and a ViewConfigurator.
 * The renderer and the configurator are built with the same model instance, and toPair passes that
 * model to the mapper. Drawing, touch events, the touch callback and the overlay item all pass
 * straight to the renderer.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import app.widget.ViewConfig;
import app.touch.PointMapper;
import app.touch.TouchRenderer;
import app.touch.ViewConfigurator;
import app.shapes.DrawItem;

public class ViewHub {
    public TouchRenderer renderer;
    public ViewConfig model;
    public PointMapper pointMapper;
    public ViewConfigurator configurator;

    public ViewHub() {
        model = new ViewConfig();
        renderer = new TouchRenderer(model);
        pointMapper = new PointMapper();
        configurator = new ViewConfigurator(model);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public ViewConfig getModel() {
        if (model == null) {
            // A model created here would be a new instance that the renderer and configurator do
            // not hold, since each keeps the one it received in the constructor.
            model = new ViewConfig();
        }
        return model;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        configurator.loadAttributes(context, attrs);
    }

    public Pair toPair(int x, int y) {
        // The mapping uses the current model field, so it reads whatever instance that field holds
        // at the time of the call.
        return pointMapper.map(model, x, y);
    }

    public void setCallback(TouchRenderer.TouchListener callback) {
        renderer.setTouchListener(callback);
    }

    public void onTouch(MotionEvent event) {
        renderer.onTouchEvent(event);
    }

    public void setOverlay(DrawItem overlay) {
        renderer.setDrawItem(overlay);
    }
}
