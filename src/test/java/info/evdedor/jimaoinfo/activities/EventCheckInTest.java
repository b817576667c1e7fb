/*
 * Covers two screens: the daily check-in web page and the screen that shows the points earned. The
 * first test loads the page with the access token as a request header, sends a "checkIn" message
 * through the JavaScript bridge, and checks that a marker file for today appears. The second test
 * drives the main looper's clock to check that the points screen closes after about three seconds.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The daily check-in lottery page and the "you earned N points" screen. */
public class EventCheckInTest extends EventTestBase {

    @Test
    public void checkInPageLoadsWithTheTokenRunsTheCheckInCallAndOpensTheRecords() {
        login();
        String url = AppConfig.BASE_URL + "/Lottery/SignIn";
        CheckInBrowserActivity a = start(CheckInBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckInBrowserActivity.class).putExtra("url", url));
        assertEquals("每日签到", text(a, R.id.tvActionPageTitle));
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.wvWeb));
        assertEquals(url, web.getLastLoadedUrl());
        // The token travels as the JIMAOAUTH request header on the page load.
        assertEquals(app().getAccessToken(), web.getLastAdditionalHttpHeaders().get("JIMAOAUTH"));

        // The marker file name ends in today's date, so it is absent before the bridge call and
        // present after it.
        String mark = "1check_in" + StringUtils.getCurrentDate();
        assertFalse(app().getFileStreamPath(mark).exists());
        ((WVJBWebViewClient.JavascriptBridge) web.getJavascriptInterface("WVJBInterface"))
                .notice("{\"handlerName\":\"checkIn\",\"data\":null}");
        // The bridge's handler runs on the main looper, so the looper must be idled before the
        // file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app().getFileStreamPath(mark).exists());

        assertEquals("签到记录", text(a, R.id.btnAction));
        tap(a, R.id.btnAction);
        // The action button opens the records page in a browser screen.
        assertEquals(AppConfig.BASE_URL + "/Lottery/NewSignInlottery", waitForStarted(BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void earnedPointsScreenShowsThePointsAndClosesAfterThreeSeconds() {
        DailyCheckIn a = start(DailyCheckIn.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyCheckIn.class).putExtra("points", 5));
        assertEquals("5", text(a, R.id.tvPoints));
        assertEquals(StringUtils.getCurrentDate(), SharedPreferenceUtils.getInstance(a).getString("checkInRecord", ""));
        // 2900 ms have passed and the screen is still open; after 200 ms more (3100 ms in all) it
        // is finishing, so the close delay lies between these two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.isFinishing());
    }
}
