/*
 * Shows the details of one activity sign-up. onCreate reads the signUpId extra, shows a progress
 * dialog and calls loadSignUpDetail. That method creates the handler and then starts a thread,
 * which fetches the detail through app and posts it back to the handler. The handler then calls
 * showSignUpDetail on the main thread, and that method fills the views and attaches click
 * listeners that hold the loaded detail. onDestroy drops queued messages and dismisses the dialog.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpDetail;

public class UserCenterSignUpDetail extends BaseActivity {

    @InjectView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @InjectView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @InjectView(R.id.tv_activity_type)
    TextView tvActivityType;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ib_mobile)
    ImageButton ibMobile;
    @InjectView(R.id.v_phone_address_divider)
    View vPhoneAddressDivider;
    @InjectView(R.id.tv_sign_up_time)
    TextView tvSignUpTime;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_sign_up_id)
    TextView tvSignUpId;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.btn_scan)
    Button btnScan;

    /**
     * Read from the intent; 0 means no id was supplied.
     */
    private long signUpId;

    /**
     * Shared with the handler, which dismisses it when the load result arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Created lazily and reused; the load thread reads it directly, so it must be set before the
     * thread starts.
     */
    UserCenterSignUpDetail$SignUpDetailHandler handler;

    private void loadSignUpDetail(long signUpId) {
        // A zero id cannot be fetched, so the dialog is closed and an error toast is shown without
        // starting a thread.
        if (signUpId == 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.showToast(this, R.string.msg_signup_detail_missing);
            return;
        }
        // Must come before start, because run dereferences activity.handler at once.
        if (handler == null) {
            handler = new UserCenterSignUpDetail$SignUpDetailHandler(this);
        }
        // The thread holds a strong reference to the activity until the fetch returns.
        new LoadSignUpDetailThread(this, signUpId).start();
    }

    /**
     * Runs on the main thread through the handler; a null detail shows the missing-detail toast
     * and leaves the views unchanged.
     */
    void showSignUpDetail(ActivitySignUpDetail detail) {
        if (detail == null) {
            ToastUtils.showToast(this, R.string.msg_signup_detail_missing);
            return;
        }
        // Only the fixed registered-state text switches the button to the show-QR-code label; any
        // other status is shown as the button text itself.
        if (detail.Status.equals("已报名")) {
            btnScan.setText(R.string.btn_show_qrcode);
        } else {
            btnScan.setText(detail.Status);
        }
        tvActivityTitle.setText(detail.ActivityTitle);
        tvActivityTitle.setOnClickListener(new OpenActivityDetailClickListener(this, detail));
        // The time is set only when both ends are non-blank; otherwise the layout's text stays.
        if (!StringUtils.isBlank(detail.SubStartTime) && !StringUtils.isBlank(detail.SubEndTime)) {
            tvActivityTime.setText(detail.SubStartTime + "——" + detail.SubEndTime);
        }
        // The sign of Subscribe selects the type: for example 30 shows as subscription 30, -50
        // shows as deposit 50 after negating, and 0 shows as free.
        if (detail.Subscribe > 0) {
            tvActivityType.setText(getString(R.string.activity_type_subscription) + UIHelper.formatPointsWithUnit(detail.Subscribe));
        } else if (detail.Subscribe < 0) {
            tvActivityType.setText(getString(R.string.activity_type_deposit) + UIHelper.formatPointsWithUnit(0 - detail.Subscribe));
        } else {
            tvActivityType.setText(getString(R.string.activity_type_free, detail.Subscribe));
        }
        tvShopName.setText(detail.ShopName);
        tvShopName.setOnClickListener(new OpenShopDetailClickListener(this, detail));
        tvAddress.setText(detail.ShopAddress);
        tvAddress.setOnClickListener(new OpenMapClickListener(this, detail));
        // The phone button and its divider are shown or hidden together, and the dial listener is
        // attached only when at least one phone exists.
        if (detail.Phones != null && !detail.Phones.isEmpty()) {
            ibMobile.setVisibility(View.VISIBLE);
            vPhoneAddressDivider.setVisibility(View.VISIBLE);
            ibMobile.setOnClickListener(new DialPhoneClickListener(this, detail));
        } else {
            ibMobile.setVisibility(View.GONE);
            vPhoneAddressDivider.setVisibility(View.GONE);
        }
        tvSignUpTime.setText(getString(R.string.lbl_signup_time, detail.Createtime));
        tvName.setText(getString(R.string.lbl_signup_name, detail.Name));
        tvMobile.setText(getString(R.string.lbl_signup_mobile, detail.Mobile));
        tvSignUpId.setText(getString(R.string.lbl_signup_id, String.valueOf(detail.SignUpId)));
        // A null remark leaves the remark view with its layout text.
        if (detail.Remark != null) {
            tvRemark.setText(getString(R.string.lbl_signup_remark, detail.Remark));
        }
    }

    /**
     * Opens the user's own QR code; the injector routes the button's clicks here through a
     * debouncing listener.
     */
    @OnClick(R.id.btn_scan)
    public void scan() {
        UIHelper.openMyQRCode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usercenter_signup_detail);
        ButterKnife.inject(this);
        setPageTitleText("报名详情");

        // Defaults to 0 when the extra is absent, which loadSignUpDetail reports as missing.
        signUpId = getIntent().getLongExtra("signUpId", 0);
        // Indeterminate dialog; it is dismissed by the handler, by the zero-id branch, or in
        // onDestroy.
        progressDialog = ProgressDialog.show(this, null, "加载中", true);
        loadSignUpDetail(signUpId);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes all queued messages, so a result that arrives late is not
            // delivered to a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissing a dialog that is still showing before the activity goes away avoids a
        // leaked-window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the detail off the main thread and always posts exactly one message to the handler.
     */
    static class LoadSignUpDetailThread extends Thread {
        final UserCenterSignUpDetail activity;
        final long signUpId;

        LoadSignUpDetailThread(UserCenterSignUpDetail activity, long signUpId) {
            super();
            this.activity = activity;
            this.signUpId = signUpId;
        }

        @Override
        public void run() {
            Message msg = this.activity.handler.obtainMessage();

            try {
                // what is 0 on success and -1 on failure, but the handler checks only obj, which
                // stays null when the fetch throws.
                msg.what = 0;
                msg.obj = this.activity.app.getActivitySignUpDetail(this.signUpId);
            } catch (Exception e) {
                msg.what = -1;
            }
            // Sent on failure too, so the handler still dismisses the progress dialog.
            this.activity.handler.sendMessage(msg);
        }
    }

    /**
     * Static with explicit references; clicking the title opens the activity's detail page.
     */
    static class OpenActivityDetailClickListener implements View.OnClickListener {
        final UserCenterSignUpDetail activity;
        final ActivitySignUpDetail detail;

        OpenActivityDetailClickListener(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
            this.activity = activity;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            // A zero ActivityId is treated as missing data and opens nothing.
            if (this.detail.ActivityId == 0) {
                ToastUtils.showToast(this.activity, R.string.msg_signup_detail_missing);
                return;
            }
            UIHelper.openActivityDetail(this.activity, this.detail.ActivityId);
        }
    }

    static class OpenShopDetailClickListener implements View.OnClickListener {
        final UserCenterSignUpDetail activity;
        final ActivitySignUpDetail detail;

        OpenShopDetailClickListener(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
            this.activity = activity;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            // A zero ShopId is treated as missing data and opens nothing.
            if (this.detail.ShopId == 0) {
                ToastUtils.showToast(this.activity, R.string.msg_signup_detail_missing);
                return;
            }
            UIHelper.openShopDetail(this.activity, this.detail.ShopId);
        }
    }

    static class OpenMapClickListener implements View.OnClickListener {
        final UserCenterSignUpDetail activity;
        final ActivitySignUpDetail detail;

        OpenMapClickListener(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
            this.activity = activity;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            // Passes the shop's coordinates and address to the map screen.
            UIHelper.openMap(this.activity, this.detail.ShopLatitude, this.detail.ShopLongitude, this.detail.ShopAddress);
        }
    }

    static class DialPhoneClickListener implements View.OnClickListener {
        final UserCenterSignUpDetail activity;
        final ActivitySignUpDetail detail;

        DialPhoneClickListener(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
            this.activity = activity;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            // Index 0 is present, because this listener is attached only when Phones is non-empty.
            UIHelper.dialPhone(this.activity, this.detail.Phones.get(0));
        }
    }
}
