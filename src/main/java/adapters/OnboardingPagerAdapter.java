/*
 * Serves the activity's fragments as pages in list order. The list is held, not copied, so each
 * page returns the same fragment instance that the activity built.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of the onboarding ViewPager2: the fragments the activity built, shown in list order.
 */
public class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;

    public OnboardingPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
