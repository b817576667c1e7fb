/*
 * Shows one shop activity and lets the user favorite it, share it, sign up or open its comments.
 * Three background threads post Messages to ActivityDetailHandler, which applies them on the main
 * thread. The activity loads on every resume, the share configuration once in onCreate, and
 * favorite changes on each tap. shopActivity and shareConfig stay null until their loads succeed;
 * until then toggleCollect and share return early.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;


import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

/**
 * 活动详情：查看、收藏/取消收藏、分享、报名、看评论。extra activityId。
 */
public class ActivityDetail extends BaseActivity {

    @InjectView(R.id.ivImage)
    ImageView ivImage;
    @InjectView(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @InjectView(R.id.tvShopName)
    TextView tvShopName;
    @InjectView(R.id.tvActivityTime)
    TextView tvActivityTime;
    @InjectView(R.id.tvActivityType)
    TextView tvActivityType;
    @InjectView(R.id.tvSignedUpCount)
    TextView tvSignedUpCount;
    @InjectView(R.id.tvDescription)
    TextView tvDescription;
    @InjectView(R.id.btnFav)
    Button btnFav;
    @InjectView(R.id.btnComment)
    Button btnComment;

    /**
     * Read from the activityId extra; it is 0 when the extra is missing.
     */
    long activityId;
    // 加载成功前为 null，收藏等它
    ShopActivity shopActivity;
    // 加载成功前为 null，分享什么也不做
    ShareConfigure shareConfig;
    ActivityDetailHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.inject(this);

        setPageTitleText("活动详情");
        showActionButton();
        setActionImage(R.drawable.share_action);
        // The action button and the options-menu item both go through share().
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        activityId = getIntent().getLongExtra("activityId", 0);
        handler = new ActivityDetailHandler(this);
        loadShareConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 报名、评论回来后人数会变，每次回到前台都重新加载
        loadActivity();
    }

    private void loadActivity() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // A load that throws sets what -1 and leaves obj unset, so the handler shows a
                    // toast and the screen keeps its previous content.
                    msg.obj = app.getActivity(activityId);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void loadShareConfig() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 2;
                    msg.obj = app.getActivityShareConfigure(activityId, false);
                } catch (Exception e) {
                    // 取不到分享配置不提示，分享按钮保持无效
                    msg.what = -2;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    void showActivity() {
        ShopActivity a = shopActivity;
        tvActivityTitle.setText(a.Title);
        tvShopName.setText(a.ShopName);
        // Shows the start and end days, each formatted as yyyy.MM.dd, joined by a long dash.
        tvActivityTime.setText(StringUtils.formatDate(a.StartTime, "yyyy.MM.dd") + "——"
                + StringUtils.formatDate(a.EndTime, "yyyy.MM.dd"));
        // 与报名页相同：正数为需付鸡毛，负数为押金，0 为免费
        if (a.Subscribe > 0) {
            tvActivityType.setText(getString(R.string.activity_type_subscription) + UIHelper.formatPointsWithUnit(a.Subscribe));
        } else if (a.Subscribe < 0) {
            // A deposit is stored as a negative number and shown as positive: Subscribe -200 is
            // displayed as the deposit label plus the formatted 200.
            tvActivityType.setText(getString(R.string.activity_type_deposit) + UIHelper.formatPointsWithUnit(-a.Subscribe));
        } else {
            tvActivityType.setText(R.string.activity_type_free);
        }
        tvSignedUpCount.setText(getString(R.string.activity_signed_up_count, a.SubCount));
        tvDescription.setText(a.Description);
        btnComment.setText(getString(R.string.activity_comment_count, a.CommentCount));
        btnFav.setText(a.IsFavorited ? R.string.activity_collected : R.string.activity_collect);

        // The first entry of ImageUrls is used, with ImageUrl as the fallback when the list is
        // null or empty. If both are blank, ivImage keeps whatever it showed before.
        String image = (a.ImageUrls != null && !a.ImageUrls.isEmpty()) ? a.ImageUrls.get(0) : a.ImageUrl;
        if (!StringUtils.isBlank(image)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(image), ivImage);
        }
    }

    @OnClick(R.id.btnFav)
    public void toggleCollect() {
        if (AppContext.currentUser == null) {
            UIHelper.showLoginPromptDialog(this);
            return;
        }
        if (shopActivity == null) return;

        // add is the opposite of the state shown at the moment of the tap.
        final boolean add = !shopActivity.IsFavorited;
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    // arg1 records the intended state, so the handler sets IsFavorited to it
                    // instead of flipping the flag.
                    msg.arg1 = add ? 1 : 0;
                    // Like MyCollections, the call carries whether it is collected now.
                    msg.obj = app.collectActivity(activityId, !add);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.btnSingUpImmediately)
    public void signUp() {
        // 未登录时 openActivitySignUp 会先打开登录
        UIHelper.openActivitySignUp(this, activityId);
    }

    @OnClick(R.id.btnComment)
    public void showComments() {
        UIHelper.openActivityCommentList(this, activityId);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shopactivity_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionShare) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void share() {
        // Does nothing until loadShareConfig has succeeded.
        if (shareConfig == null) return;

        UIHelper.showShare(this, shareConfig);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops queued results; later posts from running threads go through the weak
            // reference.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * what 0 活动，1 收藏结果（arg1 为 1 表示收藏），2 分享配置，-1 请求异常，-2 分享配置异常（忽略）
     */
    static class ActivityDetailHandler extends Handler {
        WeakReference<ActivityDetail> activityRef;

        ActivityDetailHandler(ActivityDetail activity) {
            activityRef = new WeakReference<ActivityDetail>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityDetail activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case -1:
                    ToastUtils.showToast(activity, R.string.msg_operation_failed);
                    break;
                case 0: {
                    SingleResult<ShopActivity> result = (SingleResult<ShopActivity>) msg.obj;
                    // A result counts only when it is successful and has data. Otherwise the
                    // server message is shown and any activity already displayed stays on screen.
                    if (result.isSuccess() && result.getData() != null) {
                        activity.shopActivity = result.getData();
                        activity.showActivity();
                    } else {
                        ToastUtils.showToast(activity, result.getMessage());
                    }
                    break;
                }
                case 1: {
                    NoDataResult result = (NoDataResult) msg.obj;
                    if (result.isSuccess()) {
                        // shopActivity is non-null here, because toggleCollect returns before
                        // starting a request when it is null.
                        activity.shopActivity.IsFavorited = msg.arg1 == 1;
                        activity.btnFav.setText(activity.shopActivity.IsFavorited ? R.string.activity_collected : R.string.activity_collect);
                    }
                    // The server message is shown whether the change succeeded or failed.
                    ToastUtils.showToast(activity, result.getMessage());
                    break;
                }
                case 2: {
                    SingleResult<ShareConfigure> result = (SingleResult<ShareConfigure>) msg.obj;
                    // On failure shareConfig stays null and share keeps doing nothing. what -2
                    // matches no case, so that message is dropped.
                    if (result.isSuccess()) {
                        activity.shareConfig = result.getData();
                    }
                    break;
                }
            }
        }
    }
}
