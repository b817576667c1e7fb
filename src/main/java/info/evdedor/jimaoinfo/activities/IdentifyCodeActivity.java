/*
 * Second registration page: onCreate reads the mobile, fires the identifying-code switch query and
 * calls sendVerifyCode at once, so the first code goes out on arrival. Each request runs on its
 * own Thread and posts a Message to IdentifyCodeHandler, which dismisses the matching dialog and
 * acts on the result; a passed check carries the mobile, the typed code and, if shown, the
 * referral code forward. A daemon Timer ticks countdownTask into countdownHandler once a second to
 * count the resend label down. onDestroy cancels the timer and task and drops queued replies.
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
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.exceptions.ErrorCodes;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册第二步: the SMS verify code for the mobile from the "mobile" extra, plus the referrer's
 * identifying code when the server has that switch on. A checked code goes on to
 * SetPasswordActivity. A device that already has an account gets RegisterFailDialog.
 */
public class IdentifyCodeActivity extends BaseActivity {

    @InjectView(R.id.tvTips)
    TextView tvTips;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvResend)
    TextView tvResend;
    @InjectView(R.id.etReferralCode)
    EditText etReferralCode;

    /**
     * From the "mobile" extra; used as given for the tips text, sending and verifying.
     */
    String mobile;
    ProgressDialog sendingDialog;
    ProgressDialog verifyingDialog;
    IdentifyCodeHandler handler;

    /**
     * Daemon timer thread, cancelled in onDestroy.
     */
    private Timer timer = new Timer(true);
    int countdown;
    TimerTask countdownTask;

    /**
     * One tick a second from countdownTask. At zero the resend text becomes clickable again.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // From a start of 60 the label reads 59 down to 0 over sixty ticks; the sixty-first
            // tick finds 0, resets countdown, cancels the task and makes the text clickable.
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
        setContentView(R.layout.activity_identify_code);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_identify_code);

        mobile = getIntent().getStringExtra("mobile");
        tvTips.setText(getString(R.string.verify_code_tips, mobile));
        countdown = AppConfig.verifyCodeSeconds;
        handler = new IdentifyCodeHandler(this);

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

        // Called after handler is created, since the send thread posts its reply to it; this also
        // starts the first countdown.
        sendVerifyCode();
    }

    @Override
    protected void onDestroy() {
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

    @OnClick(R.id.tvResend)
    public void sendVerifyCode() {
        // No number check here; the mobile comes from the extra rather than from user input.
        tvResend.setClickable(false);
        // Cancelling the old task keeps two tasks from decrementing countdown together.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendMessage(countdownHandler.obtainMessage());
            }
        };
        // Zero delay, so the first tick comes at once and the label changes as soon as the send
        // starts.
        timer.schedule(countdownTask, 0, 1000);

        sendingDialog = ProgressDialog.show(this, null, "验证码发送中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.sendVerifyCodeDefault(mobile);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.btnNext)
    public void next() {
        final String verifyCode = etCode.getText().toString();
        // A blank code toasts and sends nothing; otherwise the typed code is checked for this
        // mobile.
        if (StringUtils.isBlank(verifyCode)) {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        }
        verifyingDialog = ProgressDialog.show(this, null, "验证中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    msg.obj = app.checkVerifyCode(mobile, verifyCode);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * what 0: send reply; what 1: verify reply; what 2: identifying-code switch; what -1: the
     * send or verify request threw; what -2 (the switch request threw) is ignored.
     */
    static class IdentifyCodeHandler extends Handler {
        /**
         * Weak, so a reply for a collected page is dropped by the null check below.
         */
        WeakReference<IdentifyCodeActivity> activityRef;

        IdentifyCodeHandler(IdentifyCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IdentifyCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // sendingDialog is assigned before the send thread starts, so it is set by the
                    // time a what 0 reply arrives.
                    activity.sendingDialog.dismiss();
                    handleSendResult((NoDataResult) msg.obj, activity);
                    break;
                case 1:
                    // verifyingDialog is likewise assigned before the verify thread starts.
                    activity.verifyingDialog.dismiss();
                    handleVerifyResult((NoDataResult) msg.obj, activity);
                    break;
                case 2:
                    // Success means the switch is on and the referral field appears; a failure, or
                    // a thrown query (what -2, with no case), leaves it hidden.
                    if (((NoDataResult) msg.obj).isSuccess()) {
                        activity.etReferralCode.setVisibility(View.VISIBLE);
                    }
                    break;
                case -1:
                    // Both dialogs are closed because a -1 reply does not say which request threw.
                    if (activity.sendingDialog != null)
                        activity.sendingDialog.dismiss();
                    if (activity.verifyingDialog != null)
                        activity.verifyingDialog.dismiss();
                    ToastUtils.showToast(activity, R.string.msg_request_error);
                    break;
            }
        }

        private void handleSendResult(NoDataResult result, IdentifyCodeActivity activity) {
            // Only a failed send with DeviceBindError opens the register-fail dialog; any other
            // reply, success included, is toasted.
            if (!result.isSuccess() && ErrorCodes.DeviceBindError.equals(result.getErrorCode())) {
                UIHelper.openRegisterFailDialog(activity, activity.mobile);
            } else {
                ToastUtils.showToast(activity, result.getMessage());
            }
        }

        private void handleVerifyResult(NoDataResult result, IdentifyCodeActivity activity) {
            if (result.isSuccess()) {
                // The referral code is read when the check passes, and only if the field is
                // visible; a hidden field gives empty text.
                String referralCode = activity.etReferralCode.getVisibility() == View.VISIBLE
                        ? activity.etReferralCode.getText().toString() : "";
                // Passes the mobile, the text currently in etCode and the referral code on to the
                // password page.
                UIHelper.openSetPassword(activity, activity.mobile,
                        activity.etCode.getText().toString(), referralCode);
            } else {
                // A failed check keeps the user on this page with the server's message.
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
    }
}
