package app.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages have no titles. Their order is the order of addFragment calls, and getItem(i) and getCount read
 * the same list.
 */
public class PlainPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList();

    public PlainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }
}
