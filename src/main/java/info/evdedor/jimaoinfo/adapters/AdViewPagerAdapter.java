/*
 * Shows one AdViewPager fragment per Advertisement in a paged view, building each page from the
 * ad's image URL, link, id and title. Pages are built in the constructor and rebuilt in
 * notifyDataSetChanged from the same advertisements list, so callers change that list and then
 * call notifyDataSetChanged. Each rebuild bumps a generation counter that is folded into item ids,
 * and getItemPosition always reports POSITION_NONE, so the pager drops the old fragments and asks
 * for the new ones.
 */
package info.evdedor.jimaoinfo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.viewpagerindicator.IconPagerAdapter;

import info.evdedor.jimaoinfo.fragments.AdViewPager;
import info.evdedor.sdk.models.Advertisement;

import java.util.ArrayList;
import java.util.List;

public class AdViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    protected List<AdViewPager> pages = new ArrayList<AdViewPager>();
    protected List<Advertisement> advertisements;
    /**
     * Counts rebuilds; it fills the upper 32 bits of every item id.
     */
    private long generation = 0;

    public AdViewPagerAdapter(FragmentManager fm, final List<Advertisement> advertisements) {
        super(fm);
        this.advertisements = advertisements;
        pages.clear();
        for (Advertisement advertisement : advertisements) {
            pages.add(AdViewPager.newInstance(advertisement.ImageUrl,
                    advertisement.Link,
                    advertisement.Id,
                    advertisement.Title));
        }
    }

    @Override
    public int getIconResId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        // The count comes from the advertisements list, not from pages; the two agree only after
        // the constructor or notifyDataSetChanged has rebuilt pages.
        return advertisements.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Example: after two rebuilds, position 3 gets id (2 << 32) + 3 = 8589934595, which
        // differs from every earlier generation's id, so FragmentPagerAdapter's lookup by id does
        // not hand back a stale page.
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each data change makes every existing page count as removed, so all of them are
        // recreated.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        return item;
    }

    @Override
    public void notifyDataSetChanged() {
        // With a null advertisements list nothing is rebuilt and the superclass is not notified.
        if (advertisements != null && pages != null) {
            pages.clear();
            for (Advertisement advertisement : advertisements) {
                pages.add(AdViewPager.newInstance(advertisement.ImageUrl,
                        advertisement.Link,
                        advertisement.Id,
                        advertisement.Title));
            }
            // The bump comes before super.notifyDataSetChanged so the pager already sees the new
            // ids when it reinstantiates pages.
            generation++;
            super.notifyDataSetChanged();
        }
    }
}
