/*
 * A mutable holder built one of two ways: empty and then filled through setters before saving, or
 * with all four stored values at once when read back. The id has no setter, so an item built empty
 * keeps id 0 even after addHistory stores it. Only an item read back from the store carries its
 * real row id.
 */
package model;

/**
 * One saved calculation of the voice calculator: the expression, its result and the date and
 * time it was saved. Items read back from the history store carry the id of their row, which
 * getEntity returns for deleting that row; a new item has the id 0 until it is stored. The
 * selected flag is the row's check box state in the history list and is not stored.
 */
public class HistoryItem {
    private long id;
    private String expression;
    private String result;
    private String date;
    /**
     * Defaults to false and is never passed to the store, so it does not survive a reload.
     */
    private boolean selected;

    public HistoryItem() {
    }

    /**
     * An item read from the row with the given id.
     */
    public HistoryItem(long id, String expression, String result, String date) {
        this.id = id;
        this.expression = expression;
        this.result = result;
        this.date = date;
    }

    /**
     * The id of the stored row this item was read from, as taken by HistoryRepository.delete.
     */
    public long getEntity() {
        return id;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    /**
     * Despite its name, writes the same field that getDate returns.
     */
    public void setDateTime(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
