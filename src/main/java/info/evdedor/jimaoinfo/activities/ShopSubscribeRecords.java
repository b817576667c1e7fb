/*
 * Shows booking records as tabbed pages: the pager gets an adapter that supplies fragments through
 * the support fragment manager, and the tab indicator follows that pager.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ShopSubscribeRecordListViewPagerAdapter;

public class ShopSubscribeRecords extends BaseActivity {

	@InjectView(R.id.indicator) TabPageIndicator indicator;
	@InjectView(R.id.pager) ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_subscribe_records);
		ButterKnife.inject(this);
		setPageTitleText("服务预约");

		pager.setAdapter(new ShopSubscribeRecordListViewPagerAdapter(this, getSupportFragmentManager()));
		// The adapter has to be set before this call, since the indicator builds its tabs from the
		// pager's adapter.
		indicator.setViewPager(pager);
	}
}
