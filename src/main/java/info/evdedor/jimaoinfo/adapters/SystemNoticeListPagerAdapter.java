/*
 * Pager adapter for the system notice screen. The constructor loads the tab titles from a
 * string-array resource into the static `pageTitles` and creates three `SystemNoticeListPager`
 * fragments, one per tab. The count follows the titles, and `getItem` returns the fragment at that
 * position.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.SystemNoticeListPager;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeListPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    protected static String[] pageTitles;

    protected List fragments = new ArrayList<>();

    public SystemNoticeListPagerAdapter(Context context, FragmentManager mgr) {
        super(mgr);

        // `pageTitles` is static, so each new adapter overwrites the titles shared by all
        // instances.
        pageTitles = context.getResources().getStringArray(R.array.systemnotice_list_tab);

        // Only three pages exist, so the title array must have at most three entries, or `getItem`
        // fails past index 2.
        fragments.add(new SystemNoticeListPager());
        fragments.add(new SystemNoticeListPager());
        fragments.add(new SystemNoticeListPager());
    }

    @Override
    public final int getIconResId(int index) {
        return 0;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
