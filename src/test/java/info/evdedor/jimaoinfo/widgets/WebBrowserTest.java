/*
 * Checks the app's web screens and their plumbing. BrowserActivity, PublicDynamicBrowserActivity
 * and LotteryBrowserActivity load a url with the access token in the JIMAOAUTH header. The
 * WebViewClient hands app, phone, QQ and download links to native screens. The bridge's pickImages
 * call runs an image selector, uploads the photo and answers the page. pickThePhoto puts a real
 * JPEG in the media store, runs the selector the page asked for and returns its result to the
 * host. uploaded then waits for the upload and reads the page's callback answer through
 * WebJsHandlersTest.
 */
package info.evdedor.jimaoinfo.widgets;

import static info.evdedor.jimaoinfo.widgets.WebJsHandlersTest.callJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.BrowserActivity;
import info.evdedor.jimaoinfo.activities.LotteryBrowserActivity;
import info.evdedor.jimaoinfo.activities.MyCommunities;
import info.evdedor.jimaoinfo.activities.PublicDynamicBrowserActivity;
import info.evdedor.jimaoinfo.activities.ShopDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import server.Store;

/** In-app browser, public-post browser, lottery browser, web view and bridge plumbing, pickImages. */
public class WebBrowserTest extends AppTest {
    /**
     * PAGE lies under BASE_URL, so the browser treats it as one of the app's pages and adds the
     * token.
     */
    static final String PAGE = AppConfig.BASE_URL + "/other/terms";

    static WebView web(Activity a, int id) {
        return (WebView) a.findViewById(id);
    }

    BrowserActivity browser(String url) {
        // The target is passed only as the "url" extra.
        return start(BrowserActivity.class, new Intent(app(), BrowserActivity.class).putExtra("url", url));
    }

    @Test
    public void browserLoadsThePageWithTheTokenOnlyForTheAppsPages() {
        login();
        MyCommunities communities = start(MyCommunities.class);
        // The resident link on MyCommunities opens the resident rules under BASE_URL in
        // BrowserActivity.
        click(communities, R.id.tvResident);
        BrowserActivity rules = start(BrowserActivity.class, waitForStarted(BrowserActivity.class));
        ShadowWebView w = shadowOf(web(rules, R.id.wv_web));
        assertEquals(AppConfig.BASE_URL + "/Community/ResidentRule", w.getLastLoadedUrl());
        assertEquals(app().getAccessToken(), w.getLastAdditionalHttpHeaders().get("JIMAOAUTH"));
        w = shadowOf(web(browser("http://www.example.com/news"), R.id.wv_web));
        // A page on another host is loaded without the JIMAOAUTH header.
        assertFalse(w.getLastAdditionalHttpHeaders().containsKey("JIMAOAUTH"));

        BrowserActivity b = browser(PAGE);
        w = shadowOf(web(b, R.id.wv_web));
        assertEquals(PAGE, w.getLastLoadedUrl());
        assertEquals(app().getAccessToken(), w.getLastAdditionalHttpHeaders().get("JIMAOAUTH"));
        // The title stays at the loading text until the page supplies its own.
        assertEquals("加载中…", text(b, R.id.tvActionPageTitle));

        // After a link inside the page: the close button shows, back goes back in the page, close closes.
        w.setCanGoBack(true);
        // With history to go back to, a finished page shows the close button and turns the back
        // button into 后退. That button then calls goBack instead of finishing.
        w.getWebViewClient().onPageFinished(web(b, R.id.wv_web), PAGE + "#2");
        assertEquals(View.VISIBLE, b.findViewById(R.id.ibt_close).getVisibility());
        assertEquals("后退", text(b, R.id.ibt_action_back));
        click(b, R.id.ibt_action_back);
        assertEquals(1, w.getGoBackInvocations());
        assertFalse(b.isFinishing());
        click(b, R.id.ibt_close);
        assertTrue(b.isFinishing());
    }

    @Test
    public void webViewRoutesAppLinksAndPhoneLinksAndInjectsTheBridge() {
        login();
        BrowserActivity b = browser(PAGE);
        WebView view = web(b, R.id.wv_web);
        ShadowWebView w = shadowOf(view);
        WebViewClient client = w.getWebViewClient();
        // The user agent must start with infoAndroid_310/.
        assertTrue(view.getSettings().getUserAgentString().startsWith("infoAndroid_310/"));

        // Progress updates from the chrome client drive the view's progress bar, which is hidden
        // once it reaches 100.
        w.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, ((ProgressWebView) view).getProgressBar().getProgress());
        w.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, ((ProgressWebView) view).getProgressBar().getVisibility());
        client.onPageFinished(view, PAGE);
        // The bridge is injected by loading a javascript: url, which becomes the last loaded url.
        assertTrue(w.getLastLoadedUrl().startsWith("javascript:(function(){if(window.WebViewJavascriptBridge)"));

        // Returning true means the app handled the link itself; an app link to /shop/1 opens
        // ShopDetail with shopId 1.
        assertTrue(client.shouldOverrideUrlLoading(view, AppConfig.BASE_URL + "/shop/1"));
        assertEquals(1, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));

        // A tel: link starts the dialer with the same uri, and the call is reported to the server
        // with the bare number as Phone.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:057188886666"));
        assertEquals("tel:057188886666", nextStarted().getDataString());
        waitFor(() -> store().calls.size() == 1);
        assertEquals("057188886666", store().calls.get(0).get("Phone"));

        // The mqqwpa scheme is handed to the system as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(view, "mqqwpa://im/chat?uin=10000"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // An ordinary external http link returns false, so the web view loads it and no activity
        // starts.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://www.example.com/news"));
        assertNull(nextStarted());

        // A download the page starts opens in a viewer, also over https.
        w.getDownloadListener().onDownloadStart("https://www.example.com/guide.pdf", "", "", "application/pdf", 1);
        // A download the page starts is opened by url in another app, whatever the scheme.
        assertEquals("https://www.example.com/guide.pdf", nextStarted().getDataString());
    }

    /** Runs the image selector the page opened: the device holds one photo, the user ticks it and confirms. */
    void pickThePhoto(Activity host, int maxCount) throws Exception {
        // Inserting a media row makes the provider assign a file path, read from the DATA column.
        // A small JPEG is written there so the selector finds a real image.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Cursor c = app().getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        assertTrue(c.moveToFirst());
        File photo = new File(c.getString(0));
        c.close();
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The host's next startActivityForResult must target the selector and carry the page's
        // maximum count.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(maxCount, asked.intent.getIntExtra("max_select_count", 0));

        MultiImageSelectorActivity selector = start(MultiImageSelectorActivity.class, asked.intent);
        // The selector's views are reached by child index. Child 1 of its root is the grid, child
        // 1 of child 0 is the confirm button, and grid position 1 is the single photo's cell.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // The selector's result code and intent are delivered to the host by hand, as if the
        // selector had returned.
        shadowOf(host).receiveResult(asked.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The upload's answer to the page once the server kept the photo. */
    JSONObject uploaded(WebView web) throws Exception {
        // A toast starting with 第1张 marks that the first photo finished uploading.
        waitFor(() -> lastToast() != null && lastToast().startsWith("第1张"));
        Store.Attachment a = store().attachments.get(0);
        assertEquals("Dynamic", a.SubFolder);
        assertEquals(1, a.UserId);
        assertTrue(a.Bytes.length > 0);
        // The page's answer is read from the callback named cb_ plus the current bridge call
        // count, and holds one uploaded image.
        JSONArray answer = new JSONArray(WebJsHandlersTest.answer(web, "cb_" + WebJsHandlersTest.calls));
        assertEquals(1, answer.length());
        return answer.getJSONObject(0);
    }

    @Test
    public void pickImagesUploadsTheChosenPhotosAndAnswersThePage() throws Exception {
        login();
        BrowserActivity b = browser(PAGE);
        WebView view = web(b, R.id.wv_web);
        // pickImages gives no immediate answer; the maxCount of 3 is passed on to the selector.
        assertNull(callJs(view, "pickImages", new JSONObject().put("correlationType", "Dynamic").put("correlationId", 1).put("maxCount", 3)));
        pickThePhoto(b, 3);
        JSONObject image = uploaded(view);
        // BrowserActivity answers with capitalised Key and Url, while the public-post browser
        // below uses lowercase key and url.
        assertEquals(store().attachments.get(0).Key, image.getString("Key"));
        assertEquals(store().attachments.get(0).Url, image.getString("Url"));
    }

    @Test
    public void publicPostBrowserPicksAndUploadsImages() throws Exception {
        login();
        String url = AppConfig.BASE_URL + "/yiyuangou/DynamicDetail?id=1";
        PublicDynamicBrowserActivity p = start(PublicDynamicBrowserActivity.class,
                new Intent(app(), PublicDynamicBrowserActivity.class).putExtra("url", url));
        WebView view = web(p, R.id.wbWeb);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(app().getAccessToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("JIMAOAUTH"));
        assertEquals("资讯动态", text(p, R.id.tvActionPageTitle));

        // Without maxCount the selector is asked for up to 9 photos.
        assertNull(callJs(view, "pickImages", new JSONObject().put("correlationType", "Dynamic").put("correlationId", 1)));
        pickThePhoto(p, 9);
        JSONObject image = uploaded(view);
        assertEquals(store().attachments.get(0).Key, image.getString("key"));
        assertEquals(store().attachments.get(0).Url, image.getString("url"));
    }

    @Test
    public void lotteryBrowserLoadsTheDrawAndSharesIt() {
        login();
        // The share title is set in the store before start, so the share settings the browser
        // fetches carry it.
        store().lotteryShare.put("Title", "周末签到抽奖");
        String url = AppConfig.BASE_URL + "/Lottery/NewSignInlottery";
        LotteryBrowserActivity l = start(LotteryBrowserActivity.class,
                new Intent(app(), LotteryBrowserActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf(web(l, R.id.wbWeb)).getLastLoadedUrl());
        assertEquals(app().getAccessToken(), shadowOf(web(l, R.id.wbWeb)).getLastAdditionalHttpHeaders().get("JIMAOAUTH"));
        assertEquals("抽奖", text(l, R.id.tvActionPageTitle));

        // The share button does something once the share settings have come from the server.
        waitFor(() -> {
            click(l, R.id.ibtnAction);
            return shared("分享") != null;
        });
        // Each channel gets its own text. The link channel gets the PointRecordIndex url, and Sina
        // Weibo gets the description followed directly by that url.
        assertEquals("周末签到抽奖", shared("分享"));
        assertEquals(AppConfig.BASE_URL + "/Point/PointRecordIndex", shared("链接"));
        assertEquals("每天签到抽奖，赢取积分" + AppConfig.BASE_URL + "/Point/PointRecordIndex", shared("新浪微博"));
    }
}
