package app.widget;

/**
 * 方向
 */
public enum Orientation {
    /**
     * 横向
     */
    HORIZONTAL,
    /**
     * 纵向
     */
    VERTICAL
}
