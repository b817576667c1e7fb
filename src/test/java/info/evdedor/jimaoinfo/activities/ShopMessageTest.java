/*
 * Robolectric tests of a shop's message list, the notice web page it opens, a notice delivered by
 * a push broadcast, and a shop's activity list. openList starts a list screen for a shop id and
 * waits for a known title. readAndShare checks the URL and auth header the notice web view loaded,
 * then retries sharing until the share title matches and compares the shared fields with that URL.
 * A notice screen started without an id must show a toast and load nothing.
 */
package info.evdedor.jimaoinfo.activities;

import static info.evdedor.jimaoinfo.activities.ShopBookingTest.shown;
import static info.evdedor.jimaoinfo.activities.ShopBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A shop's messages; a notice page, shared; a notice opened from a push; a shop's activities. */
public class ShopMessageTest extends AppTest {

    private ListView openList(Class<? extends BaseListActivity> type, long shopId, String shows) {
        // As UIHelper.openShopMessageList / openShopActivityList build it (shop detail "more")
        BaseListActivity a = start(type, new Intent(app(), type).putExtra("shopId", shopId));
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> shown(lv).contains(shows));
        return lv;
    }

    /** Checks what the notice screen asks its web view for, waits for the share settings and shares. */
    private void readAndShare(ShopSupiaDetail d, long messageId, String title) {
        ShadowWebView web = shadowOf((WebView) d.findViewById(R.id.wbWeb));
        // The URL is the base URL plus the notice path with the message id, and the access token
        // travels in the JIMAOAUTH header.
        assertEquals(AppConfig.BASE_URL + "/message/NoticeInfo?noticeId=" + messageId, web.getLastLoadedUrl());
        assertEquals(app().getAccessToken(), web.getLastAdditionalHttpHeaders().get("JIMAOAUTH"));

        // The action button is clicked again on every check, because the share settings may not be
        // ready the first time.
        waitFor(() -> {
            click(d, R.id.ibtnAction);
            return title.equals(shared("分享"));
        });
        // Both the link field and the end of another share field must equal the loaded page URL.
        assertEquals(web.getLastLoadedUrl(), shared("链接"));
        assertTrue(shared("新浪微博").endsWith(web.getLastLoadedUrl()));
    }

    @Test
    public void aShopsMessagesOpenAsNoticePagesThatCanBeShared() {
        login();
        ListView lv = openList(ShopMessageList.class, 1, "周末全场八折");
        assertTrue(shown(lv).contains("新品上市：麻辣锅底"));
        // A title that is not in shop 1's list must not appear.
        assertFalse(shown(lv).contains("夜场半价"));

        tapRow(lv, "新品上市：麻辣锅底");
        Intent next = waitForStarted(ShopSupiaDetail.class);
        assertEquals(1L, next.getLongExtra("shopId", 0));
        readAndShare(start(ShopSupiaDetail.class, next), 1, "新品上市：麻辣锅底");
    }

    @Test
    public void aNoticePushOpensItsPage() {
        login();
        String payload = "{\"title\":\"物业通知\",\"content\":\"停水\",\"url\":\"http://m.portal.example/notice/3\"}";
        // Broadcasts to the app's own package, with action code 10001 and a UTF-8 JSON payload, as
        // a push service message would arrive.
        app().sendBroadcast(new Intent("com.igexin.sdk.action.jimaoinfo").setPackage(app().getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1);

        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("物业通知", shadowOf(n).getContentTitle());
        // The notice screen is started from the intent saved in the notification's content intent,
        // as a tap would start it.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        // The expected share title differs from the notification title, so it is taken from the
        // loaded page and not from the push.
        readAndShare(start(ShopMessageDetail.class, tapped), 3, "停水通知");
    }

    @Test
    public void aNoticeWithoutIdLoadsNothing() {
        ShopSupiaDetail d = start(ShopSupiaDetail.class);
        assertEquals("公告不存在", lastToast());
        // Without a notice id the web view never loads any URL.
        assertNull(shadowOf((WebView) d.findViewById(R.id.wbWeb)).getLastLoadedUrl());
    }

    @Test
    public void aShopsCurrentActivitiesAreListedAndOpen() {
        ListView lv = openList(ShopActivityList.class, 1, "火锅品鉴会");
        // An activity that is not current must be absent from shop 1's list.
        assertFalse(shown(lv).contains("新春美食节"));

        tapRow(lv, "火锅品鉴会");
        assertEquals(1L, waitForStarted(ActivityDetail.class).getLongExtra("activityId", 0));
    }
}
