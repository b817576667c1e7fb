/*
 * Registration runs on a worker thread. register() validates the password, shows a progress dialog
 * and calls app.userRegister with the three values read from the intent. The reply comes back to
 * the main thread through a static Handler that holds the activity weakly. There the dialog closes
 * and the server's message is shown; on success the next screen replaces this one.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

/**
 * 注册最后一步: sets the password and registers with the "mobile", "code" and "referralCode"
 * extras. A registered user is logged in and goes on to complete the profile.
 */
public class SetPasswordActivity extends BaseActivity {

    @InjectView(R.id.etPassword)
    EditText etPassword;

    /**
     * These three are read once in onCreate; each is null when its extra is missing and goes to
     * userRegister unchanged.
     */
    String mobile;
    String verifyCode;
    String referralCode;
    ProgressDialog submitDialog;
    /**
     * Created in onCreate, before any click; the worker thread posts to it.
     */
    SetPasswordHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_set_password);

        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        referralCode = getIntent().getStringExtra("referralCode");
        handler = new SetPasswordHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Removes undelivered replies; a registration call already running keeps going on its
        // thread.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btRegisterComplete)
    public void register() {
        final String password = etPassword.getText().toString();
        if (!RegexUtils.isValidPassword(password)) {
            // Invalid input ends here with a toast; no request is made.
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        submitDialog = ProgressDialog.show(this, null, "提交中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // 0 marks a reply and -1 an exception. The handler tests only for -1, so any
                    // other code is read as a SingleResult.
                    msg.what = 0;
                    msg.obj = app.userRegister(mobile, password, verifyCode, referralCode);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    static class SetPasswordHandler extends Handler {
        WeakReference<SetPasswordActivity> activityRef;

        SetPasswordHandler(SetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SetPasswordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.submitDialog != null) {
                // Closed for both outcomes before anything else is shown.
                activity.submitDialog.dismiss();
            }
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.msg_request_error);
                return;
            }
            SingleResult result = (SingleResult) msg.obj;
            // The server's message is shown whether or not registration succeeded.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                // On success the profile screen opens and this one finishes, so Back skips the
                // password step.
                UIHelper.openMyProfile(activity, true);
                activity.finish();
            }
        }
    }
}
