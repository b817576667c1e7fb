/*
 * Lists the user's favourite activities in a swipe-menu list from BaseSideslipActivity, opens a
 * tapped item's detail page and removes an item through its swipe menu. onPageLoaded fills the
 * Message it is given with the result of app.searchFavActivities, using the stored keyword. The
 * search field and the action button both open SearchPage for a result, and the keyword it returns
 * is kept for later fetches. The list is fetched again from page 1 on resume and after a
 * successful removal.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ActivityListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;

public class MyCollections extends BaseSideslipActivity implements
        AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    private String keyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitleText("我的收藏");
        etSearchKey.setHint(R.string.tvSearchCollections);
        etSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCollections.this, info.evdedor.jimaoinfo.activities.SearchPage.class);
                startActivityForResult(intent, 0);
            }
        });
        showActionButton();
        setActionImage(R.drawable.ic_action_search);
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCollections.this, info.evdedor.jimaoinfo.activities.SearchPage.class);
                startActivityForResult(intent, 0);
            }
        });

        lv.setOnItemClickListener(this);
        lv.setOnMenuItemClickListener(this);
        adapter = new ActivityListItemAdapter(this, app, datas);
        lv.setAdapter(adapter);

        fetchPage(1, pageSize, 1);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0, id 0 and the footer view are not data rows; data rows start at position 1,
        // hence the position - 1 below.
        if (position == 0 || id == 0 || view == footerView)
            return;

        ShopActivity shopActivity = (ShopActivity) datas.get(position - 1);
        UIHelper.openActivityDetail(MyCollections.this, shopActivity.Id);
    }

    @Override
    protected void onResume() {
        super.onResume();

        fetchPage(1, pageSize, 2);
    }

    @Override
    protected void onPageLoaded(Message msg, boolean isRefresh, int page) {
        try {
            PageResult<ShopActivity> result = app.searchFavActivities(page, pageSize, keyword, isRefresh);
            // msg.what carries the number of items fetched, or 0 for an unsuccessful result; a
            // thrown call instead gives -1 with the exception as obj.
            msg.what = result.isSuccess() ? result.getDatas().size() : 0;
            msg.obj = result;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Any swipe-menu button removes the item, because index is not examined.
        ShopActivity activity = (ShopActivity) datas.get(position);
        removeCollection(activity.Id, position);
        return true;
    }

    private void removeCollection(final long id, int position) {
        // The removal runs on a background thread, and its reply comes back through this Handler
        // on the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -1 means collectActivity threw, so only a generic network error is shown.
                if (msg.what == -1) {
                    UIHelper.showToast(MyCollections.this, R.string.network_error);
                } else {
                    NoDataResult result = (NoDataResult) msg.obj;
                    UIHelper.showToast(MyCollections.this, result.getMessage());
                    if (result.isSuccess()) {
                        //删除成功就刷新列表
                        fetchPage(1, pageSize, 2);
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // collectActivity is called with true for the removal; its NoDataResult
                    // message is shown to the user whether or not it succeeded.
                    msg.obj = app.collectActivity(id, true);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other non-OK return leaves the keyword unchanged.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 0) {
            keyword = data.getStringExtra("keyword");
            // The keyword is stored and shown, but no fetch starts here; onResume runs after the
            // return from SearchPage and fetches page 1 with it.
            etSearchKey.setText(keyword);
        }
    }
}
