/*
 * Supplies a ViewPager with a fixed set of fragments and their titles for a page indicator. titles
 * and fragments are parallel lists matched by index; the page count comes from fragments alone, so
 * titles needs at least that many entries or getPageTitle throws.
 */
package info.evdedor.jimaoinfo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class EarnPointsListViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public int getIconResId(int i) {
        // Returns 0 for every page, so no page has an icon resource.
        return 0;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Hands back the instance already held in the list, so a page keeps the same fragment
        // object each time it is requested.
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }

    public EarnPointsListViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
}
