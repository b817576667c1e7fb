/*
 * Lets the user change their gender. onCreate checks the radio button that matches the stored
 * value. submitGender shows a progress dialog and sends the choice from a worker thread. A static,
 * weakly held handler closes the dialog, shows the outcome and finishes the screen on success.
 * onDestroy drops queued results and closes the dialog.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

public class UpdateGender extends BaseActivity {

    @InjectView(R.id.rb_male)
    RadioButton rbMale;
    @InjectView(R.id.rb_female)
    RadioButton rbFemale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_gender);
        ButterKnife.inject(this);
        setPageTitleText("修改性别");

        // 2 means female; any other stored value, including 1, selects male.
        if (AppContext.getGender() == 2) {
            rbFemale.setChecked(true);
        } else {
            rbMale.setChecked(true);
        }
    }

    @OnClick(R.id.btn_rightHeader)
    public void submitGender() {
        // The value sent is 2 when female is checked and 1 in every other case.
        final int gender = rbFemale.isChecked() ? 2 : 1;
        progressDialog = ProgressDialog.show(this, null, "提交中", true);

        if (handler == null) {
            handler = new UpdateGenderHandler(this);
        }

        new Thread() {
            @Override
            public void run() {
                // The message is obtained from the handler so that sendMessage delivers it there;
                // what 0 carries the result in obj.
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.updateGender(gender);
                } catch (Exception ex) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    UpdateGenderHandler handler;
    ProgressDialog progressDialog;

    static class UpdateGenderHandler extends Handler {

        WeakReference<UpdateGender> genderRef;

        UpdateGenderHandler(UpdateGender genderActivity) {
            this.genderRef = new WeakReference<>(genderActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is collected, the result is dropped.
            UpdateGender activity = genderRef.get();
            if (activity == null) {
                return;
            }

            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            // When the call threw (-1), the dialog closes, a failure message is shown and the screen
            // stays open.
            if (msg.what == -1) {
                ToastUtils.showToast(activity, "提交失败");
            }
            // Only what 0 is handled; any other value besides -1 would be ignored.
            if (msg.what != -1) {
                switch (msg.what) {
                    case 0:
                        handleResult(msg, activity);
                        break;
                }
            }
        }

        private void handleResult(Message msg, UpdateGender activity) {
            SingleResult<Object> result = (SingleResult<Object>) msg.obj;
            // The server message is shown whether or not the update worked; the screen closes only
            // on success.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Closing the dialog here keeps it from outliving the activity when the user leaves
        // mid-submission.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
