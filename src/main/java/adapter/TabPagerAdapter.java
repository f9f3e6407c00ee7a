/*
 * Feeds a view pager with fragments and their tab titles, which are kept in two parallel lists.
 * addFragment appends to both lists together, so index i of each list refers to the same page.
 * getItem, getCount and getPageTitle all read those lists by index. getItem returns the stored
 * fragment instance rather than building a new one.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    /**
     * Titles stay in step with fragments only because addFragment is the one place both lists
     * grow.
     */
    public final List<String> titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /**
     * Pages appear in call order. If pages are added after the pager is shown, the adapter must be
     * notified.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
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

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
