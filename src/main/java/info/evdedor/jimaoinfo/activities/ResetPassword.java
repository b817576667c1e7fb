/*
 * Checks the mobile number on this screen and hands it to the confirm step; nothing is sent to the
 * server here.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * 找回密码第一步: the mobile number, filled in from the "phone" extra. The code is sent by the
 * next step, ResetPasswordConfirm.
 */
public class ResetPassword extends BaseActivity {

    @InjectView(R.id.etMobile)
    EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_reset_password);

        String phone = getIntent().getStringExtra("phone");
        // Without the extra, the field is left as the layout sets it.
        if (phone != null) {
            etMobile.setText(phone);
        }
    }

    @OnClick(R.id.btnNext)
    public void next() {
        String mobile = etMobile.getText().toString();
        // An invalid number gets a toast and the screen stays. A valid one opens the confirm step,
        // and this screen is not finished, so back returns to it.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        UIHelper.openResetPasswordConfirm(this, mobile);
    }
}
