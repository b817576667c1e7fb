/*
 * Robolectric tests for the settings screen and the screens it opens, checked against the test
 * store. The push toggle is tested in both directions, with the store's pushClients map showing
 * whether the client id is registered for the user. Changing the password takes two screens, and
 * the second receives the old password as the password extra. Input errors are checked as toasts,
 * and the store is checked to be unchanged when input or the old password is refused.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;

/** Settings, changing the password from settings, about, feedback. */
public class ProfileSettingsTest extends AppTest {

    @Test
    public void settingsTogglePushCheckVersionClearCacheAndOpenTheirScreens() {
        login();
        // Registers client id cid-1 for user 1 in both the app and the store, so the push toggle
        // starts checked.
        app().saveGeTuiCid("cid-1");
        store().pushClients.put("cid-1", 1L);
        Settings a = start(Settings.class, intent(Settings.class));
        assertEquals("当前版本：3.0.0", text(a, R.id.tvVersion));
        CheckedTextView push = a.findViewById(R.id.ctvPushMessage);
        assertTrue(push.isChecked());
        // Turning push off disables it locally and removes the client from the store; turning it
        // on again registers cid-1 for user 1 once more.
        tap(a, R.id.ctvPushMessage);
        assertFalse(app().isPushMessageEnabled());
        waitFor(() -> store().pushClients.isEmpty());
        tap(a, R.id.ctvPushMessage);
        assertTrue(push.isChecked());
        waitFor(() -> Long.valueOf(1).equals(store().pushClients.get("cid-1")));

        tap(a, R.id.tvCheckUpdate);
        // The server offers a newer version, so the new-version dialog opens with that version's
        // name.
        assertEquals("3.1.0", waitForStarted(NewVersionDialogActivity.class).getStringExtra("newVersionName"));

        // A saved search key is gone after the cache is cleared, so getSearchKeys then reports
        // failure.
        app().addSearchKey("火锅");
        tap(a, R.id.llCleanCache);
        assertEquals("缓存已清除", lastToast());
        assertFalse(app().getSearchKeys().isSuccess());

        tap(a, R.id.tvAbout);
        waitForStarted(About.class);
        tap(a, R.id.tvFeedback);
        waitForStarted(EditFeedback.class);
        tap(a, R.id.tvChangePassword);
        waitForStarted(ResetPasswordInSettingActivity.class);
    }

    @Test
    public void passwordChangedFromSettingsThenLoggedOut() {
        login();
        ResetPasswordInSettingActivity old = start(ResetPasswordInSettingActivity.class,
                intent(ResetPasswordInSettingActivity.class));
        tap(old, R.id.btnNext);
        assertEquals("请输入登录密码", lastToast());
        type(old, R.id.etOldPassword, "123456");
        tap(old, R.id.btnNext);
        // With an old password entered, the first screen finishes and starts the new-password
        // screen.
        assertTrue(old.isFinishing());

        SetNewPasswordInSettingActivity a = start(SetNewPasswordInSettingActivity.class,
                waitForStarted(SetNewPasswordInSettingActivity.class));
        type(a, R.id.etPassword, "12");
        tap(a, R.id.btnSubmit);
        // A two-character password breaks the 6 to 16 length rule and is refused before any
        // request.
        assertEquals("密码格式不正确，请输入6-16位密码", lastToast());
        type(a, R.id.etPassword, "654321");
        tap(a, R.id.btnSubmit);
        // Once the server stores the new password, confirming the dialog logs the user out and
        // opens login with toHome set.
        waitFor(() -> "654321".equals(store().user(1).Password));
        confirmDialog();
        assertTrue(waitForStarted(Login.class).getBooleanExtra("toHome", false));
        assertTrue(a.isFinishing());
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        login();
        SetNewPasswordInSettingActivity a = start(SetNewPasswordInSettingActivity.class,
                intent(SetNewPasswordInSettingActivity.class).putExtra("password", "111111"));
        type(a, R.id.etPassword, "654321");
        tap(a, R.id.btnSubmit);
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertEquals("123456", store().user(1).Password);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        About a = start(About.class, intent(About.class));
        assertEquals("3.0.0 build310", text(a, R.id.tv_version_name));
    }

    @Test
    public void feedbackIsSentWithTheMobile() {
        login();
        EditFeedback a = start(EditFeedback.class, intent(EditFeedback.class));
        tap(a, R.id.btConfirm);
        assertEquals("请输入反馈内容", lastToast());
        type(a, R.id.etContent, "希望增加夜间模式");
        type(a, R.id.etMobile, "1380000");
        tap(a, R.id.btConfirm);
        // A seven-digit mobile is refused on the screen, so no feedback reaches the store.
        assertEquals("手机号码不正确", lastToast());
        assertTrue(store().feedbacks.isEmpty());

        type(a, R.id.etMobile, "13800000000");
        tap(a, R.id.btConfirm);
        waitFor(a::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        assertEquals("希望增加夜间模式", store().feedbacks.get(0).get("Content"));
        assertEquals("13800000000", store().feedbacks.get(0).get("Phone"));
        // The linkman is filled in without being typed on this screen.
        assertEquals("张三", store().feedbacks.get(0).get("Linkman"));
    }
}
