/*
 * Supplies two booking-record list pages to a ViewPager, with tab titles read from a string array
 * resource. Both pages are built up front in the constructor, and getItem hands them back by
 * position. getCount follows the title array, so the array must have at most two entries or
 * getItem throws for the extra positions.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.BaseListPager;
import info.evdedor.jimaoinfo.fragments.ShopSubscribeRecordListPager;

import java.util.ArrayList;
import java.util.List;

public class ShopSubscribeRecordListViewPagerAdapter extends FragmentPagerAdapter
        implements IconPagerAdapter {

    /**
     * Static, so each new adapter replaces the titles that every existing instance reads.
     */
    protected static String[] titles;
    protected List<BaseListPager> pagers = new ArrayList<BaseListPager>();
    public ShopSubscribeRecordListViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        titles = context.getResources().getStringArray(R.array.shop_subscribe_record_list_title);

        // The pages take the arguments 1 and 2, in tab order, so each index must line up with its
        // title.
        pagers.add(ShopSubscribeRecordListPager.newInstance(1));
        pagers.add(ShopSubscribeRecordListPager.newInstance(2));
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
        return pagers.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
