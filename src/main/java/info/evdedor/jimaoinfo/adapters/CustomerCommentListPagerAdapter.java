/*
 * Fragment pager base whose page count and tab titles come from the static `pageTitles` array and
 * whose pages come from `fragments`. The protected constructor fills neither, so a subclass must
 * set both before the pager asks for pages. `pageTitles` is static, so every instance shares it.
 */
package info.evdedor.jimaoinfo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class CustomerCommentListPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    protected static String[] pageTitles;

    protected List fragments;

    protected CustomerCommentListPagerAdapter(FragmentManager mgr) {
        super(mgr);
    }

    @Override
    public final int getIconResId(int index) {
        // Zero gives tabs no icon.
        return 0;
    }

    @Override
    public int getCount() {
        // The count follows the titles, so `fragments` needs at least as many entries.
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
