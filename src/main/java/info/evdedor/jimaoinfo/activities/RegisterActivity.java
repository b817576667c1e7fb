/*
 * Validates the typed mobile number locally, then asks the app on a background thread whether it
 * is free. RegisterHandler handles the reply on the main thread. It dismisses the progress dialog
 * shown in next for every reply, whether success, failure or exception.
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
 * 注册第一步: the mobile number. A number the server still accepts goes on to the verify code
 * step (IdentifyCodeActivity); a taken one is shown and the screen stays.
 */
public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.etMobile)
    EditText etMobile;

    /**
     * Set each time next passes validation; the handler dismisses whichever dialog is current.
     */
    ProgressDialog checkingDialog;
    RegisterHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_register);
        // Created before any click can call next, whose thread needs it.
        handler = new RegisterHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Drops replies still queued, so none is handled for a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvAgreement)
    public void showAgreement() {
        UIHelper.openRegistrationAgreement(this);
    }

    @OnClick(R.id.btnNext)
    public void next() {
        final String mobile = etMobile.getText().toString();
        // A number that fails RegexUtils.isMobile stops here with a toast, and no dialog or
        // request follows.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        // The four-argument show makes the dialog not cancelable, so it stays until the handler
        // dismisses it.
        checkingDialog = ProgressDialog.show(this, null, "验证中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // what 0 carries the NoDataResult and what -1 carries the exception; for -1
                    // the handler shows only a generic request-error toast.
                    msg.obj = app.checkMobileAvailable(mobile);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    static class RegisterHandler extends Handler {
        WeakReference<RegisterActivity> activityRef;

        RegisterHandler(RegisterActivity activity) {
            // Held weakly, so a reply arriving after the activity is collected finds null and is
            // dropped.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Dismissed before either branch, so no outcome leaves the dialog up.
            if (activity.checkingDialog != null) {
                activity.checkingDialog.dismiss();
            }
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.msg_request_error);
                return;
            }
            NoDataResult result = (NoDataResult) msg.obj;
            // Success means the number is free and the verify-code step opens; otherwise the
            // server's message is toasted and the user stays to edit the number.
            if (result.isSuccess()) {
                UIHelper.openIdentifyCode(activity, activity.etMobile.getText().toString());
            } else {
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
    }
}
