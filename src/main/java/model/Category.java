/*
 * A plain bean with a no-argument constructor and setters. The id and name mirror the table row.
 * selected starts false and lives only as long as the object, so a reload brings every category
 * back unselected.
 */
package model;

/**
 * A note category, as stored in the "categories" table: its unique name and its id. The
 * selection flag is list state only and is not stored.
 */
public class Category {

    private int id;
    private String name;
    private boolean selected;

    public Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
