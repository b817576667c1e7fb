/*
 * Loads the current community's index columns on a background thread and keeps only those whose
 * MessageType is "Activity". Each kept column becomes one ActivityListPager page under a tab
 * indicator. The handler receives the list on the main thread and calls showColumns, which also
 * picks the starting tab from the MessageTypeId extra.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.adapters.EarnPointsListViewPagerAdapter;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.ActivityListPager;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.DynamicMessage;
import info.evdedor.sdk.results.ListResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 赚鸡毛：小区首页的活动栏目（MessageType 为 Activity）各成一页，页内是该栏目的活动列表。
 * 打开时选中 extra MessageTypeId 对应的栏目，没有则选第一页。
 */
public class EarnPointsList extends BaseActivity {

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;
    @InjectView(R.id.pager)
    ViewPager pager;

    /**
     * null when the extra is absent; then no column matches and the first tab opens.
     */
    String messageTypeId;
    EarnPointsListHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnpintslist);
        ButterKnife.inject(this);
        setPageTitleText("赚鸡毛");

        messageTypeId = getIntent().getStringExtra("MessageTypeId");

        handler = new EarnPointsListHandler(this);
        loadColumns();
    }

    // 栏目来自小区首页栏目，与首页同一缓存
    private void loadColumns() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // Without a settled community, the request asks for community 0.
                    long communityId = AppContext.settledCommunity != null ? AppContext.settledCommunity.CommunityId : 0;
                    msg.what = 0;
                    msg.obj = app.getIndexColumns(communityId, false);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    void showColumns(List<DynamicMessage> columns) {
        List<String> titles = new ArrayList<String>();
        List<Fragment> fragments = new ArrayList<Fragment>();
        int current = 0;
        for (DynamicMessage column : columns) {
            // Skipping other columns means page indexes count activity columns only.
            if (!"Activity".equals(column.MessageType)) continue;
            if (column.MessageTypeId != null && column.MessageTypeId.equals(messageTypeId)) {
                // titles.size() before the add is the index this column will get. For columns
                // News, ActA, ActB with the extra matching ActB, current becomes 1. If several
                // columns match, the last one wins.
                current = titles.size();
            }
            titles.add(column.Title);
            fragments.add(ActivityListPager.newInstance(StringUtils.toInt(column.MessageTypeId), column.Id));
        }

        pager.setAdapter(new EarnPointsListViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        indicator.setViewPager(pager);
        // 未绑定 ViewPager 的指示器一测量就会抛异常，所以布局里先隐藏，绑定后再显示
        indicator.setVisibility(View.VISIBLE);
        // With no activity columns, current stays 0 and the pager is empty.
        indicator.setCurrentItem(current);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    static class EarnPointsListHandler extends Handler {
        WeakReference<EarnPointsList> activityRef;

        EarnPointsListHandler(EarnPointsList activity) {
            activityRef = new WeakReference<EarnPointsList>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EarnPointsList activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.load_error);
                return;
            }
            ListResult<DynamicMessage> result = (ListResult<DynamicMessage>) msg.obj;
            // On failure the pager never gets an adapter and the indicator stays hidden.
            if (!result.isSuccess()) {
                ToastUtils.showToast(activity, result.getMessage());
                return;
            }
            activity.showColumns(result.getDatas());
        }
    }
}
