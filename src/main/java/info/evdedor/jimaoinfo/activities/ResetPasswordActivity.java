/*
 * Checks the new password locally, then sends the phone, password and code to the app on a
 * background thread. ResetPasswordHandler takes the reply on the main thread and dismisses the
 * progress dialog. On success it opens the main screen and finishes this one.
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
 * 找回密码最后一步: the new password for the "phone" extra, confirmed with the SMS code in the
 * "code" extra. The server logs the user in on success, and the main screen opens.
 */
public class ResetPasswordActivity extends BaseActivity {

    @InjectView(R.id.etPassword)
    EditText etPassword;

    /**
     * Both are read once from the intent in onCreate and sent unchanged with every submit; either
     * is null if its extra is missing.
     */
    String phone;
    String verifyCode;
    ProgressDialog resetDialog;
    ResetPasswordHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_new);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_reset_password_new);

        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");
        // Created before the submit button can be tapped, since the worker thread posts through
        // it.
        handler = new ResetPasswordHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies, so none is handled for a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void resetPassword() {
        final String password = etPassword.getText().toString();
        // A rejected password stops here with a toast, before any dialog or request.
        if (!RegexUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        // The four-argument show makes the dialog not cancelable, so it stays until the handler
        // dismisses it.
        resetDialog = ProgressDialog.show(this, null, "提交中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.resetPassword(phone, password, verifyCode);
                } catch (Exception ex) {
                    // Exceptions become what -1; the handler then shows a generic error and leaves
                    // the screen open for another try.
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    static class ResetPasswordHandler extends Handler {
        WeakReference<ResetPasswordActivity> activityRef;

        ResetPasswordHandler(ResetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResetPasswordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The dialog goes away before any outcome is shown.
            if (activity.resetDialog != null) {
                activity.resetDialog.dismiss();
            }
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.msg_request_error);
                return;
            }
            SingleResult result = (SingleResult) msg.obj;
            // The server message is toasted for both success and failure, so the user sees it
            // before the main screen opens.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                // activity.app is passed along with the activity, and finish removes this screen
                // so back does not return to it.
                UIHelper.openMain(activity, activity.app);
                activity.finish();
            }
        }
    }
}
