/*
 * Creates the fragments for a tabbed pager, a new instance per requested index 0, 1 or 2, with the
 * page count taken from the constructor.
 */
package app.reminder.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galviro.STTAddCategoriesTabMainActivity;
import com.galviro.STTViewNoteTabMainActivity;
import com.galviro.STTViewRemainderTabMainActivity;

public class ReminderPagerAdapter extends FragmentStatePagerAdapter {

    public int tabCount;

    public ReminderPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int index) {
        // Each index maps to a different fragment class.
        switch (index) {
            case 0:
                return new STTViewNoteTabMainActivity();
            case 1:
                return new STTViewRemainderTabMainActivity();
            case 2:
                return new STTAddCategoriesTabMainActivity();

        }

        // Any other index returns null, so tabCount above 3 yields null pages.
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
