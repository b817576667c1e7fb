/*
 * Shows the user's orders as swipeable tabs. The ViewPager pages come from
 * OrderListViewPagerAdapter through the activity's support fragment manager, and the
 * TabPageIndicator renders and follows those pages.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.OrderListViewPagerAdapter;

public class UserOrderList extends BaseActivity {

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_list);
        ButterKnife.inject(this);

        setPageTitleText("我的订单");

        pager.setAdapter(new OrderListViewPagerAdapter(this, getSupportFragmentManager()));
        // Must come after setAdapter, because TabPageIndicator's setViewPager throws when the
        // pager has no adapter yet.
        indicator.setViewPager(pager);
    }
}
