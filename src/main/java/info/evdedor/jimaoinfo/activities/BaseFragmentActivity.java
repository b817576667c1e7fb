/*
 * Base activity that registers itself with AppManager from onCreate until onDestroy, reloads the
 * access token, user and communities into AppContext on each creation, and reports pause and
 * resume to MobclickAgent. The home item finishes the activity, and other menu items go to the
 * framework.
 */
package info.evdedor.jimaoinfo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppManager;

@SuppressLint("Registered")
public class BaseFragmentActivity extends FragmentActivity {
	protected Context context;
	protected AppContext appContext;

	protected boolean loaded;
	/**
	 * Paging defaults: pages are numbered from 1, and each request asks for 10 rows.
	 */
	protected int page = 1;
	protected int pageSize = 10;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);

		// This is the application context, so holding it does not keep this activity alive.
		context = getApplicationContext();
		appContext = (AppContext) getApplication();

		appContext.loadAccessToken();
		appContext.loadUser();
		appContext.loadCommunities();
	}

	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
