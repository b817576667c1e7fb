/*
 * Robolectric tests of two forms: correcting a shop's info and recommending a shop. The correction
 * screen gets a shop id and name as extras, prefills the mobile from the logged-in account and
 * sends its text as a feedback record. That text is prefixed with a tag built from the shop id and
 * name. The recommendation test walks the whole photo chain before saving: the choice popup,
 * gallery pick, crop and upload. Both forms are also checked for refusing bad input without
 * writing anything to the store.
 */
package info.evdedor.jimaoinfo.activities;

import static info.evdedor.jimaoinfo.activities.ShopBookingTest.shown;
import static info.evdedor.jimaoinfo.activities.ShopBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** Send a shop-info correction; recommend a shop with a photo. */
public class ShopInfoTest extends AppTest {

    private CorrectShopInfo openCorrection() {
        login();
        Intent i = new Intent(app(), CorrectShopInfo.class).putExtra("shopId", 1L).putExtra("shopName", "老王火锅");
        return start(CorrectShopInfo.class, i);
    }

    @Test
    public void aCorrectionIsSentAsFeedbackTaggedWithTheShop() {
        CorrectShopInfo a = openCorrection();
        // The mobile field starts filled from the logged-in account.
        assertEquals("13800000000", text(a, R.id.etMobile));
        ((EditText) a.findViewById(R.id.etContent)).setText("营业时间改为11:00-23:00");
        click(a, R.id.btnAction);

        waitFor(a::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        Map<String, String> sent = store().feedbacks.get(0);
        // Content is a bracketed tag holding shop id 1 and the shop name passed as extras,
        // followed by the typed text unchanged.
        assertEquals("【商家信息纠错_1_老王火锅】营业时间改为11:00-23:00", sent.get("Content"));
        // Phone and contact name in the record come from the account, not from anything typed in
        // this test.
        assertEquals("13800000000", sent.get("Phone"));
        assertEquals("张三", sent.get("Linkman"));
    }

    @Test
    public void aBlankCorrectionOrABadMobileIsNotSent() {
        CorrectShopInfo a = openCorrection();
        // Empty content is refused before the mobile is checked. The five-digit mobile is refused
        // next, and neither attempt reaches the store.
        click(a, R.id.btnAction);
        assertEquals("请填写纠错内容", lastToast());

        ((EditText) a.findViewById(R.id.etContent)).setText("电话错了");
        ((EditText) a.findViewById(R.id.etMobile)).setText("12345");
        click(a, R.id.btnAction);
        assertEquals("请输入正确的手机号码", lastToast());
        assertTrue(store().feedbacks.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRecommendationIsSavedWithItsPickedAndCroppedPhoto() throws Exception {
        login();
        // External storage is reported as mounted before the photo chain starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityRecommendShop a = start(ActivityRecommendShop.class);
        click(a, R.id.iv_avatar);

        // The choices appear in the app's latest popup window, and their list is found in its
        // content view.
        ListView choices = (ListView) shadowOf(app()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv);
        waitFor(() -> shown(choices).contains("从相册选择"));
        tapRow(choices, "从相册选择");

        // The gallery answers with a picture, the crop tool with its 300x300 crop
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(a.getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the picked file must make the screen start the crop tool on that same Uri, as
        // checked next.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picture), crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result comes back as a bitmap in the data extra, not as a file.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Waits both for the upload to reach the store and for the screen to record its image id.
        waitFor(() -> !store().attachments.isEmpty() && a.shop.ImageId != null);
        assertEquals("RecommendShop", store().attachments.get(0).SubFolder);
        assertEquals("上传成功", lastToast());

        ((EditText) a.findViewById(R.id.phone)).setText("13711112222");
        click(a, R.id.btnAction);
        waitFor(a::isFinishing);
        assertEquals("感谢您的推荐", lastToast());
        Map<String, String> saved = store().recommendations.get(0);
        assertEquals("13711112222", saved.get("Phone"));
        // The saved record refers to the uploaded attachment by its id as a string and to user 1.
        assertEquals(String.valueOf(store().attachments.get(0).Id), saved.get("ImageId"));
        assertEquals("1", saved.get("UserId"));
    }

    @Test
    public void aRecommendationWithoutAMobileIsNotSent() {
        login();
        ActivityRecommendShop a = start(ActivityRecommendShop.class);
        ((EditText) a.findViewById(R.id.phone)).setText("0571-888");
        click(a, R.id.btnAction);
        assertEquals("请输入正确的电话号码", lastToast());
        assertTrue(store().recommendations.isEmpty());
    }
}
