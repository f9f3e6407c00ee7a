package listener;

/**
 * Told when the check box of a history row changes while the list is in selection mode.
 */
public interface SelectionListener {

    /**
     * @param selected the new state of the row's check box
     * @param position the adapter position of the row
     */
    void onSelectionChanged(boolean selected, int position);
}
