/*
 * A mutable bean whose one text field is read under four getter names (getDetail, getTitle,
 * getContent, getName) and whose id is read under two (getId, getNoteId). Each name returns the
 * same value, and only setDetail and setId change them. selected and headerVisible default to
 * false and exist only on the object.
 */
package model;

/**
 * A note, as stored in the "notes" table: its text (detail), its date text (dateTimeFormat,
 * "<date>-<time>"), the name of its category ("NO CATEGORY" when it has none) and its id. The
 * lists read the text as title, content or name and the id as note id; the selection and
 * date-header flags are list state only and are not stored.
 */
public class Note {

    private int id;
    private String detail;
    private String date;
    private String category;
    private boolean selected;
    /**
     * isTagVisible reads it and setHeaderVisible writes it; the names differ but the field is one.
     */
    private boolean headerVisible;

    public Note() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNoteId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return detail;
    }

    public String getContent() {
        return detail;
    }

    public String getName() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** True for the first note of a date in a sorted list, which shows the date above it. */
    public boolean isTagVisible() {
        return headerVisible;
    }

    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
    }
}
