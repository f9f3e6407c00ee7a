/*
 * Holds one instance of each drawing layer, all built with the same Paint and ViewConfig, and
 * forwards draw calls to them using the grid placement set by setOrigin. Callers set the origin
 * and cell size first, then call the draw methods in the order they want layers painted, since
 * each call paints over what the canvas already holds. The stripe, grid, label and dot layers
 * receive only originY and cellSize, not originX.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.draw.DrawItem;
import app.layer.ArrowLayer;
import app.layer.BackgroundLayer;
import app.layer.BorderLayer;
import app.layer.CircleLayer;
import app.layer.CornerLayer;
import app.layer.DotLayer;
import app.layer.GridLayer;
import app.layer.LabelLayer;
import app.layer.StripeLayer;
import app.layer.TextLayer;
import app.widget.ViewConfig;

public class LayerRenderer {

    public ArrowLayer arrowLayer;
    public BackgroundLayer backgroundLayer;
    public BorderLayer borderLayer;
    public CircleLayer circleLayer;
    public CornerLayer cornerLayer;
    public DotLayer dotLayer;
    public GridLayer gridLayer;
    public LabelLayer labelLayer;
    public StripeLayer stripeLayer;
    public TextLayer textLayer;

    /**
     * Grid placement in canvas units, shared by every draw call. All three are 0 until setOrigin
     * is called.
     */
    public int originX, originY, cellSize;

    public LayerRenderer(ViewConfig viewConfig) {

        // Configured once, with fill style and anti-aliasing, before the same instance is handed
        // to every layer constructor.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        backgroundLayer = new BackgroundLayer(paint, viewConfig);
        textLayer = new TextLayer(paint, viewConfig);
        circleLayer = new CircleLayer(paint, viewConfig);
        dotLayer = new DotLayer(paint,viewConfig);
        gridLayer = new GridLayer(paint,viewConfig);
        cornerLayer = new CornerLayer(paint, viewConfig);
        labelLayer = new LabelLayer(paint, viewConfig);
        stripeLayer = new StripeLayer(paint, viewConfig);
        arrowLayer = new ArrowLayer(paint, viewConfig);
        borderLayer = new BorderLayer(paint, viewConfig);
    }

    /**
     * Passes drawBg through to the background layer, which takes originX before the flag and
     * originY after it.
     */
    public void drawBackground(Canvas canvas, boolean drawBg) {
        if (textLayer != null) {
            backgroundLayer.draw(canvas, originX, drawBg, originY, cellSize);
        }
    }

    /**
     * Each draw method checks that its layer field is not null first, so a field set to null turns
     * that layer into a no-op.
     */
    public void drawText(Canvas canvas, DrawItem drawItem) {
        if (textLayer != null) {
            textLayer.draw(canvas, drawItem, originX, originY, cellSize);
        }
    }

    /**
     * Receives only the vertical origin, so its output does not shift when originX changes.
     */
    public void drawStripes(Canvas canvas, DrawItem drawItem) {
        if (stripeLayer != null) {
            stripeLayer.draw(canvas, drawItem, originY, cellSize);
        }
    }

    public void drawCorners(Canvas canvas, DrawItem drawItem) {
        if (cornerLayer != null) {
            cornerLayer.draw(canvas, drawItem, originX, originY, cellSize);
        }
    }

    public void drawCircles(Canvas canvas, DrawItem drawItem) {
        if (circleLayer != null) {
            circleLayer.draw(canvas, drawItem, originX, originY, cellSize);
        }
    }

    public void drawBorder(Canvas canvas, DrawItem drawItem) {
        if (borderLayer != null) {
            borderLayer.draw(canvas, drawItem, originX, originY, cellSize);
        }
    }

    public void drawGrid(Canvas canvas, DrawItem drawItem) {
        if (gridLayer != null) {
            gridLayer.draw(canvas,drawItem,originY,cellSize);
        }
    }

    public void drawArrows(Canvas canvas, DrawItem drawItem) {
        if (arrowLayer != null) {
            arrowLayer.draw(canvas, drawItem, originX, originY, cellSize);
        }
    }

    public void drawLabels(Canvas canvas, DrawItem drawItem) {
        if (labelLayer != null) {
            labelLayer.draw(canvas, drawItem, originY, cellSize);
        }
    }

    public void drawDots(Canvas canvas, DrawItem drawItem) {
        if (dotLayer != null) {
            dotLayer.draw(canvas,drawItem,originY,cellSize);
        }
    }

    /**
     * Must be called before any draw method. Until then every layer is drawn at 0,0 with a cell
     * size of 0.
     */
    public void setOrigin(int originX, int originY, int cellSize) {
        this.originX = originX;
        this.originY = originY;
        this.cellSize = cellSize;
    }
}
