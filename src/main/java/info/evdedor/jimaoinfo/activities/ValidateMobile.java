/*
 * Verifies a mobile number by SMS code and returns the number to the caller with RESULT_OK.
 * sendVerifyCode checks the number, starts a one-second countdown on the resend label and asks the
 * server for a code on a worker thread. An SmsContentObserver, registered only between onStart and
 * onStop, can fill the code field through smsCodeHandler. verify sends the number and code on
 * another worker thread. Both requests report back through one ValidateMobileHandler, which holds
 * the activity weakly, dismisses both dialogs and dispatches on msg.what.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.receivers.SmsContentObserver;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ValidateMobile extends BaseActivity {
    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;
    @InjectView(R.id.tv_resend)
    TextView tvResend;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    private ContentObserver smsObserver;
    /**
     * Daemon timer shared by every countdown task; it is cancelled in onDestroy.
     */
    private Timer timer = new Timer(true);

    /**
     * Seconds left before resend is allowed again; it starts at AppConfig.verifyCodeSeconds and is
     * reset to that value when it reaches 0.
     */
    int countdown;
    TimerTask countdownTask;
    /**
     * Each tick decrements the counter before showing it. With 60 seconds the first tick shows 59
     * and the last shows 0. One more tick then resets the counter, cancels the task and makes the
     * label clickable again.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown > 0) {
                tvResend.setText(String.format("(%1$s)秒后" + getString(R.string.resend_verify_code), --countdown));
            }
            else {
                countdown = AppConfig.verifyCodeSeconds;
                countdownTask.cancel();
                tvResend.setText(R.string.send_verify_code);
                tvResend.setClickable(true);
            }
        }
    };

    /**
     * 注册短信变化监听
     */
    private void registerSmsObserver()
    {
        // Observed with notifyForDescendants true, so changes under any sub-URI of the SMS
        // provider trigger the observer.
        Uri CONTENT_SMS = Uri.parse("content://sms");
        //注册短信变化监听
        this.getContentResolver().registerContentObserver(CONTENT_SMS, true,
                smsObserver);
    }

    /**
     * 反注册短信变化监听
     */
    private void unregisterSmsObserver()
    {
        this.getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * Only a what-0 message with a non-null obj is used; its text becomes the verification code.
     */
    private Handler smsCodeHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)//handler 接收到消息后就会执行此方法
        {
            try
            {
                if (msg.what == 0&&msg.obj!=null){
                    etVerifyCode.setText(msg.obj.toString());
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    @OnClick(R.id.tv_resend)
    public void sendVerifyCode() {
        String value = etMobile.getText().toString();
        if (!RegexUtils.isMobile(value))
        {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        // Taps during the countdown are ignored until the countdown handler re-enables the label.
        tvResend.setClickable(false);
        // Cancelling the previous task keeps two tasks from ticking at once, which would count
        // down twice per second.
        if(countdownTask!=null){
            countdownTask.cancel();
        }
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = countdownHandler.obtainMessage();
                countdownHandler.sendMessage(msg);
            }
        };
        // No initial delay, so the first tick runs at once, then every 1000 ms.
        timer.schedule(countdownTask, 0, 1000);
        // For AppConfig.verifyCodeMobile, when a countdown is already under way, no new code is
        // requested. Only the ticking resumes, from the current value.
        if (countdown < AppConfig.verifyCodeSeconds && etMobile.getText().toString().equals(AppConfig.verifyCodeMobile))
            return;
        // This dialog is dismissed by ValidateMobileHandler when any reply arrives.
        this.sendingDialog = ProgressDialog.show(this, null, "验证码发送中…", false);
        // One handler is created lazily and shared by the send and verify requests.
        if (handler == null)
            handler = new ValidateMobileHandler(this);
        Thread thread = new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // A what-0 reply is routed to showError, which toasts the result's message.
                    msg.obj = app.sendVerifyCodeDefault(etMobile.getText().toString());
                } catch (Exception ex) {
                    msg.what = -1;
                    // The exception travels in obj, but the handler shows only a generic network
                    // toast for what -1.
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        };
        thread.start();
    }

    @OnClick(R.id.btn_ok)
    public void verify() {
        final String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobile(mobile))
        {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        final String verifyCode = etVerifyCode.getText().toString();
        // A mobile number that fails the check, or a blank code, stops here with a toast, and no
        // request is sent.
        if (StringUtils.isBlank(verifyCode))
        {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        }
        this.verifyingDialog = ProgressDialog.show(this, null, "验证中…", false);
        if (handler == null)
            handler = new ValidateMobileHandler(this);
        Thread thread = new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // What 1 routes the reply to handleVerifyResult.
                    msg.what = 1;
                    msg.obj = app.checkVerifyCode(mobile, verifyCode);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        };
        thread.start();
    }

    ProgressDialog sendingDialog;
    ProgressDialog verifyingDialog;
    ValidateMobileHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_mobile);
        ButterKnife.inject(this);
        setPageTitleText("验证手机号");

        smsObserver = new SmsContentObserver(this, smsCodeHandler);
        countdown = AppConfig.verifyCodeSeconds;
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and task ends further ticks. Clearing the handler's queue drops
        // replies that arrive after destroy, and dismissing the dialogs closes them with the
        // activity.
        if(timer!=null){
            timer.cancel();
        }
        if(countdownTask!=null){
            countdownTask.cancel();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(sendingDialog!=null){
            sendingDialog.dismiss();
        }
        if(verifyingDialog!=null){
            verifyingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // register sms listener
        registerSmsObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with registration in onStart, so the observer is active only
        // while the screen is visible.
        unregisterSmsObserver();
    }

    static class ValidateMobileHandler extends Handler {

        /**
         * A weak reference does not keep the activity alive, so a late reply does not hold a
         * destroyed screen; such replies are simply dropped.
         */
        WeakReference<ValidateMobile> activityRef;

        ValidateMobileHandler(ValidateMobile validateMobile) {
            this.activityRef = new WeakReference<>(validateMobile);
        }

        private void showError(Message msg, ValidateMobile activity) {
            // The server's message is shown whatever the outcome, success included.
            NoDataResult rs = (NoDataResult) msg.obj;
            ToastUtils.showToast(activity, rs.getMessage());
        }

        private void handleVerifyResult(Message msg, ValidateMobile activity) {
            NoDataResult rs = (NoDataResult) msg.obj;
            if (rs.isSuccess()) {
                // The caller receives the entered number under the extra "mobile".
                Intent intent = new Intent();
                intent.putExtra("mobile", activity.etMobile.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, "验证码不正确");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            ValidateMobile activity = activityRef.get();
            if (activity != null) {
                // Both dialogs are dismissed whichever request finished, since only one handler
                // serves both.
                if (activity.sendingDialog != null)
                    activity.sendingDialog.dismiss();
                if (activity.verifyingDialog != null)
                    activity.verifyingDialog.dismiss();
                if (msg.what == -1) {
                    // 服务器端错误
                    ToastUtils.showToast(activity, "网络错误，请稍后重试");
                    return;
                }
                // Values other than -1, 0 and 1 are ignored.
                switch (msg.what) {
                    case 0:
                        this.showError(msg, activity);
                        break;
                    case 1:
                        // 验证
                        handleVerifyResult(msg, activity);
                        break;
                }
            }
        }
    }
}
