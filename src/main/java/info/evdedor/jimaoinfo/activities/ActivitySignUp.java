/*
 * Sign-up screen for a shop activity: it shows the activity's title, shop, dates and points
 * alongside the current user's name, mobile and gender, then submits a registration. The activity
 * comes either as a serialized extra or as an id, which a background thread uses to fetch it. Both
 * network calls run on plain threads and post their outcome to ActivitySignUpHandler. That handler
 * closes the matching progress dialog and updates the views on the thread that created it. handler
 * must exist before loadActivity or submitSignUp runs, and submitting reads shopActivity.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpResult;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.SingleResult;

public class ActivitySignUp extends BaseActivity {

    @InjectView(R.id.etName)
    TextView etName;
    @InjectView(R.id.tvMobile)
    TextView tvMobile;
    @InjectView(R.id.etRemark)
    EditText etRemark;
    @InjectView(R.id.rgGender)
    RadioGroup rgGender;
    @InjectView(R.id.rbMale)
    RadioButton rbMale;
    @InjectView(R.id.rbFemale)
    RadioButton rbFemale;
    @InjectView(R.id.tvActivityName)
    TextView tvActivityName;
    @InjectView(R.id.tvShopName)
    TextView tvShopName;
    @InjectView(R.id.tvActivityTime)
    TextView tvActivityTime;
    @InjectView(R.id.tvActivityType)
    TextView tvActivityType;
    @InjectView(R.id.tvPoints)
    TextView tvPoints;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Created in onCreate on the main thread, so results posted by the worker threads are handled
     * there and may touch views.
     */
    ActivitySignUpHandler handler;
    ShopActivity shopActivity;

    /**
     * Kept as fields so the handler and onDestroy can dismiss them; each request replaces the
     * previous one.
     */
    ProgressDialog loadDialog;
    ProgressDialog submitDialog;

    ActivitySignUpResult signUpResult = new ActivitySignUpResult();

    /**
     * If app.getActivity throws, the message becomes HANDLER_ERROR with obj left null; otherwise
     * obj holds the SingleResult it returned.
     */
    private void loadActivity(final long activityId) {
        loadDialog = ProgressDialog.show(this, null, "加载中");
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    message.what = ActivitySignUpHandler.HANDLER_LOAD_ACTIVITY;
                    message.obj = app.getActivity(activityId);
                } catch (Exception e) {
                    message.what = ActivitySignUpHandler.HANDLER_ERROR;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    private void submitSignUp(final String name, final String mobile, final String remarks, final int gender) {
        submitDialog = ProgressDialog.show(this, null, "提交中", true);
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    message.what = ActivitySignUpHandler.HANDLER_SUBMIT;
                    // If shopActivity is still null, this dereference throws inside the try and
                    // the user sees the connection error toast.
                    message.obj = app.signUpActivity(name, mobile, remarks, gender, shopActivity.Id);
                } catch (Exception e) {
                    message.what = ActivitySignUpHandler.HANDLER_ERROR;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Fills the views from shopActivity and AppContext.currentUser and changes nothing when no
     * user is logged in; shopActivity must already be set.
     */
    final void refreshViews() {
        if (AppContext.currentUser != null) {
            tvActivityName.setText(shopActivity.Title);
            tvShopName.setText(shopActivity.ShopName);
            String time = StringUtils.formatDate(shopActivity.StartTime, "yyyy.MM.dd") + "——"
                    + StringUtils.formatDate(shopActivity.EndTime, "yyyy.MM.dd");
            tvActivityTime.setText(time);
            tvMobile.setText(AppContext.currentUser.Mobile);
            etName.setText(AppContext.currentUser.NickName);
            // Gender 2 selects female; any other value falls back to male.
            if (AppContext.currentUser.Gender == 2) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }
            // The sign of Subscribe picks the label: a positive value costs points, a negative one
            // grants them, and zero is free.
            if (shopActivity.Subscribe > 0) {
                tvActivityType.setText(getString(R.string.activity_type_subscription) + UIHelper.formatPointsWithUnit(shopActivity.Subscribe));
                tvPoints.setText(getString(R.string.pay) + UIHelper.formatPointsWithUnit(shopActivity.Subscribe));
            } else if (shopActivity.Subscribe < 0) {
                // Negated so a deposit shows as a positive amount; for example, Subscribe -50
                // displays 50 after the plus label.
                double points = -shopActivity.Subscribe;
                tvActivityType.setText(getString(R.string.activity_type_deposit) + UIHelper.formatPointsWithUnit(points));
                tvPoints.setText(getString(R.string.plus) + UIHelper.formatPointsWithUnit(points));
            } else {
                tvActivityType.setText(getString(R.string.activity_type_free));
                tvPoints.setText(getString(R.string.activity_type_free));
            }
        }
    }

    @OnClick(R.id.tvChangeMobile)
    public void changeMobile() {
        Intent intent = new Intent(this, ValidateMobile.class);
        // Request code 7 must match the case handled in onActivityResult.
        startActivityForResult(intent, 7);
    }

    @OnClick(R.id.tvShopName)
    public void showShopDetail() {
        // shopActivity stays null until loading succeeds, and a CorrelationId of 0 leaves no shop
        // to open.
        if (shopActivity == null || shopActivity.CorrelationId == 0) {
            ToastUtils.showToast(this, R.string.activity_not_found_message);
            return;
        }

        UIHelper.openShopDetail(this, shopActivity.CorrelationId);
    }

    @OnClick(R.id.btnSubmit)
    public void checkAndSignUp() {
        String name = etName.getText().toString();
        String mobile = tvMobile.getText().toString();
        // Only the mobile is validated; the name and remarks are sent as typed, even when empty.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.error_mobile_invalid);
            tvMobile.requestFocus();
            return;
        }

        String remarks = etRemark.getText().toString();
        // Any other checked id, including -1 when nothing is selected, is sent as 1.
        int gender = rgGender.getCheckedRadioButtonId() == R.id.rbFemale ? 2 : 1;
        submitSignUp(name, mobile, remarks, gender);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results are ignored, leaving the shown mobile unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7: {
                    String mobile = intent.getStringExtra("mobile");
                    // The returned number is checked again before it replaces the one
                    // checkAndSignUp will submit.
                    if (RegexUtils.isMobile(mobile)) {
                        tvMobile.setText(mobile);
                    } else {
                        ToastUtils.showToast(this, "手机号无效，请重新验证");
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Views must be bound before refreshViews or the handler touch them.
        ButterKnife.inject(this);

        setPageTitleText("报名");

        // Created before either load path runs, so a worker thread never posts to a null handler.
        handler = new ActivitySignUpHandler(this);
        shopActivity = (ShopActivity) getIntent().getSerializableExtra("activity");
        if (shopActivity == null) {
            Intent intent = getIntent();
            // A missing or zero id falls through to the data URI.
            long activityId = intent.getLongExtra("activityId", 0);
            if (activityId == 0) {
                // The activity id is the last path segment of the data URI
                String url = intent.getDataString();
                // For example, a data string ending in /1024 yields the id 1024.
                String numberString = url.substring(url.lastIndexOf("/") + 1, url.length());
                activityId = Long.parseLong(numberString);
            }
            loadActivity(activityId);
        } else {
            refreshViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops a late result from updating or finishing a destroyed
        // screen, and dismissing the dialogs avoids leaking their windows.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (loadDialog != null) loadDialog.dismiss();
        if (submitDialog != null) submitDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed screen
     * alive. Messages that arrive after the screen is collected are dropped.
     */
    static class ActivitySignUpHandler extends Handler {
        WeakReference<ActivitySignUp> activityRef;

        public static final int HANDLER_ERROR = -1;
        public static final int HANDLER_SUBMIT = 0;
        public static final int HANDLER_LOAD_ACTIVITY = 1;

        public ActivitySignUpHandler(ActivitySignUp activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private void handleSignUpResult(Message message, ActivitySignUp activity) {
            if (activity.submitDialog != null) {
                activity.submitDialog.dismiss();
            }
            if (message.what == HANDLER_ERROR) {
                ToastUtils.showToast(activity, R.string.connect_shop_message);
            } else {
                // obj is the SingleResult returned by app.signUpActivity in submitSignUp.
                SingleResult<ActivitySignUpResult> result = (SingleResult<ActivitySignUpResult>) message.obj;
                if (result.isSuccess()) {
                    // On success the result is stored and handed to the success screen, and this
                    // screen closes.
                    activity.signUpResult = result.getData();
                    activity.btnSubmit.setEnabled(false);
                    UIHelper.openSignUpSuccess(activity, activity.signUpResult);
                    activity.finish();
                } else {
                    UIHelper.showInfoDialog(activity, result.getMessage());
                }
            }
        }

        private void handleActivityLoaded(Message message, ActivitySignUp activity) {
            if (activity.loadDialog != null) {
                activity.loadDialog.dismiss();
            }
            SingleResult<ShopActivity> result = (SingleResult<ShopActivity>) message.obj;
            // On failure shopActivity stays null, so the views keep their layout defaults and
            // tapping the shop name shows the not-found toast.
            if (!result.isSuccess() || result.getData() == null) {
                ToastUtils.showToast(activity, R.string.activity_not_found_message);
            } else {
                activity.shopActivity = result.getData();
                activity.refreshViews();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySignUp activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == HANDLER_ERROR) {
                // The failed request is unknown here, so close whichever progress dialog is open
                if (activity.loadDialog != null) activity.loadDialog.dismiss();
                if (activity.submitDialog != null) activity.submitDialog.dismiss();
                ToastUtils.showToast(activity, R.string.connect_shop_message);
                return;
            }

            // Codes other than these two are ignored.
            switch (msg.what) {
                case HANDLER_SUBMIT:
                    handleSignUpResult(msg, activity);
                    break;
                case HANDLER_LOAD_ACTIVITY:
                    handleActivityLoaded(msg, activity);
                    break;
            }
        }
    }
}
