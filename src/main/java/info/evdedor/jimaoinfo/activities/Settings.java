/*
 * The settings screen reads its starting state from app in onCreate and onResume. Row clicks
 * either act on app or open other screens through UIHelper. Logout is started by the logout
 * dialog, which is given this activity's LogoutHandler; the handler then unbinds push, switches
 * the button back to its login label and toasts the outcome. The handler holds the activity weakly
 * and its queue is cleared in onDestroy, so a late logout reply does not act on a closed screen.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.lang.ref.WeakReference;

/**
 * 设置: push messages on or off, change password, check for a new version, feedback, about,
 * clear the cache, and log in or out.
 */
public class Settings extends BaseActivity {

    @InjectView(R.id.ctvPushMessage)
    CheckedTextView ctvPushMessage;
    @InjectView(R.id.tvVersion)
    TextView tvVersion;
    @InjectView(R.id.btnLoginOrLogout)
    Button btnLoginOrLogout;

    /**
     * Created in onCreate and handed to the logout dialog, so it must outlive a single click.
     */
    LogoutHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_settings);

        handler = new LogoutHandler(this);
        // Starts from the value kept through app.setPushMessageEnabled.
        ctvPushMessage.setChecked(app.isPushMessageEnabled());
        tvVersion.setText(getString(R.string.settings_version, AppContext.getVersionName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from Login the button must follow the new state.
        btnLoginOrLogout.setText(app.isLoggedIn() ? R.string.settings_logout : R.string.btn_login);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Off unbinds this device's push id from the server, on binds it again.
     */
    @OnClick(R.id.ctvPushMessage)
    public void togglePushMessage() {
        // The new state is the opposite of what is shown. It is written to the view and to app
        // before push is bound or unbound.
        boolean enabled = !ctvPushMessage.isChecked();
        ctvPushMessage.setChecked(enabled);
        app.setPushMessageEnabled(enabled);
        if (enabled) {
            app.bindPush();
        } else {
            // Unbinding passes the id cached by getCachedGeTuiCid; binding takes no argument.
            app.unbindPush(app.getCachedGeTuiCid());
        }
    }

    @OnClick(R.id.tvChangePassword)
    public void changePassword() {
        // Without a login the change form is not opened; Login opens in its place.
        if (app.isLoggedIn()) {
            UIHelper.openResetPasswordInSetting(this);
        } else {
            UIHelper.openLogin(this, false);
        }
    }

    @OnClick(R.id.tvCheckUpdate)
    public void checkUpdate() {
        app.checkNewVersion(this, false);
    }

    @OnClick(R.id.tvFeedback)
    public void showFeedback() {
        UIHelper.openEditFeedback(this);
    }

    @OnClick(R.id.tvAbout)
    public void showAbout() {
        UIHelper.openAbout(this);
    }

    /**
     * Clears the search history and the image caches.
     */
    @OnClick(R.id.llCleanCache)
    public void cleanCache() {
        app.clearSearchKeys();
        // Both the memory and disk caches of the shared ImageLoader are emptied, along with the
        // search keys cleared above.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        ToastUtils.showToast(this, R.string.msg_cache_cleaned);
    }

    @OnClick(R.id.btnLoginOrLogout)
    public void loginOrLogout() {
        // onResume sets the label with the same isLoggedIn check, so the button's text matches
        // what a tap does.
        if (app.isLoggedIn()) {
            // The dialog gets the handler so that its logout result arrives in LogoutHandler.
            UIHelper.buildLogoutDialog(this, app, handler).show();
        } else {
            UIHelper.openLogin(this, false);
        }
    }

    /**
     * Gets the result of the logout started by the dialog: what 0 on success, -1 on failure.
     */
    static class LogoutHandler extends Handler {
        /**
         * Weak, because the dialog's result may arrive after the activity is gone.
         */
        WeakReference<Settings> activityRef;

        LogoutHandler(Settings activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Settings activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 0) {
                // The device no longer receives this user's push messages.
                activity.app.unbindPush(activity.app.getCachedGeTuiCid());
                // The button offers login again at once, without waiting for onResume.
                activity.btnLoginOrLogout.setText(R.string.btn_login);
                ToastUtils.showToast(activity, R.string.msg_logout_success);
            } else {
                // Any what other than 0 counts as a failure.
                ToastUtils.showToast(activity, R.string.msg_request_error);
            }
        }
    }
}
