/*
 * Shows the outcome of a sign-up that is passed in through the launching Intent, and lets the user
 * go from it to the activity, the shop or their sign-up record. onCreate sets the layout, binds
 * the views, and turns the base class's action button into a close button. It then reads the
 * ActivitySignUpResult extra and fills the views from it in bindResult. Each navigation handler
 * checks its number in signUpResult and shows a no-data toast instead when that number is zero.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpResult;

public class ActivitySignUpSuccess extends BaseActivity {

    @InjectView(R.id.tv_sign_up_success_points)
    TextView tvSignUpSuccessPoints;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_shop)
    TextView tvShop;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.ib_mobile)
    ImageButton ibMobile;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.tv_sign_up_success_tips)
    TextView tvSignUpSuccessTips;

    /**
     * Set once in onCreate from the "activitySignUpResult" extra; bindResult and every click
     * handler read it, so they depend on onCreate having run.
     */
    ActivitySignUpResult signUpResult;

    /**
     * Bound to both the title text and the view-on button; unlike the shop and sign-up-info
     * handlers, it leaves this screen open after opening the details.
     */
    @OnClick({R.id.tv_title, R.id.btn_sign_up_success_view_on})
    public void showActivity() {
        // An ActivityId of zero is treated as no data from the server, so nothing is opened.
        if (signUpResult.ActivityId == 0) {
            ToastUtils.showToast(ActivitySignUpSuccess.this, R.string.server_no_data);
            return;
        }
        UIHelper.openActivityDetail(ActivitySignUpSuccess.this, signUpResult.ActivityId);
    }

    @OnClick(R.id.tv_shop)
    public void showShop() {
        if (signUpResult.ShopId == 0) {
            ToastUtils.showToast(ActivitySignUpSuccess.this, R.string.server_no_data);
            return;
        }
        UIHelper.openShopDetail(ActivitySignUpSuccess.this, signUpResult.ShopId);
        // Finishing after the shop page opens removes this screen from the back stack.
        this.finish();
    }

    @OnClick(R.id.ll_view_sign_up_info)
    public void showSignUpInfo() {
        if (signUpResult.SignUpNumber == 0) {
            ToastUtils.showToast(ActivitySignUpSuccess.this, R.string.server_no_data);
            return;
        }
        // The record is opened by its SignUpNumber, the same value checked against zero above.
        UIHelper.openUserCenterSignUpDetail(ActivitySignUpSuccess.this, signUpResult.SignUpNumber);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        // Injection must follow setContentView so the views exist to be found; the action-bar
        // calls below rely on the base fields that this injection sets.
        ButterKnife.inject(this);
        setPageTitleText("报名成功");
        // showButton, the text and the listener all act on the base class's btnAction, making it a
        // visible close button that finishes this screen.
        showButton();
        setButtonTextRes(R.string.btn_close);
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySignUpSuccess.this.finish();
            }
        });
        // The result is read only after the views are bound, because bindResult writes straight
        // into them.
        signUpResult = (ActivitySignUpResult) this.getIntent().getSerializableExtra("activitySignUpResult");
        bindResult();
    }

    private void bindResult() {
        // The tip and its divider are made visible only when PresentPoints is positive; otherwise
        // they keep whatever visibility the layout gives them.
        if (signUpResult.PresentPoints > 0) {
            divider.setVisibility(View.VISIBLE);
            tvSignUpSuccessTips.setVisibility(View.VISIBLE);
            tvSignUpSuccessTips.setText("到店扫码商家即送" + UIHelper.formatPointsWithUnit(signUpResult.PresentPoints) + "鸡毛");
        }
        // The sign of EarnPoints gives the direction. A positive value is points received from the
        // shop, and a negative value is a sign-up fee paid, shown as a positive amount: -50 is
        // formatted as formatPointsWithUnit(50). At zero the points text is left as it is.
        if (signUpResult.EarnPoints > 0) {
            tvSignUpSuccessPoints.setText("获得商家" + UIHelper.formatPointsWithUnit(signUpResult.EarnPoints) + "奖励");
        } else if (signUpResult.EarnPoints < 0) {
            tvSignUpSuccessPoints.setText("成功向商家支付" + UIHelper.formatPointsWithUnit(0 - signUpResult.EarnPoints) + "报名费");
        }
        tvTitle.setText(signUpResult.ActivityTitle);
        tvShop.setText(signUpResult.ShopName);
        tvTime.setText(signUpResult.ActivityTime);
        // The dial button is shown and wired only for a non-null, non-empty phone; otherwise it is
        // set to GONE so it takes no space, and tvMobile keeps its layout text.
        if (signUpResult.ShopPhone != null && !signUpResult.ShopPhone.isEmpty()) {
            tvMobile.setText(signUpResult.ShopPhone);
            ibMobile.setVisibility(View.VISIBLE);
            ibMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.dialPhone(ActivitySignUpSuccess.this, signUpResult.ShopPhone);
                }
            });
        } else {
            ibMobile.setVisibility(View.GONE);
        }
    }
}
