package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * 启动页. BaseActivity.onCreate has already restored the token, user, communities and location.
 * This screen loads the phone id, reports the active user, checks for a new version silently and
 * binds push, then after a short pause opens the novice guide on first run, the main screen when
 * a community is known, or the login guide otherwise.
 */
public class AppStart extends BaseActivity {

    /**
     * How long the start page stays on screen, in milliseconds.
     */
    static final int START_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);

        // 启动时的初始化
        app.loadPhoneId();
        app.reportActiveUser();
        // The application context is handed over, so a reply arriving after this screen has
        // finished still reaches a live context.
        app.checkNewVersion(app, true);
        if (app.isPushMessageEnabled()) {
            app.bindPush();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redirect();
            }
        }, START_DELAY);
    }

    /**
     * Leaves the start page. Does nothing once the screen is finishing, e.g. after back was
     * pressed during the pause.
     */
    void redirect() {
        if (isFinishing()) {
            return;
        }
        if (!app.isNoviceGuideShown()) {
            UIHelper.openNoviceGuide(this);
        } else if (AppContext.serviceCommunity != null) {
            UIHelper.openMain(this, app);
        } else {
            UIHelper.openLoginGuide(this);
        }
        finish();
    }
}
