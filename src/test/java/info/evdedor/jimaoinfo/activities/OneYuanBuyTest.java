/*
 * Tests buying shares of one-yuan periods and recharging the balance. selectFromHome starts Main,
 * taps 参与 on a grid cell and runs the SelectQuantityActivity that Main asks for. When the balance
 * falls short, the buying screen moves on to OneYuanPurchasePay. payThroughPingpp runs the
 * PaymentActivity on the intent the screen sent, returns its result to that screen, and hands back
 * the last charge the store recorded. Recharge tests go through the same payment path and also
 * check amount validation.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.pingplusplus.android.PaymentActivity;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Take part, pay the shortfall, recharge: buying shares and topping up the balance. */
public class OneYuanBuyTest extends AppTest {

    /** Taps "参与" on the home grid's cell for the given position and opens the quantity screen it asks for. */
    private SelectQuantityActivity selectFromHome(int position) {
        Main main = start(Main.class);
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // The home grid holds four periods, and position picks one of them.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertTrue(grid.getAdapter().getView(position, null, grid).findViewById(R.id.signIn).performClick());
        SelectQuantityActivity select = start(SelectQuantityActivity.class, waitForStarted(SelectQuantityActivity.class));
        // The quantity label ends in 人次 once the period's details have loaded.
        waitFor(() -> text(select, R.id.first).endsWith("人次"));
        return select;
    }

    /** Runs the Ping++ stand-in on the charge the screen started it with and hands its answer back. */
    private Map<String, String> payThroughPingpp(Activity from) {
        Intent request = waitForStarted(PaymentActivity.class);
        // setup runs the payment screen through its lifecycle, so it has set its result code and
        // intent before they are read.
        ShadowActivity paid = shadowOf(Robolectric.buildActivity(PaymentActivity.class, request).setup().get());
        // receiveResult delivers the payment result to the screen's onActivityResult with the
        // original request.
        shadowOf(from).receiveResult(request, paid.getResultCode(), paid.getResultIntent());
        // Charges are appended as they are created, so the last entry is the one this payment
        // made.
        return store().charges.get(store().charges.size() - 1);
    }

    @Test
    public void takePartWithFiveSharesFromTheHomeGrid() {
        login();
        SelectQuantityActivity select = selectFromHome(0);
        tap(select, R.id.second);
        assertEquals("5", text(select, R.id.countEdit));
        // Five shares at one yuan each cost 5 yuan.
        assertEquals("共需5元", text(select, R.id.balance));

        tap(select, R.id.takePartIn);
        waitFor(() -> "参与成功".equals(lastToast()));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The balance drops from 100 to 95, and period 102's count rises from 5 to 10.
        assertEquals(95, store().user(1).JiJinBalance, 0);
        assertEquals(10, store().period(102).BuyCount);
    }

    @Test
    public void takingPartShowsTheRuleTheServerRefusesWith() {
        login();
        SelectQuantityActivity select = selectFromHome(3);   // 东北大米: 至少2人次, 须为2的整倍数, 剩余18
        assertEquals("2", text(select, R.id.countEdit));
        // Going below the minimum of 2 is refused locally with a toast.
        tap(select, R.id.subBtn);
        assertEquals("最少参与2人次", lastToast());

        EditText count = (EditText) select.findViewById(R.id.countEdit);
        // Each input is sent and answered with the server's rule: empty is not above 0, 3 is not a
        // multiple of 2, and 20 is more than the 18 left.
        String[][] refusals = {{"", "参与人次必须大于0"}, {"3", "参与人次须为2的整倍数"}, {"20", "本期剩余18人次"}};
        for (String[] r : refusals) {
            count.setText(r[0]);
            tap(select, R.id.takePartIn);
            waitFor(() -> r[1].equals(lastToast()));
        }
        assertFalse(select.isFinishing());
        // Refused attempts leave the period's count and the user's balance unchanged.
        assertEquals(12, store().period(401).BuyCount);
        assertEquals(100, store().user(1).JiJinBalance, 0);
    }

    @Test
    public void aShortBalanceIsPaidThroughPingppWhichAnswersUnpaid() {
        login();
        // A balance of 2 is less than the 5 needed, so submitting leads to the pay screen.
        store().user(1).JiJinBalance = 2;
        SelectQuantityActivity select = selectFromHome(0);
        tap(select, R.id.second);
        tap(select, R.id.takePartIn);
        Intent payIntent = waitForStarted(OneYuanPurchasePay.class);
        OneYuanPurchasePay pay = start(OneYuanPurchasePay.class, payIntent);
        assertEquals("需支付5基金", text(pay, R.id.tvJiJIn));
        assertEquals("需支付5元", text(pay, R.id.tvPayYuan));

        tap(pay, R.id.rlWeixin);
        assertTrue(pay.rbWeixin.isChecked());
        tap(pay, R.id.btConfirmPay);
        Map<String, String> charge = payThroughPingpp(pay);
        assertEquals("wx", charge.get("channel"));
        // Amounts are in fen, so 500 is 5 yuan. A charge left unpaid gives the failure toast and
        // closes the pay screen, returning the count of 5.
        assertEquals("500", charge.get("amount"));
        assertEquals("false", charge.get("paid"));
        assertEquals("在线支付失败", lastToast());
        assertTrue(pay.isFinishing());
        assertEquals(5, shadowOf(pay).getResultIntent().getIntExtra("count", 0));

        // 回到选择页后按返回的份数重新参与; 未到账, 仍是余额不足
        shadowOf(select).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        // Returning that result re-submits 5 shares. The balance is still 2, so the pay screen
        // opens again and nothing is bought.
        waitForStarted(OneYuanPurchasePay.class);
        assertEquals(5, store().period(102).BuyCount);
        assertEquals(2, store().user(1).JiJinBalance, 0);
    }

    @Test
    public void rechargeFiftyYuanFromTheHomeTab() {
        login();
        Main main = start(Main.class);
        tap(main, R.id.llRecharge);
        RechargeActivity recharge = start(RechargeActivity.class, waitForStarted(RechargeActivity.class));
        tap(recharge, R.id.rbFifty);
        tap(recharge, R.id.rlWeixin);
        tap(recharge, R.id.btnPay);
        Map<String, String> charge = payThroughPingpp(recharge);
        // 50 yuan is 5000 fen, charged to user 1.
        assertEquals("5000", charge.get("amount"));
        assertEquals("wx", charge.get("channel"));
        assertEquals("1", charge.get("UserId"));
        assertEquals("在线支付失败", lastToast());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void rechargeChecksTheAmount() {
        login();
        RechargeActivity recharge = start(RechargeActivity.class);
        EditText custom = (EditText) recharge.findViewById(R.id.edtCustom);
        // Tapping the custom field with nothing entered leaves an amount of 0, which is refused.
        tap(recharge, R.id.edtCustom);
        tap(recharge, R.id.btnPay);
        assertEquals("充值金额需大于0", lastToast());
        custom.setText("123456");
        // An amount above 99999 is refused as it is typed, and the field is reset to 0.
        assertEquals("最大金额不得超过99999元", lastToast());
        assertEquals("0", custom.getText().toString());
        // A lone decimal point counts as no amount.
        custom.setText(".");
        tap(recharge, R.id.btnPay);
        assertEquals("充值金额需大于0", lastToast());
        // No refused amount creates a charge or opens a screen.
        assertTrue(store().charges.isEmpty());
        assertTrue(nextStarted() == null);
    }

    @Test
    public void aVisitorIsSentToLoginToRecharge() {
        // A visitor is not logged in, so recharging sends him to Login and closes Main.
        Main main = start(Main.class);
        tap(main, R.id.llRecharge);
        waitForStarted(Login.class);
        assertTrue(main.isFinishing());
    }
}
