/*
 * Confirms a successful booking on a fixed page whose done button simply closes it.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;

public class ShopSubscribeSuccess extends BaseActivity {

	@OnClick(R.id.btnDone) public void done(){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_subscribe_success);
		ButterKnife.inject(this);
		setPageTitleText("预约成功");
	}
}
