/*
 * Edits the current user's nickname. The field is prefilled from AppContext.currentUser, and
 * submitNickName sends the trimmed name through app.updateNickName on a worker thread. A static
 * Handler holding the activity weakly shows the server's message on the main thread. onDestroy
 * clears pending replies and dismisses a dialog that is still showing.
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

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

/**
 * 修改昵称. The screen closes only on success; MyProfile reads the new name on resume.
 */
public class UpdateNickName extends BaseActivity {

    @InjectView(R.id.letNickName)
    EditText etNickName;

    ProgressDialog progressDialog;
    UpdateNickNameHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_update_nickname);

        // With no current user the field starts empty.
        if (AppContext.currentUser != null) {
            etNickName.setText(AppContext.currentUser.NickName);
        }
        handler = new UpdateNickNameHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here and the reference dropped.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void submitNickName() {
        // Trimmed, so input of only spaces counts as blank and no surrounding spaces are sent.
        final String nickName = etNickName.getText().toString().trim();
        if (StringUtils.isBlank(nickName)) {
            ToastUtils.showToast(this, R.string.msg_nickname_empty);
            return;
        }
        progressDialog = ProgressDialog.show(this, null, "提交中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // 0 for a reply, -1 for an exception; the handler tests only for -1.
                    msg.what = 0;
                    msg.obj = app.updateNickName(nickName);
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    static class UpdateNickNameHandler extends Handler {
        WeakReference<UpdateNickName> activityRef;

        UpdateNickNameHandler(UpdateNickName activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateNickName activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Null once onDestroy has run, so a reply arriving afterwards skips this step.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (msg.what == -1) {
                ToastUtils.showToast(activity, R.string.msg_request_error);
                return;
            }
            SingleResult result = (SingleResult) msg.obj;
            // Shown for success and failure alike; only success closes the screen.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                activity.finish();
            }
        }
    }
}
