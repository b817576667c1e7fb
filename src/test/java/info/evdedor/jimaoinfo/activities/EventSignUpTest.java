/*
 * Tests signing up for an activity, the success screen and the sign-up detail screen against the
 * store. The sign-up screen starts prefilled from the logged-in user; a submit writes an entry,
 * charges the fee to the user's point balance and opens the success screen with the result. Other
 * tests cover a mobile number changed through validation, refusals from the server, and activity
 * or sign-up ids the server does not know.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.ActivitySignUpResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Sign up, sign-up success, sign-up detail. */
public class EventSignUpTest extends EventTestBase {

    private ActivitySignUp signUpScreen(long activityId) {
        login();
        // The screen is ready once the activity name has loaded.
        ActivitySignUp s = start(ActivitySignUp.class, intent(ActivitySignUp.class, "activityId", activityId));
        waitFor(() -> !text(s, R.id.tvActivityName).isEmpty());
        return s;
    }

    @Test
    public void signUpSendsTheEntryPaysTheFeeAndOpensTheSuccessScreen() {
        ActivitySignUp s = signUpScreen(4);
        assertEquals("免费造型体验", text(s, R.id.tvActivityName));
        // Name and mobile are prefilled from the logged-in user.
        assertEquals("张三", text(s, R.id.etName));
        assertEquals("13800000000", text(s, R.id.tvMobile));
        assertEquals("需支付：5.00鸡毛", text(s, R.id.tvPoints));
        type(s, R.id.etName, "李四");
        ((EditText) s.findViewById(R.id.etRemark)).setText("两位");
        // The female choice is stored as Gender 2.
        s.findViewById(R.id.rbFemale).performClick();
        tap(s, R.id.btnSubmit);

        ActivitySignUpResult result = (ActivitySignUpResult) waitForStarted(ActivitySignUpSuccess.class)
                .getSerializableExtra("activitySignUpResult");
        // The sign-up screen closes once the success screen opens.
        assertTrue(s.isFinishing());
        Store.SignUp entry = store().signUps.get(store().signUps.size() - 1);
        // The sign-up number shown to the user is the stored entry's id.
        assertEquals(entry.Id, result.SignUpNumber);
        assertEquals(4, entry.ActivityId);
        assertEquals("李四", entry.Name);
        assertEquals("两位", entry.Remark);
        assertEquals(2, entry.Gender);
        // 495 is the balance left after the 5.00 fee is paid.
        assertEquals(495, store().user(1).PointBalance, 0.001);
    }

    @Test
    public void aChangedMobileIsCheckedAndAServerRefusalIsShown() {
        ActivitySignUp s = signUpScreen(1);
        tap(s, R.id.tvChange);
        Intent validate = waitForStarted(ValidateMobile.class);
        // The returned number 12345 is rejected on the client, and the shown mobile does not
        // change.
        shadowOf(s).receiveResult(validate, Activity.RESULT_OK, new Intent().putExtra("mobile", "12345"));
        assertEquals("手机号无效，请重新验证", lastToast());
        shadowOf(s).receiveResult(validate, Activity.RESULT_OK, new Intent().putExtra("mobile", "13911112222"));
        assertEquals("13911112222", text(s, R.id.tvMobile));

        int before = store().signUps.size();
        // Activity 1 already has this user's sign-up, so the server refuses it with a dialog and
        // no entry is added.
        tap(s, R.id.btnSubmit);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "您已报名该活动"));
        assertEquals(before, store().signUps.size());
    }

    @Test
    public void successScreenShowsTheResultAndLeadsOn() {
        login();
        // The result comes from a real sign-up call, so the success screen gets the same data as
        // after a submit.
        ActivitySignUpResult result = app().signUpActivity("张三", "13800000000", "", 1, 4).getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySignUpSuccess.class)
                .putExtra("activitySignUpResult", result);
        ActivitySignUpSuccess a = start(ActivitySignUpSuccess.class, intent);
        assertEquals("成功向商家支付5.00鸡毛报名费", text(a, R.id.tvSignUpSuccessPoints));
        assertEquals("免费造型体验", text(a, R.id.tvTitle));
        assertEquals("美丽人生美发", text(a, R.id.tvShop));
        assertEquals("0571-88880006", text(a, R.id.tvMobile));

        tap(a, R.id.ibMobile);
        // The dial intent is read with nextStarted, since it starts no app screen to wait for.
        assertEquals("tel:0571-88880006", nextStarted().getDataString());
        tap(a, R.id.btnReturnActivity);
        assertEquals(4, waitForStarted(ActivityDetail.class).getLongExtra("activityId", 0));
        tap(a, R.id.tvShop);
        assertEquals(6, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
        tap(a, R.id.btnSignUpInfo);
        // The sign-up detail is opened with the number from the result.
        assertEquals(result.SignUpNumber, waitForStarted(UserCenterSignUpDetail.class).getLongExtra("signUpId", 0));
    }

    @Test
    public void signUpDetailShowsTheEntryAndItsQrCode() {
        login();
        UserCenterSignUpDetail d = start(UserCenterSignUpDetail.class,
                intent(UserCenterSignUpDetail.class, "signUpId", 1));
        waitFor(() -> !text(d, R.id.tvActivityTitle).isEmpty());
        assertEquals("火锅品鉴会", text(d, R.id.tvActivityTitle));
        assertEquals("报名费用：10.00鸡毛", text(d, R.id.tvActivityType));
        assertEquals("老王火锅", text(d, R.id.tvShopName));
        assertEquals("姓名：张三", text(d, R.id.tvName));
        assertEquals("报名编号：1", text(d, R.id.tvSignUpId));
        // This entry offers its QR code, which opens MyQRCode.
        assertEquals("出示二维码", text(d, R.id.btnScan));
        tap(d, R.id.btnScan);
        waitForStarted(MyQRCode.class);

        UserCenterSignUpDetail other = start(UserCenterSignUpDetail.class,
                intent(UserCenterSignUpDetail.class, "signUpId", 4));
        // Sign-up id 4 is unknown to the server, and the screen shows its message.
        waitFor(() -> "报名记录不存在".equals(lastToast()));
    }

    @Test
    public void anActivityThatFailedToLoadOpensNoShop() {
        login();
        ActivitySignUp s = start(ActivitySignUp.class, intent(ActivitySignUp.class, "activityId", 99));
        waitFor(() -> "活动不存在或已结束".equals(lastToast()));
        // Toasts are cleared so the next check sees only the toast from the tap.
        ShadowToast.reset();
        tap(s, R.id.tvShopName);
        assertEquals("活动不存在或已结束", lastToast());
        // With no loaded activity there is no shop to open, so no screen starts.
        assertNull(nextStarted());
    }

    @Test
    public void signUpDetailWithoutAnEntryDoesNotKeepLoading() {
        login();
        // No signUpId extra is given; the screen shows the missing-entry message and no loading
        // dialog stays open.
        UserCenterSignUpDetail d = start(UserCenterSignUpDetail.class, intent(UserCenterSignUpDetail.class));
        assertEquals(d.getString(R.string.msg_signup_detail_missing), lastToast());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
