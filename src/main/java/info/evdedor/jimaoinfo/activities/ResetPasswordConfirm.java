/*
 * Runs the second step of password recovery. It sends a verification code to the phone number
 * passed in the intent, shows a resend countdown, and fills the code field from incoming SMS. It
 * then hands the phone and code to the reset screen. A timer task posts to countdownHandler every
 * second so the label updates on the main thread, and the send itself runs on a worker thread that
 * reports through ResetPasswordConfirmHandler. countdown and phone are saved to AppConfig in
 * onDestroy and read back in onCreate, so reopening the screen for the same number resumes the
 * countdown instead of sending again.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.receivers.SmsContentObserver;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPasswordConfirm extends BaseActivity {
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;

    @InjectView(R.id.tv_resend)
    TextView tvResend;

    @InjectView(R.id.tv_tips)
    TextView tvTips;

    ProgressDialog sendingDialog;
    ProgressDialog resetDialog;

    String phone;
    /**
     * Seconds left before resend is enabled. AppConfig.verifyCodeSeconds holds the full length and
     * marks the idle state.
     */
    int countdown;
    ResetPasswordConfirmHandler resetHandler;
    TimerTask countdownTask;

    /**
     * A daemon timer, so its thread does not keep the process alive; once it is cancelled in
     * onDestroy it cannot schedule again.
     */
    private Timer timer = new Timer(true);

    //Handler to update verify button text
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the value after decrementing: if countdown is 60, the first tick
            // reads "(59)". A tick that finds 0 restores the full length, stops the task and
            // re-enables resend.
            if (countdown > 0) {
                tvResend.setText(getString(R.string.resend) + String.format("(%1$s)", --countdown));
            } else {
                countdown = AppConfig.verifyCodeSeconds;
                countdownTask.cancel();

                tvResend.setText(R.string.resend);
                tvResend.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password_confirm);
        ButterKnife.inject(this);
        setPageTitleText("找回密码");

        smsObserver = new SmsContentObserver(this, smsHandler);

        phone = getIntent().getStringExtra("phone");
        // Picks up the value saved by the last onDestroy, so a running countdown carries over.
        countdown = AppConfig.verifyCountdown;

        sendVerifyCode();

        tvTips.setText(getString(R.string.verify_code_tips, phone));
    }

    @Override
    protected void onDestroy() {
        // Saved so the next instance can tell whether this number is still inside its countdown.
        AppConfig.verifyCountdown = countdown;
        AppConfig.verifyCodeMobile = phone;

        if (this.timer != null) {
            this.timer.cancel();
        }

        if (countdownTask != null) {
            countdownTask.cancel();
        }

        if (resetHandler != null) {
            resetHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    //==============================================================================================
    //region Observe sms

    private ContentObserver smsObserver;

    private void registerSmsObserver() {
        Uri SMS_INBOX = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
    }

    private void unregisterSmsObserver() {
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only what 0 with a payload fills the field, using the text of obj as it is.
                if (msg.what == 0 && msg.obj != null) {
                    String body = msg.obj.toString();
                    etVerifyCode.setText(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //endregion

    //==============================================================================================
    // Buttons Click Handler

    @OnClick(R.id.tv_resend)
    public void sendVerifyCode() {
        //Disable button
        tvResend.setEnabled(false);

        //Reset countdown
        if (countdownTask != null) {
            // Cancelling the old task keeps a single task ticking, so the label drops once per
            // second and not faster.
            countdownTask.cancel();
        }

        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message m = countdownHandler.obtainMessage();
                countdownHandler.sendMessage(m);
            }
        };

        // Ticks at once and then every 1000 ms. The tick is posted to the main thread, so it
        // cannot change countdown before the check below runs.
        timer.schedule(countdownTask, 0, 1000);

        //If last send is not done, ignore this send request.
        if (countdown < AppConfig.verifyCodeSeconds && phone.equals(AppConfig.verifyCodeMobile)) {
            // A countdown below full length for the same number means a code went out recently, so
            // the timer keeps counting and nothing is sent again.
            return;
        }

        //Send verify code
        sendingDialog = ProgressDialog.show(this, null, "验证码发送中…", false);

        if (resetHandler == null) {
            resetHandler = new ResetPasswordConfirmHandler(this);
        }

        // The request runs off the main thread; an exception is reported as what -1 with the
        // exception itself as obj.
        new Thread() {
            @Override
            public void run() {
                Message msg = resetHandler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.sendVerifyCodeDefault(phone);
                } catch (Exception e) {
                    msg.what = -1;
                    msg.obj = e;
                }
                resetHandler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.btn_reset)
    public void resetPassword() {
        String verifyCode = etVerifyCode.getText().toString();

        //region Validate inputs

        if (StringUtils.isEmpty(verifyCode)) {
            // Only emptiness is checked here; the code is passed on as typed.
            ToastUtils.showToast(this, R.string.verify_code_is_null);
            return;
        }

        //endregion

        //region Start Reset
        UIHelper.openResetPassword(this, phone, verifyCode);

        //endregion
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and unregistered in onStop.
        registerSmsObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the observer is not left registered while the
        // screen is stopped.
        unregisterSmsObserver();
    }
}
