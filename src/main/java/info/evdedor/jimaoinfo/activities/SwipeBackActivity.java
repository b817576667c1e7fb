/*
 * Base activity that attaches a swipe-back layout on creation and plays zoom animations when it
 * starts another activity or goes back.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.SwipeBackLayout;

public class SwipeBackActivity extends BaseActivity {
	protected SwipeBackLayout swipeBackLayout;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// overridePendingTransition takes effect only right after the finish or start call, so it
		// follows each super call.
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this)
				.inflate(R.layout.layout_swipe_back, null);
		this.swipeBackLayout.attachToActivity(this);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_fade_out);
	}
}
