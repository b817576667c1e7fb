/*
 * Shows the first-run guide as swipeable pages. onCreate sets the layout, binds the pager and
 * indicator, gives the pager a fragment adapter, and links the indicator to the pager so its dots
 * follow the current page.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.CirclePageIndicator;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.NoviceGuideViewPagerAdapter;

public class NoviceGuide extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    NoviceGuideViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.novice_guide);
        ButterKnife.inject(this);

        adapter = new NoviceGuideViewPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The adapter is set first because setViewPager expects a pager that already has one.
        indicator.setViewPager(viewPager);
    }
}
