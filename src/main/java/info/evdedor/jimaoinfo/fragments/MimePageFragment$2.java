package info.evdedor.jimaoinfo.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page-change listener that hides llChose on every scroll callback at any position. Selection and
 * scroll-state changes are ignored.
 */
class MimePageFragment$2
        implements ViewPager.OnPageChangeListener {
    final MimePageFragment fragment;

    MimePageFragment$2(MimePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly while a page is dragged, so this runs many times per
        // swipe.
        switch (position) {
            default:
                this.fragment.llChose.setVisibility(View.GONE);
                break;
            case 0:
                this.fragment.llChose.setVisibility(View.GONE);
                break;
            case 1:
                this.fragment.llChose.setVisibility(View.GONE);
                break;
            case 2:
                this.fragment.llChose.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
