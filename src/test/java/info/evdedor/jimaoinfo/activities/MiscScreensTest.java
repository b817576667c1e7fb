/*
 * Tests screens opened from another through UIHelper: the map, the image gallery, QR scanning with
 * its result screen, Main's ad carousel, and swiping back. host() supplies a plain running
 * activity to open from. The test catches the intent UIHelper sent with waitForStarted and then
 * runs the target for real with start(type, intent). Scanning tests write an image to a temp file
 * and name it in the "camera.frames" property, which the capture screen takes its frames from;
 * noCamera clears the property after each test.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.SwipeBackLayout;
import info.evdedor.jimaoinfo.zxing.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** Map, gallery, QR scan, ad carousel, swipe-back. */
public class MiscScreensTest extends AppTest {

    @After
    public void noCamera() {
        // Clears the property after every test, so a frame written by one test is never seen by
        // the next.
        System.clearProperty("camera.frames");
    }

    /** The screen a user opens the next one from. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Points the camera at a QR code of the text, as a phone held over it. */
    private static void cameraSees(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix. Each cell becomes black (0) when set and
        // white (0xffffff) otherwise, and an RGB image needs no alpha bits.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = File.createTempFile("frame", ".png");
        // The frame file is deleted when the JVM exits.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("camera.frames", f.getPath());
    }

    private ScanResult scan() {
        // Opens capture from a fresh host, runs it on the intent UIHelper sent and then runs the
        // ScanResult it starts after decoding. Capture must already be finishing at that point.
        UIHelper.openCaptureActivity(host());
        CaptureActivity capture = start(CaptureActivity.class, waitForStarted(CaptureActivity.class));
        ScanResult result = start(ScanResult.class, waitForStarted(ScanResult.class));
        assertTrue(capture.isFinishing());
        return result;
    }

    @Test
    public void mapShowsTheAddressWithAMarkerAtThePlace() {
        UIHelper.openMap(host(), 30.2741, 120.1551, "文三路100号");
        Map map = start(Map.class, waitForStarted(Map.class));
        assertEquals("文三路100号", text(map, R.id.tv_address));
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // The camera moves asynchronously, so the test waits for it within 1e-4 degrees, while the
        // marker must sit at the place within 1e-6.
        waitFor(() -> Math.abs(aMap.getCameraPosition().target.latitude - 30.2741) < 1e-4);
        assertEquals(120.1551, aMap.getCameraPosition().target.longitude, 1e-4);
        LatLng marker = aMap.getMapScreenMarkers().get(0).getPosition();
        assertEquals(30.2741, marker.latitude, 1e-6);
        assertEquals(120.1551, marker.longitude, 1e-6);
    }

    @Test
    public void mapWithoutAPlaceSaysSoAndHidesTheBlankAddress() {
        // A position of 0,0 with an empty address stands for no place, which gives a toast and a
        // hidden address line.
        UIHelper.openMap(host(), 0, 0, "");
        Map map = start(Map.class, waitForStarted(Map.class));
        assertEquals("无法获取位置信息", lastToast());
        assertEquals(View.GONE, map.findViewById(R.id.tv_address).getVisibility());
    }

    @Test
    public void galleryPagesThroughTheImagesShowingWhichOneOfHowMany() {
        UIHelper.openImageGallery(host(), new ArrayList<>(Arrays.asList("/images/c1.png", "/images/c2.png")));
        GalleryActivity gallery = start(GalleryActivity.class, waitForStarted(GalleryActivity.class));
        assertEquals("1/2", text(gallery, R.id.tvTitle));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        // ViewPager keeps one page on each side of the current page by default, so both pages of a
        // two-image gallery exist at once.
        assertEquals(2, pager.getChildCount());
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        // the served image (1x1) replaces the loading placeholder
        PhotoView first = (PhotoView) pager.getChildAt(0);
        // The served image is 1 pixel wide, so a width of 1 shows it has replaced the loading
        // placeholder.
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 1);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(gallery, R.id.tvTitle));

        // An empty image list only shows a toast.
        UIHelper.openImageGallery(host(), new ArrayList<>());
        start(GalleryActivity.class, waitForStarted(GalleryActivity.class));
        assertEquals("没有图片", lastToast());
    }

    @Test
    public void scanningALinkOpensTheShopOrPageItNames() throws Exception {
        // A link under BASE_URL naming /shop/3 opens ShopDetail for shop 3 and closes the result
        // screen, while any other URL goes to BrowserActivity.
        cameraSees(AppConfig.BASE_URL + "/shop/3");
        ScanResult result = scan();
        assertEquals(3L, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
        assertTrue(result.isFinishing());

        cameraSees("http://example.com/welcome.html");
        scan();
        assertEquals("http://example.com/welcome.html", waitForStarted(BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void scanningTextShowsItWithCopyAndSearch() throws Exception {
        cameraSees("JM-2016-0815");
        ScanResult result = scan();
        // Plain text is shown with its format; the first button copies it and the third button is
        // hidden.
        assertEquals("内容：JM-2016-0815", text(result, R.id.tvResult));
        assertEquals("格式：QR_CODE", text(result, R.id.tvFormat));
        ViewGroup buttons = (ViewGroup) result.findViewById(R.id.result_button_view);
        assertEquals("复制", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, buttons.getChildAt(2).getVisibility());
        buttons.getChildAt(0).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JM-2016-0815", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying leaves the result screen open.
        assertFalse(result.isFinishing());
    }

    @Test
    public void aScanPausedAndResumedWhileAFrameIsReadKeepsOneFrameLoop() throws Exception {
        File f = File.createTempFile("frame", ".png");
        f.deleteOnExit();
        // A large blank frame holds no code, so capture keeps asking for further frames for as
        // long as the test samples.
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", f);
        System.setProperty("camera.frames", f.getPath());
        // paused and resumed while the first frame is still being read
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class,
                intent(CaptureActivity.class)).create().start().resume().pause().resume().visible();
        // one loop has at most one next-frame request waiting at a time
        int[] most = new int[1], samples = new int[1];
        // The looper's queue is read directly to count pending decode requests.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        waitFor(() -> {
            int waiting = 0;
            synchronized (queue) {
                // Walks the queue's private message list through reflection while holding the
                // queue's lock, so the list does not change during the walk.
                for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
                    if (m.what == R.id.decode) waiting++;
            }
            most[0] = Math.max(most[0], waiting);
            // Takes 50 samples and keeps the largest count seen. The expected value of 1 means a
            // request was pending at some point but never two at once, which a duplicate loop
            // would cause.
            return ++samples[0] == 50;
        });
        assertEquals(1, most[0]);
        scan.pause();
    }

    @Test
    public void tappingAnAdOpensTheScreenOrPageItLinksAndABlankLinkNothing() {
        Store.Ad shopAd = new Store.Ad();
        shopAd.Id = 9;
        shopAd.Title = "老王火锅";
        shopAd.ImageUrl = "/images/ad9.png";
        shopAd.Link = "/shop/3";
        shopAd.Position = "4";
        // The store starts with two ads; this third one, linking to /shop/3, makes Main show 3
        // pages.
        store().ads.add(shopAd);
        Main main = start(Main.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.Pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        FragmentPagerAdapter ads = (FragmentPagerAdapter) pager.getAdapter();
        // Idling creates the visible page fragments' views before any ad is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ads.getItem(0).getView().findViewById(R.id.iv_image).performClick();
        // The first ad has no link, so clicking it starts nothing.
        assertNull(nextStarted());
        ads.getItem(1).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(AppConfig.BASE_URL + "/other/terms", waitForStarted(BrowserActivity.class).getStringExtra("url"));
        // The third page is made current and the looper idled so its fragment has a view to click.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ads.getItem(2).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(3L, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
    }

    @Test
    public void adsLoadedAgainReplaceThePagesShown() {
        // A controller is kept so the test can drive Main's lifecycle later.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class, intent(Main.class)).setup();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.Pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        Store.Ad shopAd = new Store.Ad();
        shopAd.Id = 9;
        shopAd.Title = "老王火锅";
        shopAd.ImageUrl = "/images/ad9.png";
        shopAd.Position = "4";
        store().ads.add(shopAd);
        // The new ad and the new link only appear if the ads are loaded again.
        store().ads.get(0).Link = "/shop/3";
        // Stopping and restarting Main loads the ads again, and the pager's adapter must then show
        // the new set.
        main.pause().stop().start().resume();
        FragmentPagerAdapter ads = (FragmentPagerAdapter) pager.getAdapter();
        waitFor(() -> ads.getCount() == 3 && ads.getItem(0).getView() != null);
        ads.getItem(0).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(3L, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
    }

    /** Drags a finger across the screen from the left edge to x, and lifts it. */
    private static void swipe(View decor, float x) {
        long t = SystemClock.uptimeMillis();
        // Presses at x = 1 near the left edge, moves every 10px with each event 10ms later, and
        // lifts at x. For example, x = 200 gives moves at 10 through 190, which is 19 moves.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 100, 0));
        for (float at = 10; at < x; at += 10)
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, at, 100, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** Draws the screen frame by frame, as the display does, until the condition holds. */
    private static void framesUntil(View decor, BooleanSupplier condition) {
        // Each poll draws the whole decor view into an offscreen bitmap, so anything the views
        // advance while drawing, such as a settling scroll, keeps moving between checks.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void swipingFromTheLeftEdgeClosesTheScreenAndAShortSwipeDoesNot() {
        SwipeBackActivity a = Robolectric.buildActivity(SwipeBackActivity.class).setup().visible().get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // SwipeBackLayout is the decor's last child and holds the screen's content as its child 0.
        SwipeBackLayout layout = (SwipeBackLayout) decor.getChildAt(decor.getChildCount() - 1);
        View content = layout.getChildAt(0);
        // A quarter-width swipe moves the content but lets it slide back without finishing, while
        // a half-width swipe closes the screen.
        swipe(decor, layout.getWidth() / 4f);
        assertTrue(content.getLeft() > 0);
        framesUntil(decor, () -> content.getLeft() == 0);
        assertFalse(a.isFinishing());
        swipe(decor, layout.getWidth() / 2f);
        framesUntil(decor, a::isFinishing);
    }
}
