/*
 * Shows point products in a searchable, paged list. onCreate replaces the page title with the
 * etKey field, wires both the action button and the keyboard search key to reload from page 1, and
 * starts the first load. fetchData overrides the base list hook. It queries products with the
 * current keyword and location and records the outcome in the message it is given.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnEditorAction;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.PointProductListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.results.PageResult;

public class PointProductList extends BaseFilterableListActivity implements AdapterView.OnItemClickListener {
    /**
     * 关键字
     */
    @InjectView(R.id.et_key) EditText etKey;

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.et_key)
    @Override
    public boolean onSearchAction(int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed. Any other action returns
        // false, so the field keeps its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // fetchData reads etKey on every load, so reloading page 1 applies the text just
            // typed.
            loadPage(1, pageSize, 2);
            // 关闭输入法
            UIHelper.hideKeyboard(this, etKey);
            return true;
        }
        return false;
    }

    @Override
    protected void fetchData(final Message msg, boolean isRefresh, int pageIndex) {
        try {
            PageResult<Product> productResult;

            // Coordinates are sent only when the selected community has id 0 and a non-zero
            // latitude; otherwise latitude and longitude stay null.
            Double latitude = null, longitude = null;
            Long communityId = null;
            if (AppContext.serviceCommunity != null) {
                if (AppContext.serviceCommunity.CommunityId == 0 && AppContext.serviceCommunity.Latitude != 0) {
                    latitude = AppContext.serviceCommunity.Latitude;
                    longitude = AppContext.serviceCommunity.Longitude;
                } else {
                    communityId = AppContext.serviceCommunity.CommunityId;
                }
            }

            productResult = app.loadPointProducts(categoryId, null, etKey.getText().toString(), pageIndex,
                    pageSize, latitude, longitude, isRefresh);
            // what holds the number of products returned on success, for example 10 for a page of
            // ten. It is 0 for an unsuccessful result and -1 when an exception was caught, and obj
            // holds the result or the exception.
            msg.what = productResult.isSuccess() ? productResult.getDatas().size() : 0;
            msg.obj = productResult;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle(R.string.product_list);

        // 显示搜索按钮
        showActionButton();
        // 设置搜索按钮事件
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据关键字加载数据
                loadPage(1, pageSize, 2);
                // 关闭输入法
                UIHelper.hideKeyboard(PointProductList.this, etKey);
            }
        });

        // 隐藏搜索页面标题
        tvActionPageTitle.setVisibility(View.GONE);
        // 显示搜索框
        etKey.setVisibility(View.VISIBLE);
        llSearchbar.setVisibility(View.GONE);

        // 初始化列表项布局对象
        adapter = new PointProductListItemAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // 初始化加载数据
        loadPage(1, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Taps on position 0, on rows with id 0 and on the footer are ignored. Every other row is
        // expected to carry its Product as the view tag.
        if (index == 0 || id == 0L || view == footerView)
            return;
        Product product = (Product) view.getTag();
        // Both the product and its id are passed, whereas the order screen passes only the id.
        UIHelper.openPointProductDetail(this, product, product.Id);
    }
}
