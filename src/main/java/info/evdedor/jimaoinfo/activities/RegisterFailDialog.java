/*
 * Full-screen dialog telling the user that this device has already registered the account given in
 * the "mobile" intent extra. Its three links open the return-to-login dialog, open login, or dial
 * the support number, and each one closes this screen afterwards.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

public class RegisterFailDialog extends Activity {

    @InjectView(R.id.tv_register_fail_info)
    TextView tvRegisterFailInfo;

    @InjectView(R.id.tv_change_mobile)
    TextView tvChangeMobile;

    @OnClick(R.id.tv_change_mobile)
    public void changeMobile() {
        UIHelper.showReturnToLoginDialog(this);
        finish();
    }

    @OnClick(R.id.tv_register_fail_login)
    public void showLogin() {
        UIHelper.openLogin(this, true);
        finish();
    }

    @OnClick(R.id.tv_contact_service)
    public void contactService() {
        UIHelper.dialPhone(this, "4000000000");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_fail);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ButterKnife.inject(this);
        // If the extra is missing, string concatenation puts the text "null" into the message.
        String mobile = getIntent().getStringExtra("mobile");

        tvRegisterFailInfo.setText("检测到该设备已注册过示例账号" + mobile + "。无法再注册其他账号。");
        // Adds the underline flag to the existing paint flags, so the link keeps its other text
        // styling.
        tvChangeMobile.setPaintFlags(tvChangeMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

}
