package app.reminder.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;
import androidx.fragment.app.s_2;

import com.galviro.STTAddCategoriesTabMainActivity;
import com.galviro.STTViewNoteTabMainActivity;
import com.galviro.STTViewRemainderTabMainActivity;

/**
 * Supplies a new fragment for each tab position.
 */
public class ReminderPagerAdapter extends s_2 {

    public int tabCount;

    public ReminderPagerAdapter(k_2 fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment a(int index) {
        // 0, 1 and 2 are the notes, reminders and categories tabs. Any other index gets null, so
        // tabCount above 3 leaves tabs without a fragment.
        switch (index) {
            case 0:
                return new STTViewNoteTabMainActivity();
            case 1:
                return new STTViewRemainderTabMainActivity();
            case 2:
                return new STTAddCategoriesTabMainActivity();

        }

        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
