/*
 * Supplies the pages of a tabbed pager for adding an item. Position 0 builds a new note tab
 * fragment, position 1 a new reminder tab fragment, and the page count is whatever the caller
 * passed in.
 */
package app.reminder.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galviro.STTAddNoteTabActivity;
import com.galviro.STTAddReminderTabActivity;

public class AddNoteTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Nothing checks this against the two cases in getItem.
     */
    public int tabCount;

    public AddNoteTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new STTAddNoteTabActivity();
            case 1:
                return new STTAddReminderTabActivity();
            default:
        }
        // Positions other than 0 and 1 fall through the switch and reach this null.
        return null;

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
