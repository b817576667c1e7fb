/*
 * Shows the recharge-points layout under a page title, running ButterKnife injection after the
 * layout is set so bound views exist.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class RechargePoints extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_recharge_points);
        ButterKnife.inject(this);

        this.setPageTitleText("充值");
    }

}
