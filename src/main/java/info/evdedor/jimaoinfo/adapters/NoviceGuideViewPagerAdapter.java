/*
 * Feeds a pager with three guide pages, each built once in the constructor from a drawable and a
 * flag that only the third page gets as true. getItem hands out these stored instances by
 * position, and getCount follows the list size.
 */
package info.evdedor.jimaoinfo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.NoviceGuideViewPager;

import java.util.ArrayList;
import java.util.List;

public class NoviceGuideViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    protected List<NoviceGuideViewPager> fragments = new ArrayList<NoviceGuideViewPager>();

    public NoviceGuideViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(NoviceGuideViewPager.newInstance(R.drawable.trial1, false));
        fragments.add(NoviceGuideViewPager.newInstance(R.drawable.trial2, false));
        fragments.add(NoviceGuideViewPager.newInstance(R.drawable.trial3, true));
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every page, so no icon resource is supplied to the indicator.
        return 0;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
