/*
 * Tests the followed-shops screen of a logged-in user. openMyShops logs in, starts MyShops and
 * waits for the list to fill, and both tests work on that list. The first checks which shops are
 * listed and that a tap starts ShopDetail with the shop's id. The second feeds raw touch events to
 * drag a row left, taps the button this reveals, and checks the list, the toast and the store's
 * followed set.
 */
package info.evdedor.jimaoinfo.activities;

import static info.evdedor.jimaoinfo.activities.ShopBookingTest.shown;
import static info.evdedor.jimaoinfo.activities.ShopBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.util.Collections;

import org.junit.Test;

import server.Store;

/** Followed shops: list, open one, swipe a row left and tap its button to unfollow. */
public class FollowedShopsTest extends AppTest {

    private ListView openMyShops() {
        login();
        MyShops a = start(MyShops.class);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // The list loads asynchronously, so the helper waits for a known row before any test reads
        // it.
        waitFor(() -> shown(lv).contains("星光KTV"));
        return lv;
    }

    /**
     * Builds one single-pointer event stamped with the current uptime and dispatches it straight
     * to the view, then recycles it because obtain takes events from a shared pool.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void followedShopsAreListedAndATapOpensTheShop() {
        ListView lv = openMyShops();
        assertTrue(shown(lv).contains("老王火锅"));
        assertFalse(shown(lv).contains("阳光洗衣店"));

        tapRow(lv, "星光KTV");
        assertEquals(4L, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
    }

    @Test
    public void aLeftSwipeRevealsTheButtonThatUnfollows() {
        ListView lv = openMyShops();
        View row = row(lv, "老王火锅");
        // getTop is relative to the ListView the events go to, so y is the row's middle in list
        // coordinates. For example, a row at top 100 with height 80 gives y = 140.
        float y = row.getTop() + row.getHeight() / 2f;
        float right = row.getWidth() - 5;
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        // Fifteen 20px moves carry the finger 300px left in steps, so the list sees a drag rather
        // than a jump.
        for (int dx = 20; dx <= 300; dx += 20) {
            touch(lv, MotionEvent.ACTION_MOVE, right - dx, y);
        }
        touch(lv, MotionEvent.ACTION_UP, right - 300, y);
        // A positive scrollX means the row's content has slid left, uncovering space at its right
        // edge.
        assertTrue(row.getScrollX() > 0);

        // The button now sits at the row's right edge
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        touch(lv, MotionEvent.ACTION_UP, right, y);
        // The row only disappears once the unfollow request has completed, so the test waits for
        // it.
        waitFor(() -> !shown(lv).contains("老王火锅"));
        assertEquals("已取消关注", lastToast());
        assertTrue(shown(lv).contains("星光KTV"));
        // Shop 4 is the 星光KTV id seen in the first test, so it is the only followed shop left for
        // user 1.
        assertEquals(Collections.singleton(4L), Store.setOf(store().favoriteShops, 1));
    }
}
