/*
 * Runs the login screen: a mobile-and-password login, or a QQ, WeChat or Weibo login where
 * ShareSDK first returns the platform account and a server login follows. Server calls run on new
 * threads. Each outcome, including platform errors and cancels, reaches LoginHandler as one
 * Message. The handler was created on the main thread; it dismisses loginDialog and shows the
 * result. The platform listener and the handler reach the activity through weak references, and
 * onDestroy removes messages already queued.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 登录. Logs in with mobile and password, or with a QQ, WeChat or Weibo account through ShareSDK.
 * After a successful login the settled community is loaded and push is bound. With the "toHome"
 * extra set the main screen opens, otherwise the screen just closes.
 */
public class Login extends BaseActivity {

    // 第三方登录类型, sent to the server as loginType
    static final int LOGIN_TYPE_QQ = 1;
    static final int LOGIN_TYPE_WECHAT = 2;
    static final int LOGIN_TYPE_WEIBO = 3;

    @InjectView(R.id.etMobile)
    EditText etMobile;
    @InjectView(R.id.etPassword)
    EditText etPassword;

    /**
     * Read once from the launching intent; decides whether a successful login opens the main
     * screen before this one finishes.
     */
    boolean toHome;
    /**
     * Shared by both login paths: shown before each request and dismissed by LoginHandler on any
     * reply.
     */
    ProgressDialog loginDialog;
    LoginHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        setPageTitle(R.string.title_login);

        toHome = getIntent().getBooleanExtra("toHome", false);
        // Created on the main thread so its messages are handled there, where views and toasts may
        // be touched.
        handler = new LoginHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        final String mobile = etMobile.getText().toString();
        // The mobile is checked before the password, so only the first failing check is reported.
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showToast(this, R.string.msg_no_valid_mobile);
            return;
        }
        final String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.msg_password_empty);
            return;
        }
        loginDialog = ProgressDialog.show(this, null, "登录中…", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // what is set to 0 before the call, so an exception from userLogin or
                    // loadSettledCommunity overwrites it with -1 and the exception.
                    msg.what = 0;
                    SingleResult<LoginUser> result = app.userLogin(mobile, password);
                    if (result.isSuccess()) {
                        // The settled community loads on this thread before the reply is sent, so
                        // it is ready when the handler may open the main screen; an exception here
                        // also turns the reply into -1.
                        app.loadSettledCommunity();
                    }
                    msg.obj = result;
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.btnRegister)
    public void showRegister() {
        UIHelper.openRegister(this);
    }

    @OnClick(R.id.tvResetPassword)
    public void showResetPassword() {
        // The mobile text goes to the reset screen as typed, unchecked and possibly empty.
        UIHelper.openPasswordReset(this, etMobile.getText().toString());
    }

    @OnClick(R.id.ivQQ)
    public void loginWithQQ() {
        thirdLogin("QQ", LOGIN_TYPE_QQ);
    }

    @OnClick(R.id.ivWeiXin)
    public void loginWithWechat() {
        thirdLogin("Wechat", LOGIN_TYPE_WECHAT);
    }

    @OnClick(R.id.ivWeiBo)
    public void loginWithWeibo() {
        thirdLogin("SinaWeibo", LOGIN_TYPE_WEIBO);
    }

    /**
     * Asks ShareSDK for the user of the platform. Its answer comes to ThirdLoginListener, which
     * may be called off the main thread, so it only passes messages to the handler.
     */
    void thirdLogin(String platformName, int loginType) {
        // The SDK is initialized with this context before any platform is looked up.
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(platformName);
        // A new listener for each attempt carries the login type through to serverThirdLogin.
        platform.setPlatformActionListener(new ThirdLoginListener(this, loginType));
        loginDialog = ProgressDialog.show(this, null, "登录中…", false);
        // Starts the platform's user request; this method returns at once and the outcome reaches
        // the listener later.
        platform.showUser(null);
    }

    /**
     * Logs in to the server with the account the platform returned. The reply comes back as
     * what 0, the same as a mobile login.
     */
    void serverThirdLogin(final int loginType, final String openId, final String accessToken,
                          final String nickName, final String faceUrl) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // The platform's user id, token, name and icon, as read in onComplete, are
                    // sent with the login type.
                    SingleResult<LoginUser> result = app.thirdLogin(loginType, openId, accessToken, nickName, faceUrl);
                    if (result.isSuccess()) {
                        app.loadSettledCommunity();
                    }
                    msg.obj = result;
                } catch (Exception ex) {
                    msg.what = -1;
                    msg.obj = ex;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    static class ThirdLoginListener implements PlatformActionListener {
        /**
         * Weak, so a platform callback that arrives late does not keep a closed screen alive; a
         * cleared reference drops the callback.
         */
        final WeakReference<Login> loginRef;
        final int loginType;

        ThirdLoginListener(Login login, int loginType) {
            this.loginRef = new WeakReference<>(login);
            this.loginType = loginType;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Login login = loginRef.get();
            if (login != null) {
                PlatformDb db = platform.getDb();
                // No message is sent here; the dialog stays up until the server reply from
                // serverThirdLogin reaches the handler.
                login.serverThirdLogin(loginType, db.getUserId(), db.getToken(), db.getUserName(), db.getUserIcon());
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Login login = loginRef.get();
            if (login != null) {
                // what 1 carries the platform's Throwable, whose message the handler puts into the
                // error toast.
                Message msg = login.handler.obtainMessage(1, t);
                login.handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Login login = loginRef.get();
            if (login != null) {
                login.handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * what 0: login reply; what 1: the platform refused or failed; what 2: the user cancelled on
     * the platform; what -1: the request threw.
     */
    static class LoginHandler extends Handler {
        WeakReference<Login> loginRef;

        LoginHandler(Login login) {
            this.loginRef = new WeakReference<>(login);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity means the reply has nowhere to go, so it is dropped.
            Login activity = loginRef.get();
            if (activity == null) {
                return;
            }
            // The dialog is dismissed for every reply kind before the switch; any other what value
            // does only this.
            if (activity.loginDialog != null) {
                activity.loginDialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    handleLoginResult(msg, activity);
                    break;
                case 1:
                    Throwable t = (Throwable) msg.obj;
                    // A null Throwable gives an empty detail instead of a crash.
                    ToastUtils.showToast(activity, activity.getString(R.string.msg_third_login_error,
                            t != null ? t.getMessage() : ""));
                    break;
                case 2:
                    ToastUtils.showToast(activity, R.string.msg_third_login_cancel);
                    break;
                case -1:
                    ToastUtils.showToast(activity, R.string.msg_request_error);
                    break;
            }
        }

        private void handleLoginResult(Message msg, Login activity) {
            // what 0 always carries a SingleResult, set by both login threads.
            SingleResult<LoginUser> result = (SingleResult<LoginUser>) msg.obj;
            // The server's message is shown whether the login succeeded or not; on failure the
            // screen stays open for another try.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                // Push is bound only when the app's push setting is on.
                if (activity.app.isPushMessageEnabled()) {
                    activity.app.bindPush();
                }
                if (activity.toHome) {
                    UIHelper.openMain(activity, activity.app);
                }
                activity.finish();
            }
        }
    }
}
