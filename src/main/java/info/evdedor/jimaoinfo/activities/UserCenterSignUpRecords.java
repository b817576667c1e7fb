/*
 * Shows the user's activity sign-up records as swipeable tabs. onCreate inflates the tab layout,
 * binds the views, gives the pager an adapter for the record lists and links the tab indicator to
 * that pager.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.SignUpRecordListViewPagerAdapter;

public class UserCenterSignUpRecords extends BaseActivity {

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_page_layout);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        setPageTitleText("活动报名");

        // The adapter uses the support fragment manager, so each page is a fragment.
        SignUpRecordListViewPagerAdapter adapter = new SignUpRecordListViewPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Must follow setAdapter, because the indicator builds its tabs from the pager's adapter.
        indicator.setViewPager(pager);
    }
}
