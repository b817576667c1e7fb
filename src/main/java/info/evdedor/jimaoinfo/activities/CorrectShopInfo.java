/*
 * Collects a shop-information correction and a contact mobile number, and submits them as
 * feedback. onCreate binds the fields, shows the base activity's button labelled to submit and
 * wired to submitCorrection, reads the shop id and name from the intent, and pre-fills the mobile
 * number for a logged-in user. submitCorrection validates the input locally, runs the network call
 * on a worker thread, and posts the result to a main-thread Handler.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

public class CorrectShopInfo extends BaseActivity {
    @InjectView(R.id.etContent) EditText etContent;
    @InjectView(R.id.etMobile) EditText etMobile;

    long shopId;
    String shopName;

    public void submitCorrection() {
        final String content = etContent.getText().toString();
        // Blank content stops here with a toast, and nothing is sent.
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, R.string.name_null);
            return;
        }
        final String mobile = etMobile.getText().toString();
        // The mobile number is validated even when it was pre-filled from the current user.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.feedback_mobile_hint);
            return;
        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -1 means the worker caught an exception; otherwise the server's message is
                // shown, and the screen closes only on success.
                if(msg.what == -1)
                    ToastUtils.showToast(CorrectShopInfo.this, R.string.has_error);
                else
                {
                    NoDataResult result = (NoDataResult)msg.obj;
                    ToastUtils.showToast(CorrectShopInfo.this, result.getMessage());
                    if(result.isSuccess()) {
                        finish();
                    }
                }
            }
        };
        new Thread(){
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage();
                try {
                    // Set to 0 first so that an exception in feedBack can overwrite it with -1.
                    msg.what = 0;
                    // The correction is sent as feedback tagged with the shop id and name
                    msg.obj = app.feedBack(mobile, "【商家信息纠错_" + shopId + "_" + shopName + "】" + content, AppContext.currentUser != null ? AppContext.currentUser.NickName : "未知");
                }
                catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_shop_info);
        ButterKnife.inject(this);

        setPageTitle(R.string.correct_shop_info_title);
        showButton();
        setButtonText("提交");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCorrection();
            }
        });
        // Missing extras give 0 and null, which end up in the tag as text; for example, id 12,
        // name "A" and content "x" produce "【商家信息纠错_12_A】x".
        shopId = getIntent().getLongExtra("shopId", 0);
        shopName = getIntent().getStringExtra("shopName");

        // The mobile field is pre-filled only when a user is logged in; otherwise it stays as the
        // layout left it.
        if (AppContext.currentUser != null) {
            etMobile.setText(AppContext.currentUser.Mobile);
        }
    }
}
