/*
 * Lets the user change their birth date. onCreate fills the picker from the current user's stored
 * date. submitBirthday shows a progress dialog, formats the chosen date and sends it from a worker
 * thread. The static handler closes the dialog, shows the outcome and finishes the screen on
 * success.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.Date;

public class UpdateBirthday extends BaseActivity {

    @InjectView(R.id.date_picker)
    DatePicker datePicker;

    private void fillCurrentBirthDate() {
        if (AppContext.currentUser.BirthDate != null) {
            Date d = AppContext.currentUser.BirthDate;
            // The latest allowed date is two seconds before now, and it is set only when a birth
            // date is already stored.
            datePicker.setMaxDate(System.currentTimeMillis() - 1000l * 2);
            // Date.getYear counts from 1900, and both Date and DatePicker number months from 0, so
            // getYear 95, getMonth 4, getDate 12 becomes 1995, May, 12.
            datePicker.updateDate(d.getYear() + 1900, d.getMonth(), d.getDate());
        }
    }

    @OnClick(R.id.btn_rightHeader)
    public void submitBirthday() {
        // The dialog stays up until the handler receives the result.
        progressDialog = ProgressDialog.show(this, null, "提交中", true);
        // The month is 0-based, so year 1995, month 4, day 7 gives "1995-05-07"; the field is read
        // by the worker thread.
        birthDateText = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        if (handler == null) {
            handler = new UpdateBirthDateHandler(this);
        }
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.updateBirthDate(birthDateText);
                } catch (Exception ex) {
                    // On an exception obj stays null, and the handler checks what before it reads
                    // obj.
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_birthday);
        ButterKnife.inject(this);
        setPageTitleText("修改生日");
        fillCurrentBirthDate();
    }

    UpdateBirthDateHandler handler;
    ProgressDialog progressDialog;
    String birthDateText;

    static class UpdateBirthDateHandler extends Handler {
        WeakReference<UpdateBirthday> birthdayRef;

        public UpdateBirthDateHandler(UpdateBirthday birthday) {
            this.birthdayRef = new WeakReference<>(birthday);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateBirthday birthday = birthdayRef.get();
            // A collected activity means nothing is shown.
            if (birthday == null) return;

            if (birthday.progressDialog != null) {
                birthday.progressDialog.dismiss();
            }

            // An exception gives a generic network toast; otherwise the server message is shown,
            // and the screen closes only when the result reports success.
            if (msg.what == -1) {
                ToastUtils.showToast(birthday, R.string.common_network_error);
            } else {
                SingleResult<Object> result = (SingleResult<Object>) msg.obj;
                ToastUtils.showToast(birthday, result.getMessage());
                if (result.isSuccess()) {
                    birthday.finish();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Queued results are dropped so the handler does not act on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
