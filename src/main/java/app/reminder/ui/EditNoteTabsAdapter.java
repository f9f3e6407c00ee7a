/*
 * Supplies the pages of a tabbed pager for editing a note. Position 0 builds a new note edit
 * fragment, position 1 a new fragment listing reminders, and the page count comes from the
 * constructor.
 */
package app.reminder.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galviro.STTEditNoteTabActivitySTT;
import com.galviro.STTViewRemainderForNoteTabMainActivity;

public class EditNoteTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Nothing checks this against the two cases handled in getItem.
     */
    public int tabCount;

    public EditNoteTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new STTEditNoteTabActivitySTT();
            case 1:
                return new STTViewRemainderForNoteTabMainActivity();
            default:

        }
        // Positions other than 0 and 1 reach this null.
        return null;

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
