/*
 * Supplies two sign-up-record list pages to a ViewPager, with tab titles read from a string array
 * resource. Both fragments are created in the constructor and returned by position. getCount uses
 * the title array, so the array must not hold more than two entries.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.SignUpRecordListPager;

import java.util.ArrayList;
import java.util.List;

public class SignUpRecordListViewPagerAdapter extends FragmentPagerAdapter
        implements IconPagerAdapter {

    /**
     * Static, so each new adapter overwrites the titles for every instance.
     */
    protected static String[] titles;
    protected List<Fragment> fragments = new ArrayList<Fragment>();
    public SignUpRecordListViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        titles = context.getResources().getStringArray(R.array.activity_signup_record_list_title);
        // The pages take the arguments 1 and 3, in tab order, matching the titles by index.
        fragments.add(SignUpRecordListPager.newInstance(1));
        fragments.add(SignUpRecordListPager.newInstance(3));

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
