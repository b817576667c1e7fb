/*
 * Feeds a tabbed pager with four order-list pages, created in the constructor with indices 0 to 3,
 * and takes the tab titles from a string array resource. The page count comes from that array, so
 * it must have exactly four entries to match the fragments list.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.OrderListPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Static, so every construction overwrites the titles seen by all instances of this adapter.
     */
    protected static String titles[];
    protected List<Fragment> fragments = new ArrayList<>();

    public OrderListViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.title_tabs_orderlist);
        fragments.add(OrderListPager.newInstance(0));
        fragments.add(OrderListPager.newInstance(1));
        fragments.add(OrderListPager.newInstance(2));
        fragments.add(OrderListPager.newInstance(3));
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
