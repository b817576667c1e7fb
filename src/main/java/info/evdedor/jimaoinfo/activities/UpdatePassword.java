/*
 * Runs the change-password screen for the signed-in user's mobile number: it requests an SMS
 * verification code, counts down before another code can be requested, fills the code in from
 * incoming SMS, and submits the new password. Network requests run on their own threads and report
 * through handler, which dismisses sendingDialog or submitDialog. A daemon Timer runs a
 * CountdownTask every second that posts to countdownHandler, which decrements countdown on the
 * main thread. onCreate must run before any click because it creates handler and sets phoneNumber.
 * The SMS observer is registered only between onStart and onStop.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.receivers.SmsContentObserver;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.LoginUser;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */
public class UpdatePassword extends BaseActivity
{
    /**
     * Seconds left before another code may be requested. It is restored from and saved back to
     * AppConfig.verifyCountdown, so a countdown can carry over to a new instance of this screen.
     */
    int countdown;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so SMS changes are
     * only observed while the screen is started.
     */
    private ContentObserver smsObserver;
    @InjectView(R.id.etPhoneNumber_ru)
    TextView tvPhoneNumber;
    @InjectView(R.id.etVerifyCode_ru)
    EditText etVerifyCode;
    @InjectView(R.id.etPassword_ru)
    EditText etPassword;
    @InjectView(R.id.tvResend_ru)
    TextView tvResend;
    /**
     * The repeating task currently scheduled on timer; each click cancels the old one first, so
     * only one task ticks at a time.
     */
    TimerTask countdownTask;
    ProgressDialog sendingDialog;
    ProgressDialog submitDialog;
    /**
     * Stays null when there is no current user or no mobile, and then sendVerifyCode always
     * requests a code.
     */
    String phoneNumber;
    UpdatePassword$UpdatePasswordHandler handler;
    /**
     * A daemon timer, so it does not keep the process alive; after onDestroy cancels it, it cannot
     * schedule tasks again.
     */
    private Timer timer = new Timer(true);

    private void registerSmsObserver()
    {
        Uri smsUri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    private void unregisterSmsObserver()
    {
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @OnClick(R.id.tvResend_ru)
    public void sendVerifyCode()
    {
        // Resend stays disabled until CountdownHandler reaches zero and makes it clickable again.
        tvResend.setClickable(false);
        if (countdownTask != null)
        {
            countdownTask.cancel();
        }
        countdownTask = new CountdownTask(this);
        // The first run has no delay, then one follows every 1000 ms, so the first decrement
        // happens at once.
        timer.schedule(countdownTask, 0, 1000);
        // A new code is requested only if countdown is not below AppConfig.verifyCodeSeconds or the
        // number differs from the saved one. Otherwise the click only resumes the displayed
        // countdown.
        if (countdown >= AppConfig.verifyCodeSeconds || phoneNumber == null || !phoneNumber.equals(AppConfig.verifyCodeMobile))
        {
            sendingDialog = ProgressDialog.show(this, null, "验证码发送中…", false);
            if (handler == null)
            {
                handler = new UpdatePassword$UpdatePasswordHandler(UpdatePassword.this);
            }
            // The thread reads phoneNumber and posts what 0 with the result, or -1 on an
            // exception, to handler.
            new SendVerifyCodeThread(this).start();
        }
    }

    // Ticks the resend countdown shown on tvResend
    Handler countdownHandler = new CountdownHandler(this);

    @OnClick(R.id.btnSubmit_ru)
    public void resetPassword()
    {
        String verifyCode = etVerifyCode.getText().toString();
        // The dialog opens before validation and is dismissed on each failed check; when the
        // checks pass it stays up until handler receives the result.
        submitDialog = ProgressDialog.show(this, null, "提交中…", false);
        if (StringUtils.isEmpty(verifyCode))
        {
            submitDialog.dismiss();
            ToastUtils.showToast(this, R.string.verify_code_empty);
            return;
        }
        final String password = etPassword.getText().toString();
        // The password must be non-empty and pass RegexUtils.isValidPassword.
        if (StringUtils.isEmpty(password) || !RegexUtils.isValidPassword(password))
        {
            submitDialog.dismiss();
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        new ResetPasswordThread(this, password, verifyCode).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        ButterKnife.inject(this);
        setPageTitleText("修改密码");
        // Both request threads post to handler, so it must exist before either of them starts.
        handler = new UpdatePassword$UpdatePasswordHandler(UpdatePassword.this);
        // smsCodeHandler is a field initialiser, which runs during construction, so it already
        // exists here.
        smsObserver = new SmsContentObserver(UpdatePassword.this, smsCodeHandler);
        // Picks up the countdown left by a previous instance, but ticking only starts after a
        // resend click.
        countdown = AppConfig.verifyCountdown;
        LoginUser user = AppContext.currentUser;
        if (user != null && user.Mobile != null)
        {
            phoneNumber = user.Mobile;
            tvPhoneNumber.setText("手机号  " + phoneNumber);
        }

    }

    // Fills in the verification code read from an incoming SMS
    private Handler smsCodeHandler = new SmsCodeHandler(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_reset_password, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // Saving countdown and phoneNumber lets the next instance decide in sendVerifyCode whether
        // to request a new code or only resume the countdown.
        AppConfig.verifyCountdown = countdown;
        AppConfig.verifyCodeMobile = phoneNumber;
        if (timer != null)
        {
            timer.cancel();
        }
        if (countdownTask != null)
        {
            countdownTask.cancel();
        }
        if (handler != null)
        {
            // Drops request results that are already queued so they do not act on a destroyed
            // screen.
            handler.removeCallbacksAndMessages(null);
        }
        if (sendingDialog != null)
        {
            sendingDialog.dismiss();
        }
        if (submitDialog != null)
        {
            submitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            // The menu action runs the same validation and submit as the button.
            case R.id.action_done_arp:
                resetPassword();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        registerSmsObserver();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unregisterSmsObserver();
    }

    static class CountdownHandler extends Handler {
      final UpdatePassword activity;
  
      CountdownHandler(UpdatePassword activity) {
        this.activity = activity;
      }
  
      @Override
      public void handleMessage(Message message) {
        // With countdown 3, the ticks show (2), (1) and (0); the next tick sees 0, resets
        // countdown to AppConfig.verifyCodeSeconds and re-enables resend.
        if (this.activity.countdown > 0) {
          this.activity.tvResend.setText(this.activity.getString(R.string.resend) + String.format("(%1$s)", Integer.valueOf(--this.activity.countdown)));
          return;
        } 
        this.activity.countdown = AppConfig.verifyCodeSeconds;
        // Cancelling the task ends the ticks, while the timer stays usable for the next click.
        this.activity.countdownTask.cancel();
        this.activity.tvResend.setText(R.string.resend);
        this.activity.tvResend.setClickable(true);
      }
    }

    static class CountdownTask extends TimerTask {
      final UpdatePassword activity;
  
      CountdownTask(UpdatePassword activity) {
        this.activity = activity;
      }
  
      @Override
      public void run() {
        // run executes on the timer thread, so it leaves the UI changes to countdownHandler, which
        // was created on the main thread.
        Message message = this.activity.countdownHandler.obtainMessage();
        this.activity.countdownHandler.sendMessage(message);
      }
    }

    static class SendVerifyCodeThread extends Thread {
      final UpdatePassword activity;
  
      SendVerifyCodeThread(UpdatePassword activity) {
        this.activity = activity;
      }
  
      @Override
      public void run() {
        Message message = this.activity.handler.obtainMessage();
        try {
          message.what = 0;
          message.obj = this.activity.app.sendVerifyCodeDefault(this.activity.phoneNumber);
        } catch (Exception exception) {
          message.what = -1;
          message.obj = exception;
        } 
        this.activity.handler.sendMessage(message);
      }
    }

    static class ResetPasswordThread extends Thread {
      final UpdatePassword activity;
  
      final String password;
  
      final String verifyCode;
  
      ResetPasswordThread(UpdatePassword activity, String password, String verifyCode) {
        this.activity = activity;
        this.password = password;
        this.verifyCode = verifyCode;
      }
  
      @Override
      public void run() {
        Message message = this.activity.handler.obtainMessage();
        try {
          message.what = 1;
          // A null phoneNumber is passed on as is when no user mobile was found.
          message.obj = this.activity.app.resetPassword(this.activity.phoneNumber, this.password, this.verifyCode);
        } catch (Exception exception) {
          message.what = -1;
          message.obj = exception;
        } 
        this.activity.handler.sendMessage(message);
      }
    }

    static class SmsCodeHandler extends Handler {
      final UpdatePassword activity;
  
      SmsCodeHandler(UpdatePassword activity) {
        this.activity = activity;
      }
  
      @Override
      public void handleMessage(Message message) {
        try {
          // Only what 0 with a non-null payload fills the code field, using the payload's toString
          // as the code.
          if (message.what == 0 && 
            message.obj != null)
            this.activity.etVerifyCode.setText(message.obj.toString()); 
          return;
        } catch (Exception exception) {
          exception.printStackTrace();
          return;
        } 
      }
    }
}
