/*
 * Robolectric tests that drive the order screens against the test store: the order list split into
 * status tabs, order detail for an unpaid and a settled order, the pay screen, and the pages shown
 * once the payment activity answers. Most tests log in, look up a seeded order through
 * app().loadUserOrders, and pass it to a screen as a serializable extra. They then check both the
 * screen's text and the store's records. The static PaymentActivity.testPaid flag picks a paid or
 * unpaid answer, and payOrder2 is shared by both result-page tests.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pingplusplus.android.PaymentActivity;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.Product;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders by status, order detail, paying an order and its result pages. */
public class OrderTest extends AppTest {

    /**
     * testPaid is static, so one test setting it to true would carry a paid answer into every
     * later test unless it is reset here.
     */
    @After
    public void unpaid() {
        PaymentActivity.testPaid = false;
    }

    /**
     * Scans the list loadUserOrders returns for these fixed arguments; an id outside that list
     * fails the test with an AssertionError instead of returning null.
     */
    private Order order(long id) {
        for (Order o : app().loadUserOrders(1, -1, 1, 10, true).getDatas())
            if (o.Id == id) return o;
        throw new AssertionError("no order " + id);
    }

    private static ListView tabList(UserOrderList a, int tab) {
        // The tag follows the android:switcher:<pager id>:<position> pattern FragmentPagerAdapter
        // gives its pages, so this finds the page for the given tab position.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + a.pager.getId() + ":" + tab);
        return (ListView) f.getView().findViewById(R.id.lv);
    }

    @Test
    public void ordersAreListedByStatusTab() {
        login();
        UserOrderList a = start(UserOrderList.class);
        waitFor(() -> tabList(a, 0) != null && rows(tabList(a, 0)).size() == 2);
        indexOf(rows(tabList(a, 0)), "火锅代金券50元");

        ((ViewGroup) a.indicator.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, a.pager.getCurrentItem());
        waitFor(() -> tabList(a, 2) != null && rows(tabList(a, 2)).size() == 1);
        assertTrue(rows(tabList(a, 2)).get(0).contains("洗衣液2kg"));
        clickRow(tabList(a, 2), 0);
        // The only order on tab 2 has id 4, and tapping its row sends that order to the detail
        // screen under the record extra.
        assertEquals(4, ((Order) waitForStarted(UserOrderDetail.class).getSerializableExtra("record")).Id);
    }

    @Test
    public void unpaidOrderDetailOffersPayment() {
        login();
        Intent i = new Intent(app(), UserOrderDetail.class).putExtra("record", order(2));
        UserOrderDetail a = start(UserOrderDetail.class, i);
        // The shop address fills in after the screen starts, so the test waits for it before
        // reading the status and button text.
        waitFor(() -> a.tvShopAddress.getText().toString().equals("阳光花园3幢底商"));
        assertEquals("待支付", a.tvStatus.getText().toString());
        assertEquals("立即支付", a.btnOk.getText().toString());
        a.btnOk.performClick();
        Intent pay = waitForStarted(OrderPay.class);
        assertEquals(2, ((Order) pay.getSerializableExtra("order")).Id);
        // The product handed to the pay screen carries the order's cash price of 10.
        assertEquals(10, ((Product) pay.getSerializableExtra("product")).CombinationRMB, 0);
    }

    @Test
    public void settledOrderDetailCanBeDeletedOrReviewed() {
        login();
        UserOrderDetail a = start(UserOrderDetail.class, new Intent(app(), UserOrderDetail.class).putExtra("record", order(3)));
        waitFor(() -> a.tvStatus.getText().toString().equals("已确认"));
        assertEquals("共计：60.00鸡毛", a.tvCounts.getText().toString()); // 2 × 30
        // For a confirmed order the OK button opens the review screen for the order's shop, id 1.
        a.btnOk.performClick();
        assertEquals(1, waitForStarted(EditComment.class).getLongExtra("shopId", 0));

        assertEquals("删除订单", a.btnCancel.getText().toString());
        a.btnCancel.performClick();
        // The positive button of the delete dialog removes order 3 from the store, finishes the
        // detail screen and shows the deleted toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals("已删除", lastToast());
        assertTrue(store().orders.stream().noneMatch(o -> o.Id == 3));
    }

    /** Pays order 2 on WeChat and hands the payment screen's answer back; returns the screen started next. */
    private Intent payOrder2() {
        login();
        Order o = order(2);
        Product p = new Product();
        p.Name = o.ProductName;
        p.CombinationRMB = o.ExchangeRMB;
        // Builds the same order and product extras the detail screen sends; the product only needs
        // a name and a cash price here.
        OrderPay a = start(OrderPay.class, new Intent(app(), OrderPay.class).putExtra("order", o).putExtra("product", p));
        assertEquals("￥10.00", a.tvRmbPrice.getText().toString());
        // Selects the WeChat channel before submitting, which the last charge request in the store
        // records as wx.
        a.rlWeixin.performClick();
        click(a, R.id.btnOk);
        Intent charge = waitForStarted(PaymentActivity.class);
        assertEquals("wx", store().charges.get(store().charges.size() - 1).get("channel"));
        // The payment activity is set up with the charge intent to produce its result, which is
        // then delivered to OrderPay by hand as the answer to that charge intent.
        PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        shadowOf(a).receiveResult(charge, Activity.RESULT_OK, shadowOf(ping).getResultIntent());
        return nextStarted();
    }

    @Test
    public void paymentAnsweredUnpaidShowsTheFailedPageWhichOffersToPayAgain() {
        Intent next = payOrder2();
        assertEquals(OrderResultFail.class.getName(), next.getComponent().getClassName());
        OrderResultFail fail = start(OrderResultFail.class, next);
        assertEquals("在线支付失败", fail.tvMessage.getText().toString());
        assertEquals("￥10.00", fail.tvRmbPrice.getText().toString());
        click(fail, R.id.btnRepay);
        assertEquals(2, ((Order) waitForStarted(OrderPay.class).getSerializableExtra("order")).Id);
    }

    @Test
    public void paymentAnsweredPaidShowsTheSuccessPage() {
        PaymentActivity.testPaid = true;
        Intent next = payOrder2();
        assertEquals(OrderResultSuccess.class.getName(), next.getComponent().getClassName());
        OrderResultSuccess ok = start(OrderResultSuccess.class, next);
        assertEquals("下单成功，已在线支付", ok.tvMessage.getText().toString());
        assertEquals("洗衣券", ok.tvTitle.getText().toString());
        waitFor(() -> ok.tvShopAddress.getText().toString().equals("阳光花园3幢底商"));
        ok.btnCancel.performClick();
        assertEquals(2, ((Order) waitForStarted(UserOrderDetail.class).getSerializableExtra("record")).Id);
    }

    @Test
    public void payingAnOrderThatNeedsNoPaymentShowsTheServersAnswer() {
        login();
        Intent i = new Intent(app(), OrderPay.class).putExtra("order", order(1)).putExtra("product", new Product());
        OrderPay a = start(OrderPay.class, i);
        // Order 1 needs no payment, so the server's refusal shows only as a toast and no further
        // screen is started.
        click(a, R.id.btnOk);
        waitFor(() -> "该订单无需支付".equals(lastToast()));
        assertEquals(null, nextStarted());
    }
}
