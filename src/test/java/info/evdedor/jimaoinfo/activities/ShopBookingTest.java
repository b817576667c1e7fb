/*
 * Robolectric tests of the user's booking records screen and the booking detail screen it opens.
 * The static helpers walk a view tree: shown gathers the text of visible TextViews, find returns
 * the first visible TextView with exactly a given text, and tapText and tapRow click through those
 * matches; ShopInfoTest and ShopMessageTest reuse shown and tapRow. Each test logs in and starts
 * the records screen for user 1. It then reaches a status tab's list through the pager adapter's
 * fragment and waits for rows to appear. From there it either checks which bookings each tab holds
 * or opens a detail and drives the cancel button against the store.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My bookings by status tab; booking detail and cancel. */
public class ShopBookingTest extends AppTest {

    /** The texts of the shown TextViews under root, one per line. */
    static String shown(View root) {
        // Depth-first in child order. isShown is false when the view or any ancestor is not
        // visible, so text in a hidden page or row adds nothing. A hidden TextView falls to the
        // else branch but is not a ViewGroup, so it also adds nothing.
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView && root.isShown()) {
            sb.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Taps the shown view whose text is the given one. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        // Fails, naming the text, when no visible view matches, or when performClick returns false
        // because the match has no click listener.
        assertTrue("no view shows " + text, v != null && v.performClick());
    }

    /** Taps the list row that shows the given text, as a finger on it does. */
    static void tapRow(ListView lv, String text) {
        // Only rows currently attached as children are searched, so a row scrolled off screen is
        // never found and the call fails.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (find(row, text) != null) {
                // getPositionForView maps the row back to its adapter position, which differs from
                // the child index once the list scrolls. performItemClick then calls the item
                // click listener with the same row, position and id a real tap gives.
                int position = lv.getPositionForView(row);
                lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View root, String text) {
        // Compares the whole text exactly, while callers of shown test only for a substring.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private ShopSubscribeRecords openRecords() {
        login();
        // As UIHelper.openShopSubscribeRecords builds it (user centre row, push /bookings)
        Intent i = new Intent(app(), ShopSubscribeRecords.class).putExtra("userId", 1L);
        return start(ShopSubscribeRecords.class, i);
    }

    private static ListView tabList(ShopSubscribeRecords a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // getView must already be non-null here, so the fragment at that index must be created and
        // attached by now, or this throws NullPointerException. Index 0 is the pending tab and 1
        // the confirmed tab in these tests.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv);
    }

    @Test
    public void bookingsAreListedUnderTheirStatusTab() {
        ShopSubscribeRecords a = openRecords();
        ListView pending = tabList(a, 0);
        // Waiting for one shop shows the list has filled. The negative check then proves a
        // confirmed booking is not mixed into the pending tab.
        waitFor(() -> shown(pending).contains("阳光洗衣店"));
        assertTrue(shown(pending).contains("老王火锅"));
        assertFalse(shown(pending).contains("星光KTV"));

        // Tapping the tab label must move the pager to page 1, which is checked before that tab's
        // list is read.
        tapText(a.findViewById(R.id.indicator), "已确认");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        ListView confirmed = tabList(a, 1);
        waitFor(() -> shown(confirmed).contains("星光KTV"));
        assertTrue(shown(confirmed).contains("美丽人生美发"));
        assertFalse(shown(confirmed).contains("老王火锅"));
    }

    private ShopSubscribeDetail openPendingDetail(String shop) {
        ShopSubscribeRecords a = openRecords();
        ListView pending = tabList(a, 0);
        waitFor(() -> shown(pending).contains(shop));
        tapRow(pending, shop);
        // tapRow only makes the list start the detail; that started intent is taken and used to
        // launch the detail activity.
        return start(ShopSubscribeDetail.class, waitForStarted(ShopSubscribeDetail.class));
    }

    @Test
    public void aPendingBookingIsCancelledFromItsDetail() {
        ShopSubscribeDetail d = openPendingDetail("阳光洗衣店");
        assertEquals("阳光洗衣店", text(d, R.id.tvShopName));
        assertTrue(text(d, R.id.tvRemark).contains("上门取衣"));
        click(d, R.id.tvAddress);
        // The default of 0 means a missing latitude extra fails the comparison instead of passing
        // silently.
        assertEquals(30.2738, waitForStarted(Map.class).getDoubleExtra("latitude", 0), 1e-9);
        click(d, R.id.ibMobile);
        assertEquals("tel:0571-88880002", nextStarted().getDataString());

        click(d, R.id.btnCancel);
        // Cancel first asks for confirmation, and only the dialog's positive button sends the
        // cancellation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
        assertEquals("取消成功", lastToast());
        // Booking 2 must now carry status 3 in the store; get() throws if the booking is gone.
        assertEquals(3, store().bookings.stream().filter(b -> b.Id == 2).findFirst().get().Status);
    }

    @Test
    public void aCancelTheShopHasConfirmedMeanwhileShowsTheServersMessage() {
        ShopSubscribeDetail d = openPendingDetail("老王火锅");
        // Setting booking 1 to status 2 after the detail has loaded it leaves cancel on screen
        // while the server refuses. The detail must then stay open and show the server's message.
        store().bookings.stream().filter(b -> b.Id == 1).findFirst().get().Status = 2;

        click(d, R.id.btnCancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "商家已确认，不能取消".equals(lastToast()));
        assertFalse(d.isFinishing());
    }

    @Test
    public void aConfirmedBookingOffersNoCancel() {
        ShopSubscribeRecords a = openRecords();
        ListView confirmed = tabList(a, 1);
        waitFor(() -> shown(confirmed).contains("星光KTV"));
        tapRow(confirmed, "星光KTV");
        ShopSubscribeDetail d = start(ShopSubscribeDetail.class, waitForStarted(ShopSubscribeDetail.class));
        assertEquals("已确认", text(d, R.id.tvStatus));
        // isShown is false whether the button itself or one of its parents is hidden.
        assertFalse(d.findViewById(R.id.btnCancel).isShown());
    }
}
