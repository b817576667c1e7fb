/*
 * Robolectric tests for the Me tab, the older user-centre fragment, the profile screen and each
 * screen that edits one profile field. Most tests log in as seeded user 1, drive a screen with tap
 * and type, wait for the server round trip, and then read user1() from the store to check the
 * saved value. Screens that return results, such as camera, crop and address list, are answered by
 * hand through the activity shadow. SMS codes are read from the store's smsCodes map.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.UserCenterIndexFragment;
import info.evdedor.jimaoinfo.widgets.LabeledEditText;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import server.Store;

/** The "Me" tab, the user centre, my profile and its edit screens. */
public class ProfileTest extends AppTest {

    /**
     * Shorthand for the logged-in seeded user's record in the store.
     */
    private Store.User user1() {
        return store().user(1);
    }

    @Test
    public void meTabShowsBalanceAndRecordTabsAndOpensProfileSettingsAndPoints() {
        login();
        Main main = start(Main.class, intent(Main.class));
        // Selecting the Me button switches Main to the profile page, which fills in once user data
        // arrives.
        main.findViewById(R.id.rbMe).performClick();
        waitFor(() -> "张三".equals(text(main, R.id.tvUserName)));
        assertEquals("基金：100.00", text(main, R.id.tvShowJiJin));
        ViewPager tabs = main.findViewById(R.id.vpMime);
        // The record pager has three tabs, and the third is titled for shared orders.
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("晒单", tabs.getAdapter().getPageTitle(2));

        tap(main, R.id.civUserAvatar);
        // The default of true means a missing extra would fail this check; the avatar opens the
        // profile for viewing, not completing.
        assertFalse(waitForStarted(MyProfile.class).getBooleanExtra("isCompleteProfile", true));
        assertEquals("设置", text(main, R.id.ivMimeSetting));
        assertEquals("客服电话", text(main, R.id.ivIM));
        tap(main, R.id.ivMimeSetting);
        waitForStarted(Settings.class);
        tap(main, R.id.tvShowJiJin);
        // Tapping the fund balance opens the point-record web page.
        assertEquals(AppConfig.BASE_URL + "/Point/PointRecordIndex",
                waitForStarted(PointRecordBrowserActivity.class).getStringExtra("url"));
    }

    /** The legacy user centre, hosted as the app hosts its fragments. */
    private FragmentActivity userCentre() {
        // A plain FragmentActivity hosts the fragment in android.R.id.content; commit runs later,
        // so the helper waits for the fragment's views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterIndexFragment()).commit();
        waitFor(() -> host.findViewById(R.id.tvMobile) != null);
        return host;
    }

    @Test
    public void legacyUserCentreShowsTheUserAndOpensNotices() {
        login();
        FragmentActivity host = userCentre();
        assertEquals("13800000000", text(host, R.id.tvMobile));
        // The point balance is shown with two decimal places.
        assertEquals("鸡毛：500.00", text(host, R.id.tvPointBalance));
        assertEquals("消息", text(host, R.id.ibMessage));
        tap(host, R.id.ibMessage);
        waitForStarted(MyNoticeList.class);
    }

    @Test
    public void legacyUserCentreSendsAVisitorToLogin() {
        FragmentActivity host = userCentre();
        assertEquals("点击登录", text(host, R.id.tvMobile));
        tap(host, R.id.tvMobile);
        waitForStarted(Login.class);
    }

    @Test
    public void profileAvatarTakenWithTheCameraIsUploadedAsTheUsersAvatar() {
        login();
        MyProfile a = start(MyProfile.class, intent(MyProfile.class).putExtra("isCompleteProfile", false));
        assertEquals("我的资料", text(a, R.id.tvActionPageTitle));
        assertEquals("张三", text(a, R.id.tvNickName));
        assertEquals("500.00", text(a, R.id.tvPoint));
        assertEquals(View.GONE, a.findViewById(R.id.llOk).getVisibility()); // 完成 only when completing
        // With external storage reported as removed, the camera option is refused before the
        // picker opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(a, R.id.rlModifyAvatar);
        assertEquals("未检测到存储卡，无法拍照", lastToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(a, R.id.rlModifyAvatar);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = picker.getContentView().findViewById(R.id.lv);
        // The row view is built from the adapter so performItemClick has a real view for position
        // 1.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 拍照
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with no data, and the screen then asks for a crop.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop answers with a 300 by 300 bitmap in its data extra, which the screen uploads.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        waitFor(() -> user1().Avatar != null);
        waitFor(() -> "上传成功".equals(lastToast()));
        // The upload becomes the store's first attachment in the UserAvatar folder, and its URL
        // becomes the user's avatar.
        Store.Attachment uploaded = store().attachments.get(0);
        assertEquals("UserAvatar", uploaded.SubFolder);
        assertEquals(uploaded.Url, user1().Avatar);
        assertTrue(uploaded.Bytes.length > 0);
    }

    @Test
    public void profileRowsOpenPointsMessagesAndAddresses() {
        login();
        MyProfile a = start(MyProfile.class, intent(MyProfile.class));
        tap(a, R.id.rlEvdedor);
        assertEquals(AppConfig.BASE_URL + "/Point/PointRecordIndex",
                waitForStarted(PointRecordBrowserActivity.class).getStringExtra("url"));
        tap(a, R.id.rlMessage);
        waitForStarted(MyNoticeList.class);
        tap(a, R.id.rlAddressManager);
        // The address list is started for a result, so it shows up among the activities started
        // for a result.
        IntentForResult addresses = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), addresses.intent.getComponent().getClassName());
    }

    @Test
    public void profileAfterRegisteringLeadsToSettlingInACommunity() {
        login();
        MyProfile a = start(MyProfile.class, intent(MyProfile.class).putExtra("isCompleteProfile", true));
        assertEquals("完善资料", text(a, R.id.tvActionPageTitle));
        // Only in completing mode is the done bar shown; confirming it opens community search in
        // settle mode and closes the profile.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llOk).getVisibility());
        tap(a, R.id.btnOK);
        confirmDialog();
        assertTrue(waitForStarted(SearchCommunities.class).getBooleanExtra("isSettled", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileOpensNicknameEditAndShowsTheNewName() {
        login();
        // Built with a controller rather than start so the profile can be paused and resumed later
        // to pick up the edit.
        ActivityController<MyProfile> profile = Robolectric.buildActivity(MyProfile.class,
                intent(MyProfile.class)).setup();
        tap(profile.get(), R.id.rlNickName);
        UpdateNickName edit = start(UpdateNickName.class, waitForStarted(UpdateNickName.class));
        assertEquals("张三", text(edit, R.id.letNickName));

        // A nickname of only spaces counts as empty.
        type(edit, R.id.letNickName, "  ");
        tap(edit, R.id.btnSubmit);
        assertEquals("昵称不能为空", lastToast());

        type(edit, R.id.letNickName, "张小三");
        tap(edit, R.id.btnSubmit);
        waitFor(edit::isFinishing);
        assertEquals("昵称已修改", lastToast());
        assertEquals("张小三", user1().NickName);
        // Pausing and resuming the profile makes it show the name changed on the other screen.
        profile.pause().resume();
        assertEquals("张小三", text(profile.get(), R.id.tvNickName));
    }

    @Test
    public void birthdayPickedIsSaved() {
        login();
        UpdateBirthday a = start(UpdateBirthday.class, intent(UpdateBirthday.class));
        DatePicker picker = a.findViewById(R.id.datePicker);
        // opens on the seeded 1990-05-01
        assertEquals(1990, picker.getYear());
        // DatePicker months are zero based: 4 is May, and updateDate(2001, 1, 3) picks the third
        // of February.
        assertEquals(4, picker.getMonth());
        assertEquals(1, picker.getDayOfMonth());
        picker.updateDate(2001, 1, 3);
        tap(a, R.id.btnOk);
        waitFor(a::isFinishing);
        assertEquals("生日已修改", lastToast());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The stored instant is formatted in the Asia/Shanghai zone so it reads as the picked day.
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("2001-02-03", day.format(user1().BirthDate));
    }

    @Test
    public void genderChosenIsSaved() {
        login();
        UpdateGender a = start(UpdateGender.class, intent(UpdateGender.class));
        // The male button's parent group has it checked when the screen opens.
        assertEquals(R.id.rbMale, ((RadioGroup) a.findViewById(R.id.rbMale).getParent()).getCheckedRadioButtonId());
        a.findViewById(R.id.rbFemale).performClick();
        tap(a, R.id.btnOk);
        waitFor(a::isFinishing);
        assertEquals("性别已修改", lastToast());
        // Choosing female is stored as gender 2.
        assertEquals(2, user1().Gender);
    }

    @Test
    public void mobileChangedWithPasswordAndSmsCode() {
        login();
        UpdateMobile a = start(UpdateMobile.class, intent(UpdateMobile.class));
        assertEquals("原手机号  13800000000", text(a, R.id.tv_mobile));
        ((LabeledEditText) a.findViewById(R.id.let_new_mobile)).getText().append("1370000");
        tap(a, R.id.tv_resend);
        assertEquals("手机号码无效", lastToast());
        assertTrue(store().smsCodes.isEmpty());

        ((LabeledEditText) a.findViewById(R.id.let_new_mobile)).getText().append("0009");
        ((LabeledEditText) a.findViewById(R.id.let_password)).getText().append("000000");
        tap(a, R.id.tv_resend);
        // Waits for the code and for the sending dialog to close, so later toasts come after the
        // send reply.
        waitFor(() -> store().smsCodes.containsKey("13700000009") && !a.sendCodeDialog.isShowing());
        type(a, R.id.et_verify_code, store().smsCodes.get("13700000009"));
        tap(a, R.id.btn_ok);
        // The right code with the wrong password is refused by the server.
        waitFor(() -> "密码错误".equals(lastToast()));

        ((LabeledEditText) a.findViewById(R.id.let_password)).getText().replace(0, 6, "123456");
        tap(a, R.id.btn_ok);
        waitFor(a::isFinishing);
        assertEquals("手机号已修改", lastToast());
        assertEquals("13700000009", user1().Mobile);
    }

    @Test
    public void passwordChangedWithSmsCodeThenLoggedOut() {
        login();
        UpdatePassword a = start(UpdatePassword.class, intent(UpdatePassword.class));
        assertEquals("手机号  13800000000", text(a, R.id.tvPhoneNumber));
        tap(a, R.id.btnOk);
        // An empty code is refused before anything is sent.
        assertEquals("验证码不能为空", lastToast());

        tap(a, R.id.tvResend);
        waitFor(() -> store().smsCodes.containsKey("13800000000"));
        type(a, R.id.etCode, store().smsCodes.get("13800000000"));
        type(a, R.id.etPassword, "654321");
        tap(a, R.id.btnOk);
        waitFor(() -> "654321".equals(user1().Password));
        // Confirming the dialog logs the user out, opens login and finishes this screen.
        confirmDialog();
        waitForStarted(Login.class);
        assertTrue(a.isFinishing());
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void passwordScreenOfAUserWithoutAMobileStillAsksForACode() {
        // Logs in through a third-party account, giving a user without a mobile.
        assertTrue(app().thirdLogin(1, "wx-openid", "wx-token", "微信用户", "").isSuccess());
        AppConfig.verifyCountdown = 30; // left running by an earlier visit to the screen
        UpdatePassword a = start(UpdatePassword.class, intent(UpdatePassword.class));
        tap(a, R.id.tvResend);
        // Any toast will do here; the screen must stay open.
        waitFor(() -> lastToast() != null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void myQrCodeIsLoadedFromTheServerOrAVisitorIsSentToLogin() {
        login();
        MyQRCode a = start(MyQRCode.class, intent(MyQRCode.class));
        // The QR image is in place once the image loader shows it as a rounded drawable.
        waitFor(() -> ((ImageView) a.findViewById(R.id.ivQRCode)).getDrawable()
                instanceof RoundedBitmapDisplayer.RoundedDrawable);

        // After logout the same screen sends the visitor to login.
        app().logout();
        start(MyQRCode.class, intent(MyQRCode.class));
        waitForStarted(Login.class);
    }

    @Test
    public void mobileVerifiedBySmsCodeIsReturned() {
        ValidateMobile a = start(ValidateMobile.class, intent(ValidateMobile.class));
        // A ten-digit number is refused before any code is sent.
        type(a, R.id.et_mobile, "1370000000");
        tap(a, R.id.tv_resend);
        assertEquals("请输入有效的手机号码", lastToast());

        type(a, R.id.et_mobile, "13700000009");
        tap(a, R.id.tv_resend);
        // The send reply's toast must come before the one checked below.
        waitFor(() -> store().smsCodes.containsKey("13700000009") && !a.sendingDialog.isShowing());
        // Picks a code sure to differ from the one the store holds.
        type(a, R.id.et_verify_code, "000000".equals(store().smsCodes.get("13700000009")) ? "111111" : "000000");
        tap(a, R.id.btn_ok);
        waitFor(() -> "验证码不正确".equals(lastToast()));

        type(a, R.id.et_verify_code, store().smsCodes.get("13700000009"));
        tap(a, R.id.btn_ok);
        waitFor(a::isFinishing);
        // A correct code finishes the screen with RESULT_OK and the verified mobile in the result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13700000009", shadowOf(a).getResultIntent().getStringExtra("mobile"));
    }
}
