/*
 * Tests the notice and message lists: a user's own notices, message groups for followed shops,
 * property messages of the settled community, and the system notice tabs. Each list has a header
 * and a footer row, so rows waits for n + 2 adapter items and tapRow counts data rows from
 * position 1. notice reads a notice from the store, so a test can check that a tap marked it read
 * on the server.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;

import server.Store;

/** My notices, followed shops' message groups, property messages, system notice tabs. */
public class NoticeTest extends AppTest {

    /** Waits for the list to show n rows (besides its header and footer) and returns the adapter. */
    private static ListAdapter rows(ListView lv, int n) {
        // The wait needs the adapter to exist as well as the n data rows plus one header and one
        // footer.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n + 2);
        return lv.getAdapter();
    }

    /** Taps row i (1 is the first under the header) as the list does. */
    private static void tapRow(ListView lv, int i) {
        // The row's view, position and id are passed as a real tap would pass them to the item
        // click listener.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
    }

    private Store.Notice notice(long id) {
        // get() throws if no notice has the id, which fails the test.
        return store().notices.stream().filter(n -> n.Id == id).findFirst().get();
    }

    @Test
    public void myNoticesListMarkReadAndOpenLink() {
        login();
        MyNoticeList a = start(MyNoticeList.class, intent(MyNoticeList.class));
        ListView lv = a.findViewById(R.id.lv);
        ListAdapter rows = rows(lv, 3);
        // newest first: 2 (no link), 3, 1 (link to the terms page)
        assertEquals(2L, rows.getItemId(1));
        assertEquals(1L, rows.getItemId(3));

        tapRow(lv, 1);
        // Tapping a notice without a link marks it read on the server and opens nothing.
        waitFor(() -> notice(2).IsRead);
        assertNull(nextStarted());

        tapRow(lv, 3);
        // A linked notice opens the browser at BASE_URL plus its path.
        Intent web = waitForStarted(BrowserActivity.class);
        assertEquals(AppConfig.BASE_URL + "/other/terms", web.getStringExtra("url"));
    }

    @Test
    public void followedShopsMessageGroupsOpenTheShopsMessages() {
        login();
        ShopMessageGroupList a = start(ShopMessageGroupList.class, intent(ShopMessageGroupList.class));
        ListView lv = a.findViewById(R.id.lv);
        rows(lv, 2);

        tapRow(lv, 2);
        // The second data row is the group for shop 4, and tapping it opens that shop's messages.
        assertEquals(4L, waitForStarted(ShopMessageList.class).getLongExtra("shopId", 0));
    }

    @Test
    public void anotherUserSeesOnlyTheGroupsOfTheShopsHeFollows() {
        login();
        // The first user's groups are loaded before logging in as another user, so the later list
        // is a fresh screen for the second user.
        rows(start(ShopMessageGroupList.class, intent(ShopMessageGroupList.class)).findViewById(R.id.lv), 2);
        assertTrue(app().userLogin("13900000000", "123456").isSuccess());
        // AddFlag false follows (it tells whether the shop is followed already)
        assertTrue(app().favorite(4, false).isSuccess());
        ListView lv = start(ShopMessageGroupList.class, intent(ShopMessageGroupList.class)).findViewById(R.id.lv);
        // The second user follows only shop 4, so his list holds that one group.
        assertEquals(4L, rows(lv, 1).getItemId(1));
    }

    @Test
    public void propertyMessagesOfTheSettledCommunityOpenTheNotice() {
        login();
        assertTrue(app().loadSettledCommunity().isSuccess());
        PropertyMessageList a = start(PropertyMessageList.class, intent(PropertyMessageList.class));
        ListView lv = a.findViewById(R.id.lv);
        ListAdapter rows = rows(lv, 2);
        // The first property message has id 4 and belongs to shop 3, and the detail screen
        // receives both ids.
        assertEquals(4L, rows.getItemId(1));

        tapRow(lv, 1);
        Intent detail = waitForStarted(ShopSupiaDetail.class);
        assertEquals(4L, detail.getLongExtra("shopMessageId", 0));
        assertEquals(3L, detail.getLongExtra("shopId", 0));
    }

    @Test
    public void systemNoticeTabsShowThreeEmptyPages() {
        SystemNoticeList a = start(SystemNoticeList.class, intent(SystemNoticeList.class));
        ViewPager pager = a.findViewById(R.id.pager);
        // There are three tabs, and the second is titled 物业通知. With no data, the footer reads 暂无数据
        // and the list holds only its header and footer.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("物业通知", pager.getAdapter().getPageTitle(1));
        waitFor(() -> "暂无数据".equals(text(a, R.id.listview_foot_more)));
        assertEquals(2, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount()); // header, footer
    }
}
