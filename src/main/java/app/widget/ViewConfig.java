/*
 * Holds layout and state settings for a view: size, margins, paddings, spacing, mode, visibility,
 * alpha, item limits, span count, scroll offset and selected index. The fields are public and most
 * also have plain setters and getters. getOrientation, getMode and getLineStyle each replace a
 * null field with a default and store it, so after the first call the field is no longer null.
 * spanCount starts at 3 and selectedIndex at -1, and the other fields take Java's zero, false or
 * null defaults. No setter checks ranges, and nothing relates minItems to maxItems.
 */
package app.widget;

import style.LineStyle;

/**
 * 视图配置
 */
public class ViewConfig {
    /**
     * 方向
     */
    public Orientation orientation;
    /**
     * 开启状态
     */
    public boolean checked;
    /**
     * 宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;
    /**
     * 间距
     */
    public int itemSpacing;

    /**
     * 左边距
     */
    public int startMargin;
    /**
     * 右边距
     */
    public int endMargin;
    /**
     * 内边距-左
     */
    public int leftPadding;
    /**
     * 内边距-右
     */
    public int rightPadding;
    /**
     * 内边距-上
     */
    public int topPadding;
    /**
     * 内边距-下
     */
    public int bottomPadding;
    /**
     * 操作模式
     */
    public ToggleMode mode;
    /**
     * 可见性，true表示可见，false表示不可见
     */
    public boolean visible;
    /**
     * 位置
     */
    public int gravity;
    /**
     * 透明度
     */
    public float alpha;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 最小数量
     */
    public int minItems;
    /**
     * 最大数量
     */
    public int maxItems;

    /**
     * Starts as null, and getLineStyle turns a null into NONE.
     */
    public LineStyle lineStyle;

    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public int itemWidth;
    /**
     * 列数
     */
    public int spanCount = 3;
    /**
     * 是否启用
     */
    public boolean enabled;
    /**
     * 滚动偏移量
     */
    public int scrollOffset;
    /**
     * 选中位置
     */
    public int selectedIndex = -1;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setEndMargin(int endMargin) {
        this.endMargin = endMargin;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setStartMargin(int startMargin) {
        this.startMargin = startMargin;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setMode(ToggleMode mode) {
        this.mode = mode;
    }

    /**
     * No initializer sets alpha, so it is 0f until this setter is called.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setMinItems(int minItems) {
        this.minItems = minItems;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    /**
     * Any int is accepted. The field starts at -1 until this is called.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * The timestamp is stored and returned as given, without reading any clock here.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The default is written back to the field. After setLineStyle(null), the next call stores
     * NONE again.
     */
    public LineStyle getLineStyle() {
        if (lineStyle == null) {
            lineStyle = LineStyle.NONE;
        }
        return lineStyle;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * A null orientation, which is also the state before any setter call, becomes HORIZONTAL and
     * is stored.
     */
    public Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getEndMargin() {
        return endMargin;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getStartMargin() {
        return startMargin;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    /**
     * A null mode becomes Off and stays in the field, so reading the field directly afterwards
     * also gives Off.
     */
    public ToggleMode getMode() {
        if (mode == null) {
            mode = ToggleMode.Off;
        }
        return mode;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * There is no initializer, so isVisible returns false until setVisible(true) is called.
     */
    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Any value is accepted, including 0 or a negative number, and it replaces the starting value
     * of 3.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
