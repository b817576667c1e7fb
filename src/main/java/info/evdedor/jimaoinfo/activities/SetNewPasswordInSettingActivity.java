/*
 * The logged-in password change runs off the main thread. submit() checks the new password
 * locally, shows a progress dialog and calls app.updatePassword on a worker thread with the old
 * password taken from the intent. The worker reports back through a static Handler that holds the
 * activity weakly, so the reply runs on the main thread and is dropped once the activity is gone.
 * The same handler is handed to the password-changed dialog, so the update reply and the later
 * logout reply both pass through one switch.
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
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;

/**
 * 修改密码第二步: the new password, sent with the old one from the "password" extra. After a
 * change the user is asked to log in again: the dialog logs out and Login opens.
 */
public class SetNewPasswordInSettingActivity extends BaseActivity {

    @InjectView(R.id.etPassword)
    EditText etPassword;

    /**
     * Null when the intent has no "password" extra; it goes to updatePassword unchanged.
     */
    String oldPassword;
    /**
     * Created on each valid submit; the handler dismisses it for what 1 and 2, not for the logout
     * codes.
     */
    ProgressDialog submitDialog;
    /**
     * Set in onCreate, before any click can reach submit(), whose worker thread uses it.
     */
    SetNewPasswordHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_change_password);

        oldPassword = getIntent().getStringExtra("password");
        handler = new SetNewPasswordHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops replies still queued for this screen; a worker thread already running is not
            // stopped.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        final String password = etPassword.getText().toString();
        // Invalid input stops here with a toast; no dialog is shown and nothing is sent.
        if (!RegexUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, R.string.invalid_password);
            return;
        }
        // Not cancelable, so the user cannot submit again until the handler dismisses it.
        submitDialog = ProgressDialog.show(this, null, "提交中…", false);
        new Thread() {
            @Override
            public void run() {
                // The message targets this handler, which was created on the main thread, so
                // sendMessage delivers it there.
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    // what is set before the call, so a thrown exception replaces it with 2; on
                    // success obj is the NoDataResult that the handler casts.
                    msg.obj = app.updatePassword(oldPassword, password);
                } catch (Exception ex) {
                    msg.what = 2;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * what 1: update reply; what 2: the update threw. what 0 and -1 come from the logout that
     * the password-changed dialog starts.
     */
    static class SetNewPasswordHandler extends Handler {
        /**
         * Weak, so a pending reply does not keep a destroyed activity in memory.
         */
        WeakReference<SetNewPasswordInSettingActivity> activityRef;

        SetNewPasswordHandler(SetNewPasswordInSettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SetNewPasswordInSettingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Closed before the result is read, so the dialog goes away whether the update
                    // succeeded or failed.
                    activity.submitDialog.dismiss();
                    NoDataResult result = (NoDataResult) msg.obj;
                    if (result.isSuccess()) {
                        // Passing this handler sends the dialog's logout result back into this
                        // switch; setCancelable(false) keeps the user from dismissing it.
                        UIHelper.buildPasswordChangedDialog(activity, activity.app, this)
                                .setCancelable(false).show();
                    } else {
                        ToastUtils.showToast(activity, result.getMessage());
                    }
                    break;
                case 2:
                    activity.submitDialog.dismiss();
                    ToastUtils.showToast(activity, R.string.msg_request_error);
                    break;
                // Opens Login and finishes this screen, so Back does not return to the change
                // form.
                case 0:
                    UIHelper.openLogin(activity, true);
                    activity.finish();
                    break;
                case -1:
                    ToastUtils.showToast(activity, R.string.msg_request_error);
                    break;
            }
        }
    }
}
