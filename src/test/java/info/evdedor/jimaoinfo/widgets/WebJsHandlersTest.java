/*
 * Exercises the JS handlers of the in-app browser by opening BrowserActivity on a page and pushing
 * each call through the page's "WVJBInterface" JavaScript object, just as page script would. After
 * each call the main looper is idled, so that work the handler posted runs first. The reply is
 * then read back from the last javascript: URL the WebView loaded. The static counter gives every
 * call its own callback id, so a reply left over from an earlier call is never taken as the answer
 * to the current one. The location tests set the "amap.location" system property that the AMap
 * location stub reads, and the @After method clears it so it does not leak into later tests.
 */
package info.evdedor.jimaoinfo.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.BrowserActivity;
import info.evdedor.jimaoinfo.activities.GalleryActivity;
import info.evdedor.jimaoinfo.activities.Login;
import info.evdedor.jimaoinfo.activities.Map;
import info.evdedor.jimaoinfo.utilities.StringUtils;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The JS handlers EvdedorJsBridgeWebViewClient registers, called from a page in the in-app browser. */
public class WebJsHandlersTest extends AppTest {
    /**
     * Never reset between tests, so callback ids stay unique for the whole run: "cb_1", "cb_2",
     * and so on.
     */
    static int calls;

    /**
     * Sends a call the way page JS does (callHandler → WVJBInterface.notice) and returns what the
     * page's callback gets back, or null when no answer came.
     */
    static String callJs(WebView web, String handler, Object data) throws Exception {
        String id = "cb_" + (++calls);
        // The callbackId is what the reply must echo back as responseId for answer() to accept it.
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id);
        ((WVJBWebViewClient.JavascriptBridge) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice(m.toString());
        // Without idling, toasts, dialogs, started activities and the reply load posted by the
        // handler would not have happened yet when the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return answer(web, id);
    }

    /**
     * Gives null when the last load is not a bridge callback (for example, still the page URL
     * itself) or when the callback carries another call's responseId.
     */
    static String answer(WebView web, String id) throws Exception {
        String js = shadowOf(web).getLastLoadedUrl(), prefix = "javascript:WebViewJavascriptBridge._handleMessageFromJava(";
        if (!js.startsWith(prefix)) return null;
        // Cuts the argument out from between the prefix and the last two characters of the call,
        // then parses it as the only element of a JSON array. This undoes the string literal's
        // quoting and escapes, and the resulting text is then parsed as the reply object.
        JSONObject r = new JSONObject(new JSONArray("[" + js.substring(prefix.length(), js.length() - 2) + "]").getString(0));
        return id.equals(r.getString("responseId")) ? r.getString("responseData") : null;
    }

    /** The in-app browser on one of the app's pages, opened as UIHelper.openWebPage opens it. */
    WebView page() {
        Intent intent = new Intent(app(), BrowserActivity.class).putExtra("url", AppConfig.BASE_URL + "/other/terms");
        return (WebView) start(BrowserActivity.class, intent).findViewById(R.id.wv_web);
    }

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void toastAndAlertShowThePagesText() throws Exception {
        WebView web = page();
        // The Java source doubles the backslash, so the handler gets literal backslash-u escapes;
        // the decoded Chinese in the assertion shows that the handler unescapes them.
        callJs(web, "toast", "\\u4fdd\\u5b58\\u6210\\u529f");
        assertEquals("保存成功", lastToast());

        callJs(web, "alert", "\\u62a5\\u540d\\u5df2\\u622a\\u6b62");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("报名已截止", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button and idling the looper must leave the dialog dismissed.
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void shareHandsThePageToShareSdk() throws Exception {
        // The title is sent as escapes and the text as plain Chinese, and both must come out
        // decoded.
        callJs(page(), "share", new JSONObject().put("title", "\\u90bb\\u91cc\\u6d3b\\u52a8").put("text", "周末一起来")
                .put("url", "http://m.portal.example/Activity/3").put("imageUrl", "http://m.portal.example/a.png"));
        // The labels are the line prefixes of the Toast that the OnekeyShare stub shows in place
        // of a share sheet.
        assertEquals("邻里活动", shared("分享"));
        assertEquals("周末一起来", shared("正文"));
        assertEquals("http://m.portal.example/Activity/3", shared("链接"));
        assertEquals("http://m.portal.example/a.png", shared("图片"));
    }

    @Test
    public void openMapGalleryAndSystemBrowserOpenTheirScreens() throws Exception {
        WebView web = page();
        // The handler must pass the coordinates and the decoded address on to the Map screen as
        // intent extras.
        callJs(web, "openMap", new JSONObject().put("latitude", 30.27).put("longitude", 120.15).put("address", "\\u897f\\u6e56"));
        Intent map = waitForStarted(Map.class);
        assertEquals(30.27, map.getDoubleExtra("latitude", 0), 0);
        assertEquals(120.15, map.getDoubleExtra("longitude", 0), 0);
        assertEquals("西湖", map.getStringExtra("address"));

        // One comma-separated string becomes an ordered list of image URLs.
        callJs(web, "openGallery", "http://img.example/1.png,http://img.example/2.png");
        assertEquals(Arrays.asList("http://img.example/1.png", "http://img.example/2.png"),
                waitForStarted(GalleryActivity.class).getStringArrayListExtra("imageUrls"));

        callJs(web, "openSystemBrowser", "http://www.example.com/");
        // The system-browser handler starts an ACTION_VIEW intent for the URL rather than one of
        // the app's own screens.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/", view.getDataString());
    }

    @Test
    public void getLocationAndGetVersionAnswerThePage() throws Exception {
        app().updateLocation(30.27, 120.15);
        WebView web = page();
        // The answer gives longitude first: a stored position of 30.27, 120.15 is answered as
        // "120.15,30.27".
        assertEquals("120.15,30.27", callJs(web, "getLocation", null));
        assertEquals("infoAndroid3.0.0", callJs(web, "getVersion", null));
    }

    @Test
    public void updateLocationTakesANewFixAndKeepsTheOldOneOnError() throws Exception {
        app().updateLocation(30.27, 120.15);
        WebView web = page();
        // The property is written "lat,lng" but the answer is "lng,lat": "31.23,121.47" comes back
        // as "121.47,31.23". The new fix is also stored in AppConfig.
        System.setProperty("amap.location", "31.23,121.47");
        assertEquals("121.47,31.23", callJs(web, "updateLocation", null));
        assertEquals(31.23, AppConfig.latitude, 0);

        // With the property cleared, the AMap stub reports a fix with an error code, and the
        // handler still answers with the last good position.
        System.clearProperty("amap.location");
        assertEquals("121.47,31.23", callJs(web, "updateLocation", null));
    }

    @Test
    @Config(shadows = KeptSoundPool.class)
    public void beepPlaysTheBeepSound() throws Exception {
        // Beep sends no reply, so the last loaded URL is still the page and callJs gives null.
        assertNull(callJs(page(), "beep", null));
        // The sound counts as played only after the load is reported complete, so the play must
        // wait for loading to finish.
        KeptSoundPool.last.notifyResourceLoaded(R.raw.beep, true);
        assertTrue(KeptSoundPool.last.wasResourcePlayed(R.raw.beep));
    }

    @Test
    public void showLoginOpensLoginThatReturnsToThePage() throws Exception {
        callJs(page(), "showLogin", null);
        // The default is true, so a false here shows the handler set "toHome" to false explicitly.
        assertFalse(waitForStarted(Login.class).getBooleanExtra("toHome", true));
    }

    @Test
    public void checkInMarksTodayForTheUser() throws Exception {
        login();
        callJs(page(), "checkIn", null);
        // The check-in is recorded as a file in the app's files directory whose name ends with
        // today's yyyy-MM-dd date; the test builds the name from the current date so it passes on
        // any day.
        assertTrue(app().getFileStreamPath("1check_in" + StringUtils.formatDate(new Date(), "yyyy-MM-dd")).exists());
    }

    /** Robolectric's SoundPool never finishes loading by itself: this one keeps the pool so the test can finish it. */
    @Implements(SoundPool.class)
    public static class KeptSoundPool extends ShadowSoundPool {
        /**
         * Static, because Robolectric creates the shadow; it holds the pool of the most recent
         * load() call.
         */
        static KeptSoundPool last;

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            // Recorded before delegating, so the test can reach this pool once the handler has
            // loaded the sound.
            last = this;
            return super.load(context, resId, priority);
        }
    }
}
