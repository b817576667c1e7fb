package info.evdedor.jimaoinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.ApiServer;
import server.Store;

/**
 * Base of the jobs' tests: the server stand-in runs in-process at the address of the
 * jimaoinfo.server setting, with fresh seed state for every test; the app is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        // The app's statics outlive a test in Robolectric's sandbox; each run starts logged out.
        AppContext.currentUser = null;
        AppContext.serviceCommunity = null;
        AppContext.settledCommunity = null;
        AppConfig.verifyCountdown = AppConfig.verifyCodeSeconds;
        UIHelper.loginDialog = null;
        UIHelper.locationDialog = null;
        // butterknife's click debounce is a static flag that a click re-enables on a later post;
        // a test ending right after a click would leave it off for the next one.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        // Lets Butter Knife's click debounce re-enable itself before Robolectric drops the queue.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected Store store() {
        return server.store();
    }

    protected AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds; the looper's
     * clock moves on with the real one, so delayed posts run.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, intent(type));
    }

    /** The plain intent for a screen, with no extras. */
    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Logs user 1 in as the Login screen does. */
    protected void login() {
        assertTrue(app().userLogin("13800000000", "123456").isSuccess());
    }

    /** The next screen the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen of the given class and returns its intent. */
    protected Intent waitForStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        // Butter Knife takes one click per main-looper turn: let the last turn pass.
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(id);
        assertTrue(v.performClick());
    }

    /** Clicks, then lets the main looper run as it does between a user's taps (ButterKnife drops a click until then). */
    protected static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a question (not a progress dialog) on the screen and answers it with OK. */
    protected static void confirmDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(d.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The line the share sheet (the ShareSDK stand-in's toast) shows under the label, e.g. "链接"; null if none. */
    protected static String shared(String label) {
        String sheet = lastToast() == null ? "" : lastToast();
        for (String line : sheet.split("\n"))
            if (line.startsWith(label + ": ")) return line.substring(label.length() + 2);
        return null;
    }

    /** The page the server answers for the web view's last address, asked for with the headers the view sent. */
    protected static String page(WebView web) throws IOException {
        ShadowWebView w = shadowOf(web);
        HttpURLConnection c = (HttpURLConnection) new URL(w.getLastLoadedUrl()).openConnection();
        if (w.getLastAdditionalHttpHeaders() != null) {
            w.getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The texts of a view tree, each followed by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** Whether a shown text view under the view contains the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The shown list row showing the text. */
    protected static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (shows(lv.getChildAt(i), text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The text of the view with the id in the adapter's row at the position. */
    protected static String row(ListView lv, int position, int id) {
        View v = lv.getAdapter().getView(position, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of each data row of a list, joined with "|", as the list's adapter shows them. */
    protected static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        Adapter a = lv.getAdapter();
        int skip = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getHeadersCount() : 0;
        Adapter data = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
        for (int i = 0; i < data.getCount(); i++) {
            out.add(texts(a.getView(i + skip, null, lv)));
        }
        return out;
    }

    /** Taps data row i of a list (0 is the first under any header) as a user would. */
    protected static void clickRow(ListView lv, int i) {
        Adapter a = lv.getAdapter();
        int p = i + (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getHeadersCount() : 0);
        lv.performItemClick(a.getView(p, null, lv), p, a.getItemId(p));
    }

    /** The index of the first row containing the part. */
    protected static int indexOf(List<String> rows, String part) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(part)) {
                return i;
            }
        }
        throw new AssertionError(part + " not in " + rows);
    }
}
