/*
 * Lists one shop's messages page by page. fetchData fills the Message from app.getShopMessages for
 * the shop id in the intent: what holds the item count (0 on failure, -1 on exception) and obj the
 * result or exception. Tapping a row opens its detail.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.ShopMessagePreviewListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopMessage;
import info.evdedor.sdk.results.PageResult;

/**
 * 一个商家发布的消息列表，点击一条打开消息详情
 */
public class ShopMessageList extends BaseThinDividerListActivity implements AdapterView.OnItemClickListener {
    /**
     * From "shopId", 0 if the extra is absent; it is also passed on to the detail screen.
     */
    private long shopId;

    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try {
            PageResult<ShopMessage> res = app.getShopMessages(shopId, p, pageSize, clearCache);
            // A failed reply yields 0, just like an empty page.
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
        setPageTitleText("商家消息");

        shopId = getIntent().getLongExtra("shopId", 0);

        adapter = new ShopMessagePreviewListItemAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        loadPage(1, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, rows with adapter id 0 and the footer view are ignored.
        if (position == 0 || id == 0 || view == footerView) return;

        // Passes the row's adapter id together with this list's shop id; the final 0 is passed
        // unchanged.
        UIHelper.openShopSupiaDetail(this, id, shopId, 0);
    }
}
