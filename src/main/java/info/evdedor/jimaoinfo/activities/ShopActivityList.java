/*
 * Lists one shop's activities page by page. fetchData fills the given Message from
 * app.getShopActivities for the shop id in the intent: what holds the item count (0 on failure, -1
 * on exception) and obj the result or exception. Tapping a row opens that activity's detail.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.ActivityListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.PageResult;

/**
 * 一个商家的活动列表，点击一项打开活动详情
 */
public class ShopActivityList extends BaseListActivity implements AdapterView.OnItemClickListener {
    /**
     * From the "shopId" extra; 0 when the extra is absent.
     */
    private long shopId;

    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try {
            PageResult<ShopActivity> res = app.getShopActivities(shopId, p, pageSize, clearCache);
            // A failed reply yields 0, the same as an empty page; the message is still in obj.
            msg.what = res.isSuccess() ? res.getDatas().size() : 0;
            msg.obj = res;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llSearchbar.setVisibility(View.GONE);
        setPageTitleText("店内活动");

        shopId = getIntent().getLongExtra("shopId", 0);

        adapter = new ActivityListItemAdapter(this, app, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // The first page is requested only after the adapter and click listener are set.
        loadPage(1, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, rows with adapter id 0 and the footer view open nothing.
        if (position == 0 || id == 0 || view == footerView) return;

        UIHelper.openActivityDetail(this, id);
    }
}
