/*
 * Common base for the app's screens. It registers each instance with AppManager and loads shared
 * app state on creation. It holds the optional action-bar views and setters for them. It keeps the
 * global foreground flag and Umeng analytics in step with the lifecycle. The setters do nothing
 * while their view is null, so they only take effect after a subclass has set a layout that
 * contains the view and injected it.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.umeng.analytics.MobclickAgent;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;

public class BaseActivity extends AppCompatActivity {

    protected boolean active;
    public AppContext app;
    public SharedPreferenceUtils prefs;

    @InjectView(R.id.tv_action_page_title)
    @Optional
    TextView tvActionPageTitle;

    @InjectView(R.id.ib_action_btn)
    @Optional
    ImageButton ibtnAction;

    @InjectView(R.id.btn_action_btn)
    @Optional
    Button btnAction;

    @InjectView(R.id.ib_action_back)
    @Optional
    ImageButton ibtnActionBack;

    /**
     * Shared paging defaults; AddressListActivity passes pageSize to its page loads.
     */
    protected int page = 1;

    protected int pageSize = 10;


    @OnClick(R.id.ib_action_back)
    @Optional
    public void goBack() {
        this.finish();
    }

    protected void setPageTitle(int textId) {
        if (tvActionPageTitle != null) {
            tvActionPageTitle.setText(textId);
        }
    }

    protected void setActionListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing one already set; setButtonListener
        // behaves the same way.
        if (ibtnAction != null && listener != null) {
            ibtnAction.setOnClickListener(listener);
        }
    }

    protected void setPageTitleText(String text) {
        if (tvActionPageTitle != null) {
            tvActionPageTitle.setText(text);
        }
    }

    protected void setActionImage(int imageId) {
        if (ibtnAction != null) {
            ibtnAction.setImageResource(imageId);
        }
    }

    protected void setButtonListener(View.OnClickListener listener) {
        if (btnAction != null && listener != null) {
            btnAction.setOnClickListener(listener);
        }
    }

    protected void setButtonText(String text) {
        if (btnAction != null) {
            btnAction.setText(text);
        }
    }

    protected void setButtonTextRes(int textRes) {
        if (btnAction != null) {
            btnAction.setText(textRes);
        }
    }

    protected void showActionButton() {
        if (ibtnAction != null) {
            ibtnAction.setVisibility(View.VISIBLE);
        }
    }

    protected void showButton() {
        if (btnAction != null) {
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so AppManager's list follows the lifetime of each
        // screen.
        AppManager.getInstance().addActivity(this);
        app = (AppContext) this.getApplication();
        prefs = SharedPreferenceUtils.getInstance(this);

        // The access token, user, communities and location are loaded while each screen is
        // created, before any subclass code that follows super.onCreate, so subclasses can read
        // them from app.
        app.loadAccessToken();
        app.loadUser();
        app.loadCommunities();
        app.loadLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isForeground is one static flag shared by all screens: onResume sets it, and both
        // onPause and onDestroy clear it.
        AppConfig.isForeground = false;
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The toolbar's home item finishes the screen and reports the event as handled; any
            // other item gets the default handling.
            case android.R.id.home:
                this.finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.isForeground = false;
        // Each screen's MobclickAgent.onPause here pairs with the MobclickAgent.onResume call in
        // onResume for Umeng's page tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isForeground = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
