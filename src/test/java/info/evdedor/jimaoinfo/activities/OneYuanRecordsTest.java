/*
 * Checks the record pages under the Me tab and the screens that list a user's codes in a period.
 * recordTab opens one tab of the tab strip and digs the page's view out of the nested fragments.
 * waitForRow binds one row of its list once the expected row count has loaded. The tests then
 * click parts of a row and check which screen opens with which extras. The code screens are
 * started directly with period and user ids, some after reshaping the store's period and purchase
 * data, and every test logs in as user 1.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.LotteryRecordFragment;
import info.evdedor.jimaoinfo.fragments.MimePageFragment;
import info.evdedor.jimaoinfo.fragments.ShowBillFragment;
import info.evdedor.jimaoinfo.fragments.TakePartInFragment;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecordModel;
import info.evdedor.sdk.models.UserRecordModel;

import java.util.Date;
import java.util.Map;

import org.junit.Test;

import server.Store;

/** Participations, winnings, a user's codes, show-off posts: the record tabs of "我的". */
public class OneYuanRecordsTest extends AppTest {

    /** Opens the Me tab, taps the record tab at the given position and returns that page's view. */
    private View recordTab(int position, Class<? extends Fragment> type) {
        // Logs in before Main starts, so the Me tab shows the signed-in user's records.
        login();
        Main main = start(Main.class);
        main.findViewById(R.id.rbMe).performClick();
        SmartTabLayout[] tabs = new SmartTabLayout[1];
        // The tab strip exists only after the Me page inflates, so the assignment inside the wait
        // is retried until both the strip and the requested tab are present. The one-slot array
        // lets the lambda hand the strip back.
        waitFor(() -> (tabs[0] = (SmartTabLayout) main.findViewById(R.id.stlMime)) != null && tabs[0].getTabAt(position) != null);
        assertTrue(tabs[0].getTabAt(position).performClick());
        View[] page = new View[1];
        // The page fragment lives in MimePageFragment's child fragment manager, not in Main's.
        // Each pass scans the children of every MimePageFragment for one of the requested type
        // whose view has been created.
        waitFor(() -> {
            for (Fragment mime : main.getSupportFragmentManager().getFragments())
                if (mime instanceof MimePageFragment)
                    for (Fragment f : mime.getChildFragmentManager().getFragments())
                        if (type.isInstance(f) && f.getView() != null) page[0] = f.getView();
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Waits for exactly count rows, then binds the row at position without a recycled view, so
     * each call yields a fresh view.
     */
    private static View waitForRow(View page, int count, int position) {
        ListView list = (ListView) page.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads a TextView inside any given view, so bound rows that are not part of an activity's
     * layout can be checked.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void participationsListMyPeriodsAndLeadOn() {
        View page = recordTab(0, TakePartInFragment.class);
        // Row 0 is an open period with 18 entries left, and its buy button leads to quantity
        // selection for period 401.
        View open = waitForRow(page, 4, 0);
        assertEquals("东北大米10斤", text(open, R.id.tvProductName));
        assertEquals("剩余：18人次", text(open, R.id.tvRest));
        assertTrue(open.findViewById(R.id.btBuy).performClick());
        assertEquals(401, ((PurchaseProductModel) waitForStarted(SelectQuantityActivity.class)
                .getSerializableExtra("purchaseProductModel")).Id);

        // Row 3 is won period 101. Its status, code and logo areas each lead to a different
        // screen.
        View won = waitForRow(page, 4, 3);
        assertEquals("获得者：张三", text(won, R.id.tvWinner));
        assertEquals("待领奖", text(won, R.id.tvStatusStr));
        assertTrue(won.findViewById(R.id.llWinnerStatus).performClick());
        assertEquals(101, ((RecordModel) waitForStarted(ProductConfirmActivity.class)
                .getSerializableExtra("recordModel")).PeriodId);
        // The code link carries both the period and the user as long extras.
        assertTrue(won.findViewById(R.id.llNumber).performClick());
        Intent codes = waitForStarted(UserRecordActivity.class);
        assertEquals(101, codes.getLongExtra("periodId", 0));
        assertEquals(1, codes.getLongExtra("userId", 0));
        assertTrue(won.findViewById(R.id.ivProductLogo).performClick());
        waitForStarted(OneYuanPurchaseProductDetail.class);
    }

    @Test
    public void winningsListMyPrizesAndLeadToClaimAndCodes() {
        View page = recordTab(1, LotteryRecordFragment.class);
        // There are two winnings. Row 1 is the 充电宝 period 201, still waiting to be shipped.
        View row = waitForRow(page, 2, 1);
        assertEquals("充电宝", text(row, R.id.product_name));
        assertEquals("待发货", text(row, R.id.status));
        assertEquals("幸运号码为：10000003", text(row, R.id.luckyCode));
        assertTrue(row.findViewById(R.id.llParent).performClick());
        assertEquals(201, ((RecordModel) waitForStarted(ProductConfirmActivity.class)
                .getSerializableExtra("recordModel")).PeriodId);
        assertTrue(row.findViewById(R.id.llUserRecord).performClick());
        assertEquals(201, waitForStarted(UserRecordActivity.class).getLongExtra("periodId", 0));
    }

    @Test
    public void myCodesInAPeriodThenAllOfThem() {
        login();
        // 第2期智能手机加大到200份, 我买了其中100份
        store().period(102).Total = 200;
        // Raises user 1's purchase in period 102 to 100 entries, matching the comment above.
        store().buyRecords.get(2).Quantity = 100;
        Intent intent = new Intent(app(), UserRecordActivity.class);
        intent.putExtra("periodId", 102L);
        intent.putExtra("userId", 1L);
        UserRecordActivity records = start(UserRecordActivity.class, intent);
        ListView list = (ListView) records.findViewById(R.id.lv_ur);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("期号：2", text(records, R.id.tv_number_ur));
        // The summary counts the 100 entries bought.
        assertEquals("本期共参与：100人次", text(records, R.id.tv_number_record_count_ur));

        View row = list.getAdapter().getView(0, null, list);
        GridView codes = (GridView) row.findViewById(R.id.gv);
        // Unfolding a row shows 80 of the 100 codes. The rest are reached through the more link.
        assertTrue(row.findViewById(R.id.tvStatus).performClick());
        assertEquals(View.VISIBLE, codes.getVisibility());
        assertEquals(80, codes.getAdapter().getCount());
        assertTrue(row.findViewById(R.id.tvMore).performClick());

        MoreUserRecordActivity more = start(MoreUserRecordActivity.class, waitForStarted(MoreUserRecordActivity.class));
        // The more screen receives the row's UserRecordModel and also shows 80 codes at first.
        // Tapping more loads the other 20 and hides the link, since none are left.
        assertEquals(100, ((UserRecordModel) more.getIntent().getSerializableExtra("userRecordModel")).Quantity);
        GridView all = (GridView) more.findViewById(R.id.gv);
        assertEquals(80, all.getAdapter().getCount());
        tap(more, R.id.tv_more);
        waitFor(() -> all.getAdapter().getCount() == 100);
        assertEquals(View.GONE, more.findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void myCodesInAPeriodIHaveNotJoinedAreNone() {
        login();
        Intent intent = new Intent(app(), UserRecordActivity.class);
        // User 1 has no purchase in period 202, so the count is 0 and the list is empty.
        intent.putExtra("periodId", 202L);
        intent.putExtra("userId", 1L);
        UserRecordActivity records = start(UserRecordActivity.class, intent);
        ListView list = (ListView) records.findViewById(R.id.lv_ur);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("本期共参与：0人次", text(records, R.id.tv_number_record_count_ur));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aCodesRowShownAgainForAnotherPurchaseStartsFolded() {
        login();
        // 第2期: 我先买了100份, 又买了5份
        store().period(102).Total = 200;
        store().buyRecords.get(2).Quantity = 100;
        Store.BuyRecord later = new Store.BuyRecord();
        later.Id = 9;
        later.PeriodId = 102;
        later.UserId = 1;
        later.Quantity = 5;
        later.FirstCode = 10000101;
        later.CreateTime = new Date();
        store().buyRecords.add(later);
        Intent intent = new Intent(app(), UserRecordActivity.class);
        intent.putExtra("periodId", 102L);
        intent.putExtra("userId", 1L);
        ListView list = (ListView) start(UserRecordActivity.class, intent).findViewById(R.id.lv_ur);
        // Two purchases in period 102 give two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Unfolding row 0, with its 100 codes, shows the more link.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.tvStatus).performClick());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvMore).getVisibility());
        // the list scrolls and shows the unfolded row again for the 5-code purchase
        View again = list.getAdapter().getView(1, row, list);
        assertEquals("查看号码", text(again, R.id.tvStatus));
        assertEquals(View.GONE, again.findViewById(R.id.gv).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tvMore).getVisibility());
    }

    @Test
    public void showOffTabListsMyPosts() throws Exception {
        View page = recordTab(2, ShowBillFragment.class);
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The posts page is loaded for user id 1.
        assertEquals(AppConfig.BASE_URL + "/yiyuangou/Dynamics?userid=1", shadowOf(web).getLastLoadedUrl());
        // One post is made through the app and another, by user 2, is put straight into the store.
        // The page must show only user 1's post.
        assertTrue(app().publishDynamic(201, "充电宝收到了", 1, "").isSuccess());
        store().dynamics.add(Map.of("Id", "1", "UserId", "2", "Content", "别人的晒单"));
        String posts = page(web);
        assertTrue(posts, posts.contains("张三") && posts.contains("第1期 充电宝") && posts.contains("充电宝收到了"));
        assertFalse(posts.contains("别人的晒单"));
    }
}
