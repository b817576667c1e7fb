/*
 * Drives the one-page registration with three kinds of background request, each on its own Thread
 * posting a Message to FastRegisterHandler: the identifying-code switch query fired from onCreate,
 * the availability check followed by the send from sendVerifyCode, and userRegister from register.
 * Separately, a daemon Timer ticks countdownTask once a second into countdownHandler, which counts
 * the resend label down and re-enables it at zero. The request handler holds the page weakly and
 * dismisses the dialog tied to each send or register reply. onDestroy cancels the timer and task
 * and clears queued replies.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.exceptions.ErrorCodes;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 快速注册: mobile, SMS verify code, password and, when the server has the switch on, the
 * referrer's identifying code, all on one page. A registered user is logged in and goes on to
 * complete the profile.
 */
public class FastRegisterActivity extends BaseActivity {

    @InjectView(R.id.etMobile)
    EditText etMobile;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvResend)
    TextView tvResend;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.etReferralCode)
    EditText etReferralCode;

    /**
     * One dialog per request kind, so a failure reply can dismiss both without knowing which
     * request threw.
     */
    ProgressDialog sendingDialog;
    ProgressDialog submitDialog;
    FastRegisterHandler handler;

    /**
     * A daemon timer thread, so it does not keep the process alive; it is cancelled in onDestroy.
     */
    private Timer timer = new Timer(true);
    /**
     * Seconds left before resend is allowed again; reset to AppConfig.verifyCodeSeconds whenever a
     * countdown finishes.
     */
    int countdown;
    TimerTask countdownTask;

    /**
     * One tick a second from countdownTask. At zero the resend text becomes clickable again.
     */
    Handler countdownHandler = new Handler() {
        // Runs on the main thread, where the activity and so this Handler were created, so the
        // timer thread's ticks can update tvResend here.
        @Override
        public void handleMessage(Message msg) {
            // With a start of 3 the ticks show 2, 1 and 0, because of the pre-decrement; the
            // fourth tick finds 0, resets the value, cancels the task and restores the send text.
            if (countdown > 0) {
                tvResend.setText(String.format("(%1$s)秒后" + getString(R.string.resend_verify_code), --countdown));
            } else {
                countdown = AppConfig.verifyCodeSeconds;
                countdownTask.cancel();
                tvResend.setText(R.string.send_verify_code);
                tvResend.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_register);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_fast_register);

        countdown = AppConfig.verifyCodeSeconds;
        handler = new FastRegisterHandler(this);

        // 查询识别码开关, the referral field shows only when it is on
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 2;
                    msg.obj = app.checkIdentifyingCodeSwitch();
                } catch (Exception ex) {
                    // The field simply stays hidden.
                    msg.what = -2;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread, cancels the running countdown and drops replies already queued
        // for the handler.
        if (timer != null) {
            timer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvAgreement)
    public void showAgreement() {
        UIHelper.openRegistrationAgreement(this);
    }

    /**
     * Checks that the number is still free, then sends the code to it. Whichever reply ends the
     * request comes back as what 0.
     */
    @OnClick(R.id.tvResend)
    public void sendVerifyCode() {
        final String mobile = etMobile.getText().toString();
        // An invalid number returns before the countdown starts, so the resend text stays
        // clickable.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        // Clickability is taken away for the whole countdown, and only the countdown's end
        // restores it, even if the send fails.
        tvResend.setClickable(false);
        // Cancelling any previous task first keeps two tasks from both decrementing countdown.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendMessage(countdownHandler.obtainMessage());
            }
        };
        // No initial delay, so the first tick lands at once and the label changes immediately.
        timer.schedule(countdownTask, 0, 1000);

        sendingDialog = ProgressDialog.show(this, null, "验证码发送中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // When the availability check fails, its result is passed on unchanged and no
                    // code is sent; the handler treats it like any send reply.
                    NoDataResult result = app.checkMobileAvailable(mobile);
                    if (result.isSuccess()) {
                        result = app.sendVerifyCodeDefault(mobile);
                    }
                    msg.obj = result;
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.btRegisterComplete)
    public void register() {
        final String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        final String verifyCode = etCode.getText().toString();
        if (StringUtils.isBlank(verifyCode)) {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        }
        final String password = etPassword.getText().toString();
        if (!RegexUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        // The code is sent only when the switch query made the field visible; otherwise an empty
        // code goes out.
        final String referralCode = etReferralCode.getVisibility() == View.VISIBLE
                ? etReferralCode.getText().toString() : "";
        submitDialog = ProgressDialog.show(this, null, "提交中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    msg.obj = app.userRegister(mobile, password, verifyCode, referralCode);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * what 0: send reply; what 1: register reply; what 2: identifying-code switch; what -1: the
     * send or register request threw; what -2 (the switch request threw) is ignored.
     */
    static class FastRegisterHandler extends Handler {
        /**
         * Weak, so a reply arriving after the page is collected is dropped by the null check
         * below.
         */
        WeakReference<FastRegisterActivity> activityRef;

        FastRegisterHandler(FastRegisterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FastRegisterActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // sendingDialog is assigned in sendVerifyCode before its thread starts, so it
                    // is set whenever a what 0 reply arrives.
                    activity.sendingDialog.dismiss();
                    NoDataResult sendResult = (NoDataResult) msg.obj;
                    // Only a failed reply with DeviceBindError opens the register-fail dialog for
                    // the typed number; every other reply, success included, is toasted.
                    if (!sendResult.isSuccess() && ErrorCodes.DeviceBindError.equals(sendResult.getErrorCode())) {
                        UIHelper.openRegisterFailDialog(activity, activity.etMobile.getText().toString());
                    } else {
                        ToastUtils.showToast(activity, sendResult.getMessage());
                    }
                    break;
                case 1:
                    activity.submitDialog.dismiss();
                    SingleResult result = (SingleResult) msg.obj;
                    ToastUtils.showToast(activity, result.getMessage());
                    if (result.isSuccess()) {
                        // On success the profile page opens and this page finishes, so back does
                        // not return to registration.
                        UIHelper.openMyProfile(activity, true);
                        activity.finish();
                    }
                    break;
                case 2:
                    // A successful switch query means the switch is on; a failure leaves the field
                    // hidden and its value unsent.
                    if (((NoDataResult) msg.obj).isSuccess()) {
                        activity.etReferralCode.setVisibility(View.VISIBLE);
                    }
                    break;
                case -1:
                    // Both dialogs are dismissed because the reply does not say which request
                    // threw.
                    if (activity.sendingDialog != null)
                        activity.sendingDialog.dismiss();
                    if (activity.submitDialog != null)
                        activity.submitDialog.dismiss();
                    ToastUtils.showToast(activity, R.string.msg_request_error);
                    break;
            }
        }
    }
}
