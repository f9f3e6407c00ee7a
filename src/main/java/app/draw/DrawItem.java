/*
 * A plain data object handed to each layer's draw method. The layers read its public fields
 * directly and decide from them what to paint; only index and text are set by the constructor.
 */
package app.draw;

/**
 * One item of the grid the layers draw: its position and what is shown in its cell.
 */
public class DrawItem {
    /**
     * 0-based position; the row and column follow from ViewConfig's span count and orientation.
     */
    public int index;
    /**
     * Centred in the cell by TextLayer, which draws nothing when this is null.
     */
    public String text;
    /**
     * Small caption drawn under the cell; null draws none.
     */
    public String label;
    /**
     * Accent colour (ARGB) for the cell's tint, selection circle, dot and arrow; 0 leaves the
     * cell untinted.
     */
    public int color;
    /**
     * A marked item gets a dot under its text.
     */
    public boolean marked;

    public DrawItem(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
