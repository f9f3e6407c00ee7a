/*
 * A mutable holder of two strings with a no-argument constructor and plain getters and setters;
 * both fields stay null until they are set.
 */
package app.calls;

/**
 * One contact phone number of calls by voice: the contact's display name and the number dialed
 * for it. The dial screen's contact cache, its choice dialogs and the frequent contacts list all
 * hold these.
 */
public class CallItem {
    private String name;
    private String number;

    public CallItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
