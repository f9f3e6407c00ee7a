/*
 * Names the three ways the separators between grid items can be drawn.
 */
package style;

/**
 * How the grid lines between items are stroked; NONE draws none.
 */
public enum LineStyle {
    NONE,
    SOLID,
    DASHED
}
