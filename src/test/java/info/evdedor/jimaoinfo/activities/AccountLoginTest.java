/*
 * Drives the login, password-reset and logout screens through AppTest's helpers against the
 * in-process server, checking toasts, started intents, the app's session and the server's store.
 * The seed user 1 has mobile 13800000000 and password 123456. Checks made right after a click
 * cover answers given before any request, while waitFor and waitForStarted cover replies from
 * background calls.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in, forgot password, log out. */
public class AccountLoginTest extends AppTest {

    Login openLogin() {
        // Every Login opened here has toHome set, the form in which a successful login is expected
        // to start Main.
        return start(Login.class, new Intent(app(), Login.class).putExtra("toHome", true));
    }

    @Test
    public void logInWithMobileAndPasswordOpensMainAndBindsPush() {
        // Saving the push client id before logging in lets the test see the login bind it to user
        // 1 in the store.
        app().saveGeTuiCid("cid-1");
        Login login = openLogin();
        type(login, R.id.etMobile, "13800000000");
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);

        // Waiting for Main is also the wait for the background login, so the toast and session
        // checks after it do not race it.
        waitForStarted(Main.class);
        assertEquals("登录成功", lastToast());
        assertTrue(login.isFinishing());
        assertEquals(1, AppContext.currentUser.Id);
        assertEquals(1L, (long) store().tokens.get(app().getAccessToken()));
        assertEquals(1, AppContext.settledCommunity.CommunityId);
        // The binding is awaited on its own; the test does not assume it finished before Main
        // opened.
        waitFor(() -> Long.valueOf(1).equals(store().pushClients.get("cid-1")));
    }

    @Test
    public void logInChecksFieldsAndShowsTheServersRefusal() {
        Login login = openLogin();
        // A seven-digit mobile and then an empty password are both refused before any request,
        // which the still empty tokens map confirms.
        type(login, R.id.etMobile, "1380000");
        click(login, R.id.btnLogin);
        assertEquals(app().getString(R.string.msg_no_valid_mobile), lastToast());

        type(login, R.id.etMobile, "13800000000");
        click(login, R.id.btnLogin);
        assertEquals(app().getString(R.string.msg_password_empty), lastToast());
        assertTrue(store().tokens.isEmpty());

        // A wrong password reaches the server, whose refusal shows as a toast while Login stays
        // open and the app logged out.
        type(login, R.id.etPassword, "654321");
        click(login, R.id.btnLogin);
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void thirdPartyLogInIsRefusedByShareSdk() {
        Login login = openLogin();
        // The expected toast is msg_third_login_error filled with the refusal text, and no session
        // results.
        click(login, R.id.ivWeiXin);
        waitFor(() -> app().getString(R.string.msg_third_login_error, "不支持Wechat登录").equals(lastToast()));
        assertFalse(app().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordStep1TakesTheMobileFromLogin() {
        Login login = openLogin();
        type(login, R.id.etMobile, "13800000000");
        click(login, R.id.tvResetPassword);
        // The intent Login started is the one used to build ResetPassword, so its extras arrive as
        // the app set them.
        ResetPassword reset = start(ResetPassword.class, waitForStarted(ResetPassword.class));
        assertEquals("13800000000", text(reset, R.id.etMobile));

        type(reset, R.id.etMobile, "138");
        click(reset, R.id.btnNext);
        assertEquals(app().getString(R.string.msg_no_valid_mobile), lastToast());
        // The number passed on as phone is the edited one, not the one carried over from Login.
        type(reset, R.id.etMobile, "13900000000");
        click(reset, R.id.btnNext);
        assertEquals("13900000000", waitForStarted(ResetPasswordConfirm.class).getStringExtra("phone"));
    }

    @Test
    public void forgotPasswordStep2SendsTheSmsCodeAndPassesItOn() {
        ResetPasswordConfirm confirm = start(ResetPasswordConfirm.class,
                new Intent(app(), ResetPasswordConfirm.class).putExtra("phone", "13800000000"));
        assertEquals(app().getString(R.string.verify_code_tips, "13800000000"), text(confirm, R.id.tvTips));
        // The screen sends the SMS on opening; the code is read from the store once the sent toast
        // shows.
        waitFor(() -> "验证码已发送".equals(lastToast()));
        String code = store().smsCodes.get("13800000000");

        // An empty code is refused locally; the real code is then handed to the next step as an
        // extra together with the phone.
        click(confirm, R.id.btnNext);
        assertEquals(app().getString(R.string.verify_code_is_null), lastToast());
        type(confirm, R.id.etCode, code);
        click(confirm, R.id.btnNext);
        Intent next = waitForStarted(ResetPasswordActivity.class);
        assertEquals("13800000000", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("code"));
    }

    /**
     * The countdown outlives the activity: a second instance for the same phone neither resends
     * nor restarts, going on from 58 to 57, while IdentifyCodeActivity starts its own count at 59.
     */
    @Test
    public void forgotPasswordStep2ComingBackResumesTheCountdownWhichOtherCodeScreensDoNotShare() {
        Intent i = new Intent(app(), ResetPasswordConfirm.class).putExtra("phone", "13800000000");
        ActivityController<ResetPasswordConfirm> first = Robolectric.buildActivity(ResetPasswordConfirm.class, i).setup();
        waitFor(() -> text(first.get(), R.id.tvResend).endsWith("(58)"));
        first.pause().stop().destroy();

        ResetPasswordConfirm again = start(ResetPasswordConfirm.class, i);
        assertNull(again.sendingDialog); // no second SMS
        waitFor(() -> text(again, R.id.tvResend).endsWith("(57)"));

        IdentifyCodeActivity other = start(IdentifyCodeActivity.class,
                new Intent(app(), IdentifyCodeActivity.class).putExtra("mobile", "13700000002"));
        waitFor(() -> text(other, R.id.tvResend).startsWith("("));
        assertTrue(text(other, R.id.tvResend).startsWith("(59)")); // the full 60 seconds
    }

    @Test
    public void forgotPasswordStep3SetsTheNewPasswordAndOpensMain() {
        // A code is sent first so the server holds one for the number; 0000 is then expected to be
        // refused as wrong.
        assertTrue(app().sendVerifyCodeDefault("13800000000").isSuccess());
        Intent intent = new Intent(app(), ResetPasswordActivity.class).putExtra("phone", "13800000000");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, intent.putExtra("code", "0000"));
        // A five-character password is refused locally; the six-letter one reaches the server.
        type(reset, R.id.etPassword, "12345");
        click(reset, R.id.btnSubmit);
        assertEquals(app().getString(R.string.invalid_password), lastToast());
        type(reset, R.id.etPassword, "abcdef");
        click(reset, R.id.btnSubmit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals("123456", store().userByMobile("13800000000").Password);

        // A fresh screen is built from the same intent, now carrying the real code in place of
        // 0000.
        intent.putExtra("code", store().smsCodes.get("13800000000"));
        reset = start(ResetPasswordActivity.class, intent);
        type(reset, R.id.etPassword, "abcdef");
        click(reset, R.id.btnSubmit);
        waitForStarted(Main.class);
        assertEquals("密码已重置", lastToast());
        assertEquals("abcdef", store().userByMobile("13800000000").Password);
        assertEquals(1, AppContext.currentUser.Id);
    }

    /**
     * Logging out ends the session on both sides: the token leaves the store and the push binding
     * for cid-1 is removed.
     */
    @Test
    public void logOutFromSettingsEndsTheSessionOnTheServer() {
        app().saveGeTuiCid("cid-1");
        login();
        String token = app().getAccessToken();
        app().bindPush();
        waitFor(() -> store().pushClients.containsKey("cid-1"));

        Settings settings = start(Settings.class);
        assertEquals(app().getString(R.string.settings_logout), text(settings, R.id.btnLoginOrLogout));
        click(settings, R.id.btnLoginOrLogout);
        // The confirmation is read right after the click, so it must be shown without any wait.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> app().getString(R.string.msg_logout_success).equals(lastToast()));
        assertEquals(app().getString(R.string.btn_login), text(settings, R.id.btnLoginOrLogout));
        assertFalse(app().isLoggedIn());
        assertFalse(store().tokens.containsKey(token));
        waitFor(() -> !store().pushClients.containsKey("cid-1"));

        // Logged out, both the change-password row and the button lead to Login; tap idles the
        // looper after each so the second click is not swallowed by the click debounce.
        tap(settings, R.id.tvChangePassword);
        waitForStarted(Login.class);
        tap(settings, R.id.btnLoginOrLogout);
        waitForStarted(Login.class);
    }
}
