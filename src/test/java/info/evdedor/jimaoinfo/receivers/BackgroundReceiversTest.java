/*
 * Exercises the app's background paths: an expired session found while the app is in front or
 * behind, the GeTui broadcasts that bind a push client id and deliver pass-through payloads, and
 * the resident-status notice. push wraps a title, content and url in JSON and sends it as the push
 * broadcast with action 10001. notified waits for the notification with a given id and returns the
 * intent a tap on it would start. Whether Main is resumed decides if a message only posts a
 * notification or also opens a screen.
 */
package info.evdedor.jimaoinfo.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.ActivityDetail;
import info.evdedor.jimaoinfo.activities.BrowserActivity;
import info.evdedor.jimaoinfo.activities.Main;
import info.evdedor.jimaoinfo.activities.MyNoticeList;
import info.evdedor.jimaoinfo.activities.ResidentStatusDialogActivity;
import info.evdedor.jimaoinfo.activities.ShopDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Session expired, GeTui push (client id, payload routing), resident-status popup. */
public class BackgroundReceiversTest extends AppTest {

    /** Sends a pass-through message as the GeTui service does. */
    private void push(String title, String content, String url) {
        // The values are put in unescaped, so callers pass text without quotes or backslashes.
        String json = "{\"title\":\"" + title + "\",\"content\":\"" + content + "\",\"url\":\"" + url + "\"}";
        // Action 10001 carries the payload as bytes; action 10002, used below, carries the client
        // id instead.
        app().sendBroadcast(new Intent("com.igexin.sdk.action.jimaoinfo")
                .putExtra("action", 10001).putExtra("payload", json.getBytes()));
    }

    /** The screen the notification of the given id opens when tapped. */
    private Intent notified(int id) {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The one-element array lets the lambda keep the notification it found.
        Notification[] n = new Notification[1];
        waitFor(() -> (n[0] = shadowOf(nm).getNotification(id)) != null);
        // getSavedIntent unwraps the PendingIntent the notification fires when tapped.
        return shadowOf(n[0].contentIntent).getSavedIntent();
    }

    @Test
    public void expiredSessionInTheForegroundShowsAToastAndOpensMain() {
        login();
        // Clearing the server's tokens makes the saved access token unknown, so the next
        // authenticated request fails.
        store().tokens.clear();
        start(Main.class);
        // In the foreground, the failed authentication is expected to start Main, show the toast
        // and drop the user.
        waitForStarted(Main.class);
        assertEquals("身份验证失败，请重新登录", lastToast());
        assertNull(AppContext.currentUser);
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void expiredSessionInTheBackgroundOnlyLogsOut() {
        login();
        // With no prizes, the lottery request cannot open a prize popup, so any screen or toast
        // could only come from the session handling.
        store().prizes.clear();
        // Taking Main through pause and stop puts the app in the background before the token is
        // invalidated.
        Robolectric.buildActivity(Main.class).setup().pause().stop();
        store().tokens.clear();
        // A request of the app ends while it is in the background.
        app().lottery();
        waitFor(() -> AppContext.currentUser == null);
        // In the background the user is logged out, but no screen is started and no toast is
        // shown.
        assertNull(nextStarted());
        assertNull(lastToast());
    }

    @Test
    public void pushClientIdIsBoundAndPayloadsOpenTheScreenTheirUrlNames() {
        login();
        // The logged-in user has id 1, so the store must map cid-9 to 1, and the app must cache
        // the id.
        app().sendBroadcast(new Intent("com.igexin.sdk.action.jimaoinfo")
                .putExtra("action", 10002).putExtra("clientid", "cid-9"));
        waitFor(() -> Long.valueOf(1).equals(store().pushClients.get("cid-9")));
        assertEquals("cid-9", app().getCachedGeTuiCid());

        // The url's path picks the target. /shop/3 opens ShopDetail with shopId 3, /Activity/2
        // opens ActivityDetail with activityId 2, and any other url opens BrowserActivity with
        // that url. Each kind uses its own notification id.
        push("门店上新", "老王火锅上新了", "http://m.portal.example/shop/3");
        Intent shop = notified(R.id.NoticationShop);
        assertEquals(ShopDetail.class.getName(), shop.getComponent().getClassName());
        assertEquals(3L, shop.getLongExtra("shopId", 0));
        push("活动", "周末亲子活动", "http://m.portal.example/Activity/2");
        Intent activity = notified(R.id.NoticationActivity);
        assertEquals(ActivityDetail.class.getName(), activity.getComponent().getClassName());
        assertEquals(2L, activity.getLongExtra("activityId", 0));
        push("公告", "停水通知", "http://example.com/notice.html");
        Intent page = notified(R.id.NoticationDefault);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.com/notice.html", page.getStringExtra("url"));
    }

    @Test
    public void residentStatusChangeNotifiesInTheBackgroundAndPopsUpInTheForeground() {
        // Main is left paused, so the status message only posts a notification that opens
        // MyNoticeList, and no screen starts.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup().pause();
        push("居民身份变更通知", "您已不是阳光小区居民", "http://m.portal.example/notificationList");
        assertEquals(MyNoticeList.class.getName(), notified(R.id.NoticationYiYuangou).getComponent().getClassName());
        assertNull(nextStarted());

        // Once Main is resumed, the same kind of message opens ResidentStatusDialogActivity, with
        // the title and content from the payload.
        main.resume();
        push("居民身份变更通知", "您已成为阳光小区居民", "http://m.portal.example/notificationList");
        ResidentStatusDialogActivity dialog = start(ResidentStatusDialogActivity.class,
                waitForStarted(ResidentStatusDialogActivity.class));
        assertEquals("居民身份变更通知", text(dialog, R.id.tvTitle));
        assertEquals("您已成为阳光小区居民", text(dialog, R.id.tvTips));
        click(dialog, R.id.btnOk);
        assertTrue(dialog.isFinishing());
    }
}
