package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
    private ContentObserver smsObserver;
    @InjectView(R.id.etPhoneNumber_ru)
    TextView tvPhoneNumber;
    @InjectView(R.id.etVerifyCode_ru)
    EditText etVerifyCode;
    @InjectView(R.id.etPassword_ru)
    EditText etPassword;
    @InjectView(R.id.tvResend_ru)
    TextView tvResend;
    TimerTask countdownTask;
    ProgressDialog sendingDialog;
    ProgressDialog submitDialog;
    String phoneNumber;
    UpdatePassword$UpdatePasswordHandler handler;
    /**
     * The daemon timer does not keep the process alive. It is cancelled in onDestroy.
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
        // Resend stays disabled until countdownHandler reaches zero and re-enables it.
        tvResend.setClickable(false);
        // Only one task may tick at a time. Two tasks would each decrement countdown, so it would
        // drop twice per second.
        if (countdownTask != null)
        {
            countdownTask.cancel();
        }
        countdownTask = new UpdatePassword$2(this);
        // The first tick runs at once, then one tick every 1000 ms.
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
            // The request runs off the main thread, and its result returns to handler as what 0.
            new UpdatePassword$3(this).start();
        }
    }

    // Ticks the resend countdown shown on tvResend
    Handler countdownHandler = new UpdatePassword$1(this);

    @OnClick(R.id.btnSubmit_ru)
    public void resetPassword()
    {
        String verifyCode = etVerifyCode.getText().toString();
        // The dialog is shown before validation, so every failing check below must dismiss it.
        submitDialog = ProgressDialog.show(this, null, "提交中…", false);
        if (StringUtils.isEmpty(verifyCode))
        {
            submitDialog.dismiss();
            ToastUtils.showToast(this, R.string.verify_code_empty);
            return;
        }
        final String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(password) || !RegexUtils.isValidPassword(password))
        {
            submitDialog.dismiss();
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        // The result returns to handler as what 1.
        new UpdatePassword$4(this, password, verifyCode).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        ButterKnife.inject(this);
        setPageTitleText("修改密码");
        handler = new UpdatePassword$UpdatePasswordHandler(UpdatePassword.this);
        smsObserver = new SmsContentObserver(UpdatePassword.this, smsCodeHandler);
        // Continues any countdown left by a previous instance.
        countdown = AppConfig.verifyCountdown;
        LoginUser user = AppContext.currentUser;
        // Without a logged-in user that has a mobile number, phoneNumber stays null.
        if (user != null && user.Mobile != null)
        {
            phoneNumber = user.Mobile;
            tvPhoneNumber.setText("手机号  " + phoneNumber);
        }

    }

    // Fills in the verification code read from an incoming SMS
    private Handler smsCodeHandler = new UpdatePassword$5(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_reset_password, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // Saves the remaining countdown and number so sendVerifyCode in a later instance can tell
        // whether a code was already sent.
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
            // Drops pending results so none reach this activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            case R.id.action_done_arp:
                // The menu's done action takes the same submit path as the button.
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
        // The SMS observer watches for an incoming code while the screen is shown.
        registerSmsObserver();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unregisterSmsObserver();
    }
}
