/*
 * Searches shops page by page for the intent's category and the search box keyword. fetchData
 * builds a location filter from AppContext.serviceCommunity, calls app.searchShops, and fills the
 * Message: what holds the item count (0 on failure, -1 on exception) and obj the result or
 * exception.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ShopListItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ShopSummary;
import info.evdedor.sdk.results.PageResult;

/**
 * 商家列表：按分类（categoryId，0 为全部）和搜索框里的关键字分页查找当前服务小区的商家
 */
public class ShopList extends BaseListActivity {
    /**
     * 0 when the intent has no "categoryId" extra.
     */
    private long categoryId;

    @Override
    protected void fetchData(Message msg, boolean clearCache, int p) {
        try {
            // These stay null when no service community is set, so the search gets neither a
            // community nor coordinates.
            Long communityId = null;
            Double latitude = null;
            Double longitude = null;
            // 与商家首页相同：没有小区时按“当前位置”的坐标查找
            if (AppContext.serviceCommunity != null) {
                communityId = AppContext.serviceCommunity.CommunityId;
                // Coordinates are added only when the community id is 0 and a latitude is set. For
                // example, id 0 with latitude 31.2 sends the pair, while id 0 with latitude 0
                // sends community 0 alone.
                if (AppContext.serviceCommunity.CommunityId == 0 && AppContext.serviceCommunity.Latitude != 0) {
                    latitude = AppContext.serviceCommunity.Latitude;
                    longitude = AppContext.serviceCommunity.Longitude;
                }
            }
            PageResult<ShopSummary> res = app.searchShops(p, pageSize, keyword, categoryId, communityId,
                    latitude, longitude, 0, clearCache);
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

        categoryId = getIntent().getLongExtra("categoryId", 0);
        String categoryName = getIntent().getStringExtra("categoryName");
        // A blank or missing name falls back to the all-shops title.
        setPageTitleText(StringUtils.isBlank(categoryName) ? getString(R.string.all_shops) : categoryName);

        etSearchKey.setHint(R.string.hint_search_shop);

        // 行点击由适配器打开商家详情
        adapter = new ShopListItemAdapter(this, items);
        lv.setAdapter(adapter);

        // The first page is requested after the adapter is set.
        loadPage(1, pageSize, 1);
    }
}
