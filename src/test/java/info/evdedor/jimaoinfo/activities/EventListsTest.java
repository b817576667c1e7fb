/*
 * Tests the lists of activities: the user's sign-ups, split into tabs by whether the activity is
 * running or ended; the user's collected activities, with keyword search and swipe-to-remove; the
 * community's current activity list; and the tabbed earn-points list. Each test waits for rows by
 * their text, checks which activities are shown and which are left out, and taps a row to check
 * the id passed to the next screen. Paged screens are read through currentList, which finds the
 * list on the pager's current page.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My sign-ups, my collected activities, the community activity list, the earn-points list. */
public class EventListsTest extends EventTestBase {

    private void loginInCommunity() {
        login();
        // The community lists need a settled community, so it is loaded before the screen starts.
        assertTrue(app().loadSettledCommunity().isSuccess());
    }

    /** The list on the pager's current page. */
    private static ListView currentList(ViewPager pager) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Each page fragment's view holds a list with id lv.
        return adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.lv);
    }

    @Test
    public void mySignUpsAreTabbedByActivityStateAndOpenTheirDetail() {
        login();
        UserCenterSignUpRecords a = start(UserCenterSignUpRecords.class);
        ViewPager pager = a.findViewById(R.id.pager);
        waitFor(() -> shows(currentList(pager), "火锅品鉴会") && shows(currentList(pager), "K歌大赛"));
        // An ended activity is left out of the first tab.
        assertFalse(shows(currentList(pager), "新春美食节"));

        // The indicator's first child holds one view per tab, so child 1 is the ended tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(0);
        assertTrue(shows(tabs.getChildAt(1), "已结束"));
        tabs.getChildAt(1).performClick();
        waitFor(() -> pager.getCurrentItem() == 1 && shows(currentList(pager), "新春美食节"));
        assertFalse(shows(currentList(pager), "火锅品鉴会"));

        clickRow(currentList(pager), "新春美食节");
        // The sign-up id, not the activity id, is passed to the detail screen.
        assertEquals(3, waitForStarted(UserCenterSignUpDetail.class).getLongExtra("signUpId", 0));
    }

    @Test
    public void myCollectionsFilterAndASwipedRowsButtonRemovesIt() {
        loginInCommunity();
        // A controller is kept so the test can drive pause, stop, restart and resume by hand
        // around the search result.
        ActivityController<MyCollections> screen = Robolectric.buildActivity(MyCollections.class).setup();
        MyCollections a = screen.get();
        ListView lv = a.findViewById(R.id.lv);
        // onCreate and onResume each load page 1; a late reply would undo the search's.
        waitFor(() -> shows(lv, "火锅品鉴会") && shows(lv, "K歌大赛") && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getEnclosingClass() == BaseSideslipActivity.class));

        tap(a, R.id.et_search_key);
        Intent search = waitForStarted(SearchPage.class);
        // The screen is stopped before the result is delivered and then restarted, as happens when
        // returning from SearchPage.
        screen.pause().stop();
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyword", "K歌"));
        screen.restart().resume();
        // The keyword K歌 leaves only the matching activity in the list.
        waitFor(() -> shows(lv, "K歌大赛") && !shows(lv, "火锅品鉴会"));
        clickRow(lv, "K歌大赛");
        assertEquals(2, waitForStarted(ActivityDetail.class).getLongExtra("activityId", 0));

        ViewGroup row = (ViewGroup) row(lv, "K歌大赛");
        swipeLeft(lv, row);
        // A positive horizontal scroll shows that the swipe opened the row's hidden button area.
        assertTrue(row.getScrollX() > 0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> "已取消收藏".equals(lastToast()) && !shows(lv, "K歌大赛"));
        assertFalse(store().favoriteActivities.get(1L).contains(2L));
        // Only activity 2 is removed; activity 1 stays collected.
        assertTrue(store().favoriteActivities.get(1L).contains(1L));
    }

    /**
     * Sends a left swipe across the row: a press 10 px from the right edge, moves every 20 px, and
     * a release at x = 10. For a 480 px wide list that is a press at 470, 23 moves from 450 down
     * to 10, and a release at 10. All events share one down time, so the list treats them as a
     * single gesture.
     */
    private static void swipeLeft(ListView lv, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, lv.getWidth() - 10, y, 0));
        for (int x = lv.getWidth() - 30; x >= 10; x -= 20) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void communityActivityListShowsTheCommunitysCurrentActivities() {
        loginInCommunity();
        // Activity type 0 opens the community's activities.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityList.class).putExtra("activityType", 0);
        ActivityList a = start(ActivityList.class, intent);
        ListView lv = a.findViewById(R.id.lv);
        waitFor(() -> shows(lv, "火锅品鉴会") && shows(lv, "K歌大赛") && shows(lv, "免费造型体验"));
        // The ended activity is not listed among current ones.
        assertFalse(shows(lv, "新春美食节"));
        assertEquals("社区活动", text(a, R.id.tvActionPageTitle));

        clickRow(lv, "免费造型体验");
        assertEquals(4, waitForStarted(ActivityDetail.class).getLongExtra("activityId", 0));
    }

    @Test
    public void earnPointsListHasATabPerActivityColumnWithItsActivities() {
        loginInCommunity();
        // Opens the activity column of the earn-points list at position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnPointsList.class)
                .putExtra("MessageType", "Activity").putExtra("MessageTypeId", "0").putExtra("position", 0);
        EarnPointsList a = start(EarnPointsList.class, intent);
        ViewPager pager = a.findViewById(R.id.pager);
        // The adapter and the first page are created after start, so both are waited on before the
        // list is read.
        waitFor(() -> pager.getAdapter() != null && currentList(pager) != null
                && shows(currentList(pager), "免费造型体验"));
        // Only one column exists, so only one tab is built.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(shows(a.findViewById(R.id.indicator), "社区活动"));
        assertTrue(shows(currentList(pager), "K歌大赛"));
        // Ended activities are left out here too.
        assertFalse(shows(currentList(pager), "新春美食节"));

        clickRow(currentList(pager), "K歌大赛");
        assertEquals(2, waitForStarted(ActivityDetail.class).getLongExtra("activityId", 0));
    }
}
