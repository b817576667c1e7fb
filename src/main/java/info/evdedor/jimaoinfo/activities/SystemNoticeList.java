/*
 * Activity that shows system notices as swipeable tabs. `onCreate` inflates the layout, binds the
 * tab strip and pager through ButterKnife, sets the page title, and gives the pager an adapter
 * that holds one fragment per tab. It then links the tab strip to that pager. The options menu
 * adds an add action on top of the base menu.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.SystemNoticeListPagerAdapter;

public class SystemNoticeList extends BaseActivity {

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;

    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemnotice_list);
        // Binding has to follow `setContentView`, because the required views are looked up in the
        // inflated layout; called earlier, it would throw for the missing ids.
        ButterKnife.inject(this);

        setPageTitleText("系统消息");

        pager.setAdapter(new SystemNoticeListPagerAdapter(this, getSupportFragmentManager()));
        // The indicator builds its tabs from the pager's adapter, so the adapter is set first.
        indicator.setViewPager(pager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.systemnotice_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;

        switch (item.getItemId()) {
            // The add item is consumed here, so it never reaches `BaseActivity`; every other item
            // falls through to the base handler below.
            case R.id.action_add:
                isHandled = true;
                break;
        }

        if (!isHandled) {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }
}
