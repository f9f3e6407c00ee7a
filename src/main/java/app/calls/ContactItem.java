/*
 * An immutable pair of strings fixed at construction. The getters return them exactly as given, so
 * the date appears just as the caller formatted it.
 */
package app.calls;

/**
 * One row of the recent contacts list: a number from the call log and the date and time of its
 * latest call, already formatted for display. The list looks the contact name up from the number.
 */
public class ContactItem {
    private final String number;
    private final String date;

    public ContactItem(String number, String date) {
        this.number = number;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
