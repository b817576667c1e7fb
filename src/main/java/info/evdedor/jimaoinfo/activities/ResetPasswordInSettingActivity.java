/*
 * Requires only that the current password is not empty, then passes it to the next step and closes
 * itself.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * 修改密码第一步: the current password, handed on to SetNewPasswordInSettingActivity, which sends
 * it together with the new one.
 */
public class ResetPasswordInSettingActivity extends BaseActivity {

    @InjectView(R.id.etOldPassword)
    EditText etOldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_in_setting);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_change_password);
    }

    @OnClick(R.id.btnNext)
    public void next() {
        String oldPassword = etOldPassword.getText().toString();
        // Only emptiness is checked; no format rule and no server check run on this screen.
        if (StringUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(this, R.string.txt_input_old_password);
            return;
        }
        UIHelper.openSetNewPasswordInSetting(this, oldPassword);
        // Finishing means back from the next step skips this screen, and the typed password is not
        // kept here.
        finish();
    }
}
