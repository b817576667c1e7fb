/*
 * Covers what happens after a period is won. The claim screen is opened from a RecordModel, and
 * the tests choose delivery, fund exchange or a virtual card, or confirm receipt of a shipped
 * prize. They also cover the win push that raises the award popup and publishing a show-off post
 * with an album photo. Each test first sets state in store(), drives the screens, then reads
 * store() to check what the app sent. Screens started for a result are run as real activities, and
 * returnFrom hands their result back to the caller.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecordModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

/** Claim a prize, the "you won" popup, publish a show-off post. */
public class OneYuanPrizeTest extends AppTest {

    /** The claim screen as the winnings list opens it (UIHelper.openProductConfirm). */
    private ProductConfirmActivity openPrize(long periodId, int quantity) {
        // Logs in before the screen starts, because every caller needs a signed-in user.
        login();
        RecordModel record = new RecordModel();
        record.PeriodId = periodId;
        record.Quantity = quantity;
        Intent intent = new Intent(app(), ProductConfirmActivity.class);
        intent.putExtra("recordModel", record);
        ProductConfirmActivity prize = start(ProductConfirmActivity.class, intent);
        // Callers get the screen only after its award record has loaded. Without this wait their
        // text checks would race the fetch.
        waitFor(() -> prize.awardRecord != null);
        return prize;
    }

    /** Runs a screen the prize screen started for a result and hands the result back. */
    private static void returnFrom(Activity started, Intent request, Activity to) {
        // Takes the result code and data the started activity set, and delivers them to the caller
        // under the original request. The caller then behaves as if that screen had returned on
        // its own.
        ShadowActivity s = shadowOf(started);
        shadowOf(to).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void claimThePhoneToAnotherOfMyAddresses() {
        ProductConfirmActivity prize = openPrize(101, 12);
        // Period 101 with 12 entries is unclaimed, so its status reads pending and the share
        // button is hidden.
        assertEquals("本期已参与：12人次", text(prize, R.id.tv_take_count));
        assertEquals("领奖状态为：待领奖", text(prize, R.id.tv_status_str));
        assertEquals("可兑换为18.00元基金", text(prize, R.id.tv_exchange_jijin));
        assertEquals(View.GONE, prize.findViewById(R.id.bt_share).getVisibility());
        tap(prize, R.id.ll_select_award_method_rule);
        assertEquals(AppConfig.BASE_URL + "/yiyuangou/useragreement",
                waitForStarted(BrowserActivity.class).getStringExtra("url"));

        // Confirming the default delivery choice shows the user's default address. Choosing
        // another address opens the address list for a result.
        tap(prize, R.id.bt_confirm_select);
        waitFor(() -> text(prize, R.id.tv_user_address).equals("浙江省杭州市文三路100号阳光花园1幢"));
        assertTrue(prize.findViewById(R.id.tv_user_address).isShown());
        tap(prize, R.id.bt_select_another_address);
        Intent request = waitForStarted(AddressListActivity.class);
        AddressListActivity addresses = start(AddressListActivity.class, request);
        ListView list = (ListView) addresses.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter().getCount() >= 3);
        // Clicking row 2 makes the list set its result. returnFrom then hands that result to the
        // claim screen, which replaces the shown address.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        returnFrom(addresses, request, prize);
        assertEquals("浙江省杭州市翠苑路8号", text(prize, R.id.tv_user_address));

        tap(prize, R.id.bt_confirm_address);
        // Confirming the address moves the award to status 2 in the store. It stores the chosen
        // address along with the user's contact name and phone.
        waitFor(() -> text(prize, R.id.tv_status_str).equals("领奖状态为：待发货"));
        Store.Award award = store().award(101);
        assertEquals(2, award.AwardStatus);
        assertEquals("浙江省杭州市翠苑路8号", award.ContactAddress);
        assertEquals("张三", award.ContactName);
        assertEquals("13800000000", award.ContactPhone);
    }

    @Test
    public void exchangeThePrizeForFund() {
        ProductConfirmActivity prize = openPrize(101, 12);
        tap(prize, R.id.ll_exchange);
        tap(prize, R.id.bt_confirm_select);
        // Exchange completes the claim at once. The award becomes status 4, and user 1's fund
        // balance rises by the 18.0 shown in the tip, to 118.
        waitFor(() -> text(prize, R.id.tv_confirm_tip).equals("已将18.0元存入您的基金账户"));
        assertEquals("领奖方式：存入基金", text(prize, R.id.tv_show_award_type));
        assertTrue(prize.findViewById(R.id.tv_show_award_type).isShown());
        assertEquals(4, store().award(101).AwardStatus);
        assertEquals(118, store().user(1).JiJinBalance, 0);
    }

    @Test
    public void aVirtualPrizeIsClaimedAsACard() {
        login();
        // Marks period 301 drawn with user 1 as winner and adds an award with the same id. The
        // claim screen then has a virtual product to claim.
        Store.Period period = store().period(301);   // 话费充值卡第1期由我中奖
        period.Status = 1;
        period.LuckyUserId = 1;
        period.LuckyTime = new Date();
        Store.Award won = new Store.Award();
        won.Id = 301;
        won.UserId = 1;
        won.AwardTime = period.LuckyTime;
        store().awards.add(won);
        ProductConfirmActivity prize = openPrize(301, 10);
        tap(prize, R.id.bt_confirm_select);
        // For this prize the claim completes immediately. The award reaches status 4, and the card
        // number and password the store filled in are shown as they are.
        waitFor(() -> prize.findViewById(R.id.ll_virtual_info).isShown());
        assertEquals(4, won.AwardStatus);
        assertEquals(won.VirtualCardSn, text(prize, R.id.tv_virtual_account));
        assertEquals(won.VirtualCardPassword, text(prize, R.id.tv_virtual_password));
    }

    @Test
    public void confirmReceiptOfAShippedPrizeThenShareIt() {
        login();
        // Puts award 201 in status 3 with shipment details set, so the claim screen shows the
        // shipment block and a receipt button.
        Store.Award award = store().award(201);
        award.AwardStatus = 3;
        award.ShipmentName = "顺丰";
        award.ShipmentNumber = "SF1001";
        award.DeliverTime = new Date();
        ProductConfirmActivity prize = openPrize(201, 6);
        assertEquals("快递公司：顺丰", text(prize, R.id.tv_shipment_name));

        tap(prize, R.id.bt_confirm_receipt);
        // Both the share button and the screen's own copy of the award must change before
        // checking. The receipt call finishes asynchronously, so the wait is needed.
        waitFor(() -> prize.findViewById(R.id.bt_share).getVisibility() == View.VISIBLE
                && prize.awardRecord.AwardStatus == 4);
        assertEquals(4, award.AwardStatus);
        tap(prize, R.id.bt_share);
        // Sharing starts the post screen with the period id as a long extra.
        assertEquals(201, waitForStarted(PublishDynamicActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void takePartInTheProductsCurrentPeriod() {
        ProductConfirmActivity prize = openPrize(101, 12);
        // Taking part again from drawn period 101 goes to quantity selection for the product's
        // current period 102.
        tap(prize, R.id.bt_take_part_in);
        Intent select = waitForStarted(SelectQuantityActivity.class);
        assertEquals(102, ((PurchaseProductModel)
                select.getSerializableExtra("purchaseProductModel")).Id);
    }

    @Test
    public void aWinPushedWhileTheAppIsOpenShowsThePopupThenTheClaim() {
        login();
        start(Main.class);
        // The broadcast action and the action extra 10001 are what the app's push receiver
        // handles. The payload is JSON bytes whose url names the period, its number and the
        // product.
        Intent push = new Intent("com.igexin.sdk.action.jimaoinfo");
        push.putExtra("action", 10001);
        // A push whose address lacks the count is passed over without bringing the app down.
        push.putExtra("payload", ("{\"title\":\"中奖\",\"content\":\"恭喜\",\"url\":\"http://m.portal.example/yiyuangou/"
                + "AwardNotice?id=101&number=1&name=智能手机\"}").getBytes());
        app().sendBroadcast(push);
        // Drains the main looper so the first push, which lacks count, is fully handled before the
        // second is sent.
        shadowOf(Looper.getMainLooper()).idle();
        push.putExtra("payload", ("{\"title\":\"中奖\",\"content\":\"恭喜\",\"url\":\"http://m.portal.example/yiyuangou/"
                + "AwardNotice?id=101&number=1&name=智能手机&count=12\"}").getBytes());
        // The second payload adds count=12, which the popup later passes on as the record
        // quantity. id becomes the period id, and number is the period number shown.
        app().sendBroadcast(push);
        ShowOnLotteryActivity popup = start(ShowOnLotteryActivity.class, waitForStarted(ShowOnLotteryActivity.class));
        assertEquals("期号：1", text(popup, R.id.tvNumber));
        assertEquals("智能手机", text(popup, R.id.tvProductName));

        // Opening the detail starts the claim screen with a RecordModel built from the push, and
        // closes the popup.
        tap(popup, R.id.btShowDetail);
        RecordModel record = (RecordModel) waitForStarted(ProductConfirmActivity.class).getSerializableExtra("recordModel");
        assertEquals(101, record.PeriodId);
        assertEquals(12, record.Quantity);
        assertTrue(popup.isFinishing());
    }

    /**
     * Sets award 201 to status 4, the state a claim ends in, then opens the publish screen with
     * the award id as a long extra.
     */
    private PublishDynamicActivity openPublish() {
        login();
        store().award(201).AwardStatus = 4;
        Intent intent = new Intent(app(), PublishDynamicActivity.class);
        intent.putExtra("id", 201L);
        return start(PublishDynamicActivity.class, intent);
    }

    /** Picks one photo from the album into the post. */
    private void pickAPhoto(PublishDynamicActivity publish) throws Exception {
        // Inserts an image row into the media store and writes a real 8x8 PNG at the path it
        // reports. The selector then finds a file it can read.
        ContentValues image = new ContentValues();   // 相册里的一张照片
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "prize.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor row = app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File photo = new File(row.getString(0));
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);

        // The photo slot stays hidden until a photo has been chosen.
        assertEquals(View.GONE, publish.findViewById(R.id.rlFirst).getVisibility());
        tap(publish, R.id.ivPhoto);
        Intent request = waitForStarted(MultiImageSelectorActivity.class);
        // The selector is built with its request and walked by child position. The grid is the
        // root's second child, and the second child of the first is clicked to confirm.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);   // 0 是拍照
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Returns the selection to the publish screen, which then shows the photo slot.
        returnFrom(selector, request, publish);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rlFirst).getVisibility());
    }

    @Test
    public void publishAShowOffPostWithAPhoto() throws Exception {
        PublishDynamicActivity publish = openPublish();
        pickAPhoto(publish);

        ((EditText) publish.findViewById(R.id.etWord)).setText("手机很好用");
        tap(publish, R.id.btnAction);
        waitFor(publish::isFinishing);
        // The publish screen finishes with result code 10. The photo was uploaded under the
        // dynamic folder, and the post names it by attachment id and the award by GameId. The
        // award moves to status 5.
        assertEquals(10, shadowOf(publish).getResultCode());
        Store.Attachment upload = store().attachments.get(0);
        assertEquals("dynamic", upload.SubFolder);
        Map<String, String> post = store().dynamics.get(0);
        assertEquals("手机很好用", post.get("Content"));
        assertEquals(String.valueOf(upload.Id), post.get("Images"));
        assertEquals("201", post.get("GameId"));
        assertEquals(5, store().award(201).AwardStatus);
    }

    @Test
    public void aRefusedPostSentAgainCarriesOnlyItsNewPhoto() throws Exception {
        PublishDynamicActivity publish = openPublish();
        pickAPhoto(publish);
        tap(publish, R.id.btnAction);   // no text: the photo goes up, the post is refused
        // The refusal shows as a toast. The photo uploaded in that attempt stays in the store as
        // attachment 0.
        waitFor(() -> "请填写晒单内容".equals(lastToast()));
        ((EditText) publish.findViewById(R.id.etWord)).setText("手机很好用");
        tap(publish, R.id.btnAction);
        waitFor(publish::isFinishing);
        // The resent post names only attachment 1, the upload from the second attempt, and not the
        // one left over from the refused attempt.
        assertEquals(String.valueOf(store().attachments.get(1).Id), store().dynamics.get(0).get("Images"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        PublishDynamicActivity publish = openPublish();
        tap(publish, R.id.btnAction);
        // With neither photo nor text the post is refused before anything is stored, and the
        // screen stays open.
        waitFor(() -> "请填写晒单内容".equals(lastToast()));
        assertTrue(store().dynamics.isEmpty());
        assertFalse(publish.isFinishing());
    }
}
