/*
 * A mutable bean holding one stored reminder, whose options are each an int reachable under
 * several names. Sound is read through getSoundStatus, getSound, getFirstOption, getPrimaryFlag
 * and getPriority. Vibrate is read through the second/secondary names, getVibration and getFlag,
 * and repeat through the third/tertiary names. The time text answers to getTime, getDateTime and
 * getDateText. A change made under one name shows under all the others.
 */
package model;

/**
 * A reminder of a note, as stored in the "remider" table: its time text (dateTimeFormat, e.g.
 * "05 Mar 2024-9:05 PM"), the id of its note and three 0/1 options (sound, vibrate, repeat).
 * The screens name the options by position (first/primary = sound, second/secondary = vibrate,
 * third/tertiary = repeat); the list rows show sound as priority and vibrate as flag. The
 * selection and date-header flags are list state only and are not stored.
 */
public class Reminder {

    private int id;
    /**
     * Links the reminder to its note row; getCategoryId also returns it.
     */
    private int noteId;
    private String time;
    /**
     * The three statuses are ints, so a setter accepts any value; nothing here limits them to 0
     * and 1.
     */
    private int soundStatus;
    private int vibrateStatus;
    private int repeatStatus;
    private boolean selected;
    /**
     * Written by both setShowDateHeader and setShowHeader, read by isDateVisible, and false by
     * default.
     */
    private boolean showDateHeader;

    public Reminder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    /** The id of the note the row shows; reminders belong to notes, so this is the note id. */
    public int getCategoryId() {
        return noteId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateTime() {
        return time;
    }

    /**
     * Writes the same field as setTime; the text is stored exactly as given, with no parsing or
     * format check.
     */
    public void setDateTime(String dateTime) {
        this.time = dateTime;
    }

    public String getDateText() {
        return time;
    }

    public int getSoundStatus() {
        return soundStatus;
    }

    public void setSoundStatus(int soundStatus) {
        this.soundStatus = soundStatus;
    }

    public int getVibrateStatus() {
        return vibrateStatus;
    }

    public void setVibrateStatus(int vibrateStatus) {
        this.vibrateStatus = vibrateStatus;
    }

    public int getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(int repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public int getSound() {
        return soundStatus;
    }

    public int getVibration() {
        return vibrateStatus;
    }

    public int getFirstOption() {
        return soundStatus;
    }

    /**
     * Writes soundStatus, so after setFirstOption(1), getPriority() and getSound() both return 1.
     */
    public void setFirstOption(int value) {
        this.soundStatus = value;
    }

    public int getSecondOption() {
        return vibrateStatus;
    }

    /**
     * Writes vibrateStatus, so after setSecondOption(0), getFlag() and getVibration() both return
     * 0.
     */
    public void setSecondOption(int value) {
        this.vibrateStatus = value;
    }

    public int getThirdOption() {
        return repeatStatus;
    }

    /**
     * Writes repeatStatus; unlike the other two options, it has no list-facing alias such as
     * getPriority or getFlag.
     */
    public void setThirdOption(int value) {
        this.repeatStatus = value;
    }

    public int getPrimaryFlag() {
        return soundStatus;
    }

    /**
     * Interchangeable with setFirstOption; whichever runs last decides the sound option.
     */
    public void setPrimaryFlag(int value) {
        this.soundStatus = value;
    }

    public int getSecondaryFlag() {
        return vibrateStatus;
    }

    public void setSecondaryFlag(int value) {
        this.vibrateStatus = value;
    }

    public int getTertiaryFlag() {
        return repeatStatus;
    }

    public void setTertiaryFlag(int value) {
        this.repeatStatus = value;
    }

    /** 1 when the reminder sounds; the list shows it as high priority. */
    public int getPriority() {
        return soundStatus;
    }

    /** 1 when the reminder vibrates; the list shows it as flagged. */
    public int getFlag() {
        return vibrateStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** True for the first reminder of a date in a sorted list, which shows the date above it. */
    public boolean isDateVisible() {
        return showDateHeader;
    }

    public void setShowDateHeader(boolean show) {
        this.showDateHeader = show;
    }

    public void setShowHeader(boolean show) {
        this.showDateHeader = show;
    }
}
