/*
 * Drives registration through AppTest's helpers against the in-process server: the mobile check,
 * the SMS and referral code step, the password step, the one-page fast form, the dialog for a
 * device that already registered, and the agreement page. Each test starts from the seed, so
 * MOBILE is unregistered and a registration made in one test is gone in the next.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Register, a device already registered, the registration agreement. */
public class AccountRegisterTest extends AppTest {

    /**
     * Not in the seed, unlike 13800000000, which the server reports as already registered.
     */
    static final String MOBILE = "13700000001";

    @Test
    public void registerStep1ChecksTheMobileOnTheServer() {
        Login login = start(Login.class);
        click(login, R.id.btnRegister);
        RegisterActivity register = start(RegisterActivity.class, waitForStarted(RegisterActivity.class));
        // A seven-digit number is refused locally; a registered one needs the server's answer,
        // hence the wait.
        type(register, R.id.etMobile, "1370000");
        click(register, R.id.btnNext);
        assertEquals(app().getString(R.string.msg_no_valid_mobile), lastToast());

        type(register, R.id.etMobile, "13800000000");
        click(register, R.id.btnNext);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        type(register, R.id.etMobile, MOBILE);
        click(register, R.id.btnNext);
        assertEquals(MOBILE, waitForStarted(IdentifyCodeActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void registerStep2ChecksTheSmsCodeAndTakesAReferralCode() {
        // With this store switch on, the screen is expected to show the referral code field, which
        // the wait below requires before any click.
        store().identifyingCodeSwitch = true;
        IdentifyCodeActivity identify = start(IdentifyCodeActivity.class,
                new Intent(app(), IdentifyCodeActivity.class).putExtra("mobile", MOBILE));
        assertEquals(app().getString(R.string.verify_code_tips, MOBILE), text(identify, R.id.tvTips));
        // The send reply's toast must come before the ones checked below.
        waitFor(() -> store().smsCodes.containsKey(MOBILE) && !identify.sendingDialog.isShowing()
                && identify.findViewById(R.id.etReferralCode).getVisibility() == View.VISIBLE);

        // An empty code is refused locally, while a wrong one, x, goes to the server and comes
        // back refused.
        click(identify, R.id.btnNext);
        assertEquals(app().getString(R.string.msg_verify_code_empty), lastToast());
        type(identify, R.id.etCode, "x");
        click(identify, R.id.btnNext);
        waitFor(() -> "验证码错误".equals(lastToast()));

        type(identify, R.id.etCode, store().smsCodes.get(MOBILE));
        type(identify, R.id.etReferralCode, "8888");
        click(identify, R.id.btnNext);
        // The good code and referral code 8888 are handed to SetPasswordActivity as extras
        // together with the mobile.
        Intent next = waitForStarted(SetPasswordActivity.class);
        assertEquals(MOBILE, next.getStringExtra("mobile"));
        assertEquals(store().smsCodes.get(MOBILE), next.getStringExtra("code"));
        assertEquals("8888", next.getStringExtra("referralCode"));
    }

    @Test
    public void registerStep3SetsThePasswordAndOpensTheProfile() {
        // The code is sent first so the store holds one to put in the intent.
        assertTrue(app().sendVerifyCodeDefault(MOBILE).isSuccess());
        SetPasswordActivity set = start(SetPasswordActivity.class, new Intent(app(), SetPasswordActivity.class)
                .putExtra("mobile", MOBILE).putExtra("code", store().smsCodes.get(MOBILE)).putExtra("referralCode", "8888"));
        // Five characters are refused locally before any request.
        type(set, R.id.etPassword, "12345");
        click(set, R.id.btRegisterComplete);
        assertEquals(app().getString(R.string.invalid_password), lastToast());

        type(set, R.id.etPassword, "abc123");
        click(set, R.id.btRegisterComplete);
        // The profile screen must get isCompleteProfile true; the false default makes a missing
        // extra fail.
        assertTrue(waitForStarted(MyProfile.class).getBooleanExtra("isCompleteProfile", false));
        assertEquals("注册成功", lastToast());
        // The server keeps the password and referral code, and the app is logged in as the new
        // user.
        assertEquals("abc123", store().userByMobile(MOBILE).Password);
        assertEquals("8888", store().userByMobile(MOBILE).ReferenceCode);
        assertEquals(MOBILE, AppContext.currentUser.Mobile);
    }

    @Test
    public void fastRegisterSendsTheCodeAndRegistersOnOnePage() {
        FastRegisterActivity fast = start(FastRegisterActivity.class);
        type(fast, R.id.etMobile, "137");
        // tvResend sends the code on this page; it refuses a three-digit number and is no longer
        // clickable after a send.
        click(fast, R.id.tvResend);
        assertEquals(app().getString(R.string.msg_no_valid_mobile), lastToast());
        type(fast, R.id.etMobile, MOBILE);
        click(fast, R.id.tvResend);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        assertFalse(fast.findViewById(R.id.tvResend).isClickable());

        type(fast, R.id.etCode, store().smsCodes.get(MOBILE));
        type(fast, R.id.etPassword, "abc123");
        click(fast, R.id.btRegisterComplete);
        waitForStarted(MyProfile.class);
        assertEquals("abc123", store().userByMobile(MOBILE).Password);
        assertEquals(MOBILE, AppContext.currentUser.Mobile);
    }

    @Test
    public void aDeviceThatRegisteredBeforeGetsTheRegisterFailDialog() {
        // Registering MOBILE from this device after loading its phone id makes the later code
        // screen for 13700000002 open RegisterFailDialog instead, with no SMS sent for that
        // number.
        app().loadPhoneId(); // as AppStart does at launch
        assertTrue(app().sendVerifyCodeDefault(MOBILE).isSuccess());
        assertTrue(app().userRegister(MOBILE, "abc123", store().smsCodes.get(MOBILE), "").isSuccess());

        start(IdentifyCodeActivity.class,
                new Intent(app(), IdentifyCodeActivity.class).putExtra("mobile", "13700000002"));
        Intent failIntent = waitForStarted(RegisterFailDialog.class);
        assertFalse(store().smsCodes.containsKey("13700000002"));
        // The same intent builds a fresh dialog for each of its three buttons.
        RegisterFailDialog fail = start(RegisterFailDialog.class, failIntent);
        assertTrue(text(fail, R.id.tv_register_fail_info).contains("13700000002"));
        // Log in leads to Login with toHome set.
        click(fail, R.id.tv_register_fail_login);
        assertTrue(waitForStarted(Login.class).getBooleanExtra("toHome", false));

        fail = start(RegisterFailDialog.class, failIntent);
        // Contact service starts a dial intent and closes the dialog.
        click(fail, R.id.tv_contact_service);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        assertTrue(fail.isFinishing());

        fail = start(RegisterFailDialog.class, failIntent);
        // Change mobile asks first; only accepting the question leads to Login with toHome set.
        click(fail, R.id.tv_change_mobile);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForStarted(Login.class).getBooleanExtra("toHome", false));
    }

    @Test
    public void theAgreementPageLoadsFromTheServer() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.tvAgreement);
        RegistrationAgreement agreement = start(RegistrationAgreement.class,
                waitForStarted(RegistrationAgreement.class));
        WebView web = (WebView) agreement.findViewById(R.id.wvWeb);
        assertEquals(AppConfig.BASE_URL + "/other/terms", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("JIMAOAUTH"));
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("JIMAOAUTH"));
        click(agreement, R.id.btnClose);
        assertTrue(agreement.isFinishing());
    }
}
