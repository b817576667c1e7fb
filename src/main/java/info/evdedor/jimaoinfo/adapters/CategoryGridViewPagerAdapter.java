/*
 * Pages through a fixed set of three CategoryGridViewPager fragments, created in the constructor
 * with the arguments 1, 2 and 3 and returned by position. There are no icons or titles:
 * getIconResId returns 0 and getPageTitle returns an empty string for every page.
 */
package info.evdedor.jimaoinfo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.fragments.CategoryGridViewPager;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Filled once in the constructor; its size is the page count.
     */
    protected List<CategoryGridViewPager> pages = new ArrayList<CategoryGridViewPager>();

    public CategoryGridViewPagerAdapter(FragmentManager fm) {
        super(fm);
        pages.add(CategoryGridViewPager.newInstance(1));
        pages.add(CategoryGridViewPager.newInstance(2));
        pages.add(CategoryGridViewPager.newInstance(3));
    }

    @Override
    public int getIconResId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to the superclass, which reuses a fragment already held by the FragmentManager
        // under this position's tag before it calls getItem.
        Object item = super.instantiateItem(container, position);
        return item;
    }
}
