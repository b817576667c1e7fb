/*
 * Robolectric tests for the points mall and the screens it leads to, run against the test store.
 * They cover listing products and narrowing them by category, delivery method and keyword, product
 * detail and sharing, placing an exchange order through OrderEdit, and the older point-record and
 * exchange-record screens. Filters and menus open popup windows, which popup() reaches through the
 * latest popup the application shadow has recorded. Exchange tests check the new order and the
 * user's balances in the store. Several tests also check that an action needing an account sends a
 * visitor to login first.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.Product;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.Store;

/** The points mall, point products, exchange, search and point records. */
public class PointsTest extends AppTest {

    /**
     * Must be called after the click that opens a popup; it returns the content view of whichever
     * popup was shown last.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void mallListsProductsAndNarrowsThemByCategory() {
        ExchangeProductActivity a = start(ExchangeProductActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // The unfiltered mall lists all five seeded products.
        waitFor(() -> rows(lv).size() == 5);
        indexOf(rows(lv), "火锅代金券50元");

        click(a, R.id.ctvCategory);
        ListView categories = (ListView) popup().findViewById(R.id.lvChild);
        // The category entries fill in after the popup opens, so the test waits for all three
        // before choosing position 2.
        waitFor(() -> categories.getAdapter().getCount() == 3);
        clickRow(categories, 2);
        waitFor(() -> rows(lv).size() == 2);
        assertEquals("生活用品", text(a, R.id.ctvCategory));
        indexOf(rows(lv), "洗衣券");

        // A fresh mall screen starts again on all categories, so a chosen filter does not carry
        // over to a new instance.
        ExchangeProductActivity again = start(ExchangeProductActivity.class);
        assertEquals("全部分类", text(again, R.id.ctvCategory));
        ListView all = (ListView) again.findViewById(R.id.lv);
        waitFor(() -> rows(all).size() == 5);
    }

    @Test
    public void mallMenuSwitchesToShopsAndRowsOpenTheirScreens() {
        ExchangeProductActivity a = start(ExchangeProductActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 5);
        clickRow(lv, indexOf(rows(lv), "快餐套餐"));
        assertEquals(4, waitForStarted(PointProductDetail.class).getLongExtra("productId", 0));

        click(a, R.id.ibtnMenu);
        // performClick returns true only when a click listener ran; the location entry switches
        // the list from products to shops.
        assertTrue(popup().findViewById(R.id.tvLocationList).performClick());
        // A product row tapped before the shops arrive still opens that product.
        clickRow(lv, indexOf(rows(lv), "快餐套餐"));
        assertEquals(4, waitForStarted(PointProductDetail.class).getLongExtra("productId", 0));
        // In shop mode the list has three rows, the first counting exchangeable products, and the
        // filter bar is hidden.
        waitFor(() -> rows(lv).size() == 3 && rows(lv).get(0).contains("款可兑商品"));
        assertEquals(View.GONE, a.findViewById(R.id.llFilters).getVisibility());
        clickRow(lv, indexOf(rows(lv), "阳光洗衣店"));
        assertEquals(2, waitForStarted(ShopProductList.class).getLongExtra("shopId", 0));
    }

    @Test
    public void mallFiltersByDeliveryAndSendsExchangeRecordsToLoginFirst() {
        ExchangeProductActivity a = start(ExchangeProductActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 5);
        click(a, R.id.ctvDelivery);
        ListView methods = (ListView) popup().findViewById(R.id.lvChild);
        // The delivery popup offers four entries; position 2 narrows the list to two products and
        // relabels the filter.
        waitFor(() -> methods.getAdapter().getCount() == 4);
        clickRow(methods, 2);
        waitFor(() -> rows(lv).size() == 2);
        assertEquals("到店自提", text(a, R.id.ctvDelivery));

        // A visitor tapping exchange records is sent to login, and after login the same tap opens
        // the order list.
        click(a, R.id.tvExchanged);
        waitForStarted(Login.class);
        login();
        click(a, R.id.tvExchanged);
        waitForStarted(UserOrderList.class);
    }

    @Test
    public void categoryListShowsThatCategorysProducts() {
        // The category id goes in as a long because a typed getter such as getLongExtra returns
        // its default for an int extra.
        Intent i = new Intent(app(), PointProductList.class).putExtra("categoryId", 2L).putExtra("categoryName", "生活用品");
        PointProductList a = start(PointProductList.class, i);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 2);
        assertEquals("生活用品", text(a, R.id.ctvCategory));
        // Every product in category 2 is a laundry item; each row's own text is the failure
        // message.
        for (String row : rows(lv))
            assertTrue(row, row.contains("洗衣"));
        clickRow(lv, 0);
        waitForStarted(PointProductDetail.class);
    }

    @Test
    public void aGroupTappedWithoutChoosingKeepsTheListOnItsCategory() {
        Intent i = new Intent(app(), PointProductList.class).putExtra("categoryId", 2L).putExtra("categoryName", "生活用品");
        PointProductList a = start(PointProductList.class, i);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 2);

        click(a, R.id.ctvCategory);
        ListView groups = (ListView) popup().findViewById(R.id.lvGroup);
        // This category popup lists five groups; tapping group 1 without a child and then
        // dismissing the popup must leave the category unchanged.
        waitFor(() -> groups.getAdapter().getCount() == 5);
        clickRow(groups, 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // A one-element array lets the anonymous observer set a flag the lambda below reads, since
        // captured locals must be effectively final.
        boolean[] reloaded = {false};
        a.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Changing the sort order reloads the list, seen through the adapter observer, and the
        // reload must keep the original category's two products.
        click(a, R.id.ctvOrderby);
        clickRow((ListView) popup().findViewById(R.id.lvChild), 1);
        waitFor(() -> reloaded[0]);
        assertEquals("生活用品", text(a, R.id.ctvCategory));
        assertEquals(2, rows(lv).size());
    }

    @Test
    public void searchSavesTheKeywordAndTheMallListsItsMatches() {
        ExchangeProductActivity mall = start(ExchangeProductActivity.class);
        ListView lv = (ListView) mall.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 5);
        click(mall, R.id.ibtnSearch);
        Intent asked = waitForStarted(SearchPage.class);

        SearchPage page = start(SearchPage.class, asked);
        EditText key = (EditText) page.findViewById(R.id.etActionSearchKey);
        key.setText("洗衣");
        // The search editor action submits the keyword, and the page finishes with it in its
        // result intent.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(page::isFinishing);
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("洗衣", result.getStringExtra("keyword"));
        // The result is handed back to the mall by hand, since Robolectric does not route results
        // between activities on its own.
        shadowOf(mall).receiveResult(asked, Activity.RESULT_OK, result);
        waitFor(() -> rows(lv).size() == 2);

        SearchPage again = start(SearchPage.class);
        ListView history = (ListView) again.findViewById(R.id.lvKeywords);
        // A fresh search page shows the saved keyword in its history list, and the clear button
        // empties that list.
        waitFor(() -> rows(history).equals(List.of("洗衣|")));
        click(again, R.id.tvSearchClearBtn);
        waitFor(() -> rows(history).isEmpty());
    }

    @Test
    public void searchWithNoMatchOffersToClearTheKeyword() {
        ExchangeProductActivity mall = start(ExchangeProductActivity.class);
        ListView lv = (ListView) mall.findViewById(R.id.lv);
        waitFor(() -> rows(lv).size() == 5);
        click(mall, R.id.ibtnSearch);
        // A keyword with no matches is fed straight back as the search page's result.
        shadowOf(mall).receiveResult(waitForStarted(SearchPage.class), Activity.RESULT_OK, new Intent().putExtra("keyword", "冰箱"));
        TextView footer = (TextView) lv.findViewById(R.id.listview_foot_more);
        // With nothing found, the list footer offers to clear the keyword, and tapping it brings
        // back all five products.
        waitFor(() -> rows(lv).isEmpty() && footer.getText().toString().equals("暂无数据，点击清空"));
        footer.performClick();
        waitFor(() -> rows(lv).size() == 5);
    }

    @Test
    public void productDetailLoadsFromTheServerSharesAndExchangeNeedsLogin() {
        // loginDialog is a static field, so it is reset before this test's exchange prompt is
        // shown.
        UIHelper.loginDialog = null;
        // The cast picks the Serializable overload of putExtra; with no product passed, the screen
        // loads product 5 by its id.
        Intent i = new Intent(app(), PointProductDetail.class).putExtra("pointProduct", (Product) null).putExtra("productId", 5L);
        PointProductDetail a = start(PointProductDetail.class, i);
        waitFor(() -> text(a, R.id.tvProductName).equals("洗衣液2kg"));
        assertEquals("阳光洗衣店", text(a, R.id.tvShopName));
        assertEquals("送上门", text(a, R.id.tvDeliveryMethod));
        // The share button is only pressed once shareConfig has loaded.
        waitFor(() -> a.shareConfig != null);
        a.ibtnAction.performClick();
        assertEquals("洗衣液2kg", shared("分享"));

        click(a, R.id.btnExchange);
        // Exchanging as a visitor shows a prompt and starts nothing; its negative button is the
        // one that leads to login.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(null, nextStarted());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForStarted(Login.class);

        login();
        click(a, R.id.btnExchange);
        Product p = (Product) waitForStarted(OrderEdit.class).getSerializableExtra("pointProduct");
        assertEquals(5, p.Id);
    }

    /**
     * Fetches the full point product through app() so OrderEdit starts with the same data the
     * detail screen would pass.
     */
    private OrderEdit orderEdit(long productId) {
        Product p = app().getPointProductDetail(productId).getData();
        return start(OrderEdit.class, new Intent(app(), OrderEdit.class).putExtra("pointProduct", p));
    }

    /**
     * Submitting opens a confirm dialog, and performClick on its OK view returns true only if a
     * listener handled it.
     */
    private static void confirm(OrderEdit a) {
        click(a, R.id.btn_submit);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.findViewById(R.id.btnOk).performClick());
    }

    @Test
    public void exchangeToTheDefaultAddressDeductsPointsAndShowsSuccess() {
        login();
        OrderEdit a = orderEdit(5);
        waitFor(() -> text(a, R.id.tv_contact).equals("张三"));
        assertEquals("浙江省杭州市西湖区文三路100号阳光花园1幢", text(a, R.id.tv_contact_address));
        // The add button raises the amount to 2 before submitting.
        click(a, R.id.btn_add);
        assertEquals("2", text(a, R.id.tv_amount));
        ((EditText) a.findViewById(R.id.et_remark)).setText("放门口");
        confirm(a);

        Intent done = waitForStarted(OrderResultSuccess.class);
        assertEquals("下单成功", done.getStringExtra("message"));
        Store.Order o = store().orders.get(store().orders.size() - 1);
        assertEquals(5, o.ProductId);
        assertEquals(2, o.Amount);
        assertEquals("放门口", o.Remark);
        assertEquals("浙江省杭州市西湖区文三路100号阳光花园1幢", o.ContactAddress);
        // Two units are paid in points, which leaves the user's point balance at 340.
        assertEquals(340, store().user(1).PointBalance, 0);
        OrderResultSuccess ok = start(OrderResultSuccess.class, done);
        assertEquals(View.VISIBLE, ok.rlContact.getVisibility());
        assertEquals("张三", ok.tvContactName.getText().toString());

        // 到店自提 sends no contact, so its success page has no contact block.
        confirm(orderEdit(2));
        OrderResultSuccess pickup = start(OrderResultSuccess.class, waitForStarted(OrderResultSuccess.class));
        assertEquals(View.GONE, pickup.rlContact.getVisibility());
    }

    @Test
    public void exchangeWithCashLeftAfterJiJinGoesToOnlinePayment() {
        login();
        OrderEdit a = orderEdit(3);
        // The fund row appears once the user's balances load; ticking it applies the fund, and the
        // 10 left in cash sends the order to online payment with OnlinePayStatus 1.
        waitFor(() -> a.findViewById(R.id.ll_jijin_holder).getVisibility() == View.VISIBLE);
        click(a, R.id.ll_jijin_check);
        confirm(a);
        Intent pay = waitForStarted(OrderPay.class);
        Order o = (Order) pay.getSerializableExtra("order");
        assertEquals(1, o.OnlinePayStatus);
        assertEquals(10, store().orders.get(store().orders.size() - 1).RMB, 0);
        assertEquals(100, store().user(1).JiJinBalance, 0);
    }

    @Test
    public void exchangeNeedsAnAddressForDeliveryAndEnoughPoints() {
        // Logs in the second seeded user straight through app(); this user has no address and only
        // 80 points, as the assertions below show.
        assertTrue(app().userLogin("13900000000", "123456").isSuccess());
        int before = store().orders.size();
        OrderEdit a = orderEdit(5);
        waitFor(() -> a.findViewById(R.id.rl_no_address).getVisibility() == View.VISIBLE);
        // A delivery order with no address is refused by a toast on submit, before any confirm
        // dialog.
        click(a, R.id.btn_submit);
        assertEquals("请选择收货地址", lastToast());
        click(a, R.id.rl_no_address);
        waitForStarted(AddressListActivity.class);

        // Product 1 is refused by the server for lack of points, so the order count and the
        // 80-point balance stay the same.
        OrderEdit b = orderEdit(1);
        confirm(b);
        waitFor(() -> "积分不足".equals(lastToast()));
        assertEquals(before, store().orders.size());
        assertEquals(80, store().user(2).PointBalance, 0);
    }

    @Test
    public void pointRecordsPageIsAskedForWithTheUsersToken() throws Exception {
        login();
        // OrderResultFail is started directly with a bare one-unit order only to reach its
        // point-records button.
        Order order = new Order();
        order.ExchangeAmount = 1;
        Intent fail = new Intent(app(), OrderResultFail.class).putExtra("product", app().getPointProductDetail(3).getData())
                .putExtra("order", order).putExtra("message", "在线支付失败");
        OrderResultFail a = start(OrderResultFail.class, fail);
        click(a, R.id.btnPointList);
        PointRecordBrowserActivity web = start(PointRecordBrowserActivity.class, waitForStarted(PointRecordBrowserActivity.class));

        // The web view must load the record page with the access token sent in the JIMAOAUTH
        // header.
        ShadowWebView wv = shadowOf((WebView) web.findViewById(R.id.wbWeb));
        String url = wv.getLastLoadedUrl();
        assertEquals(AppConfig.BASE_URL + "/Point/PointRecordIndex", url);
        String token = wv.getLastAdditionalHttpHeaders().get("JIMAOAUTH");
        assertEquals(app().getAccessToken(), token);
        // The same URL is fetched directly with that header, and the page must contain the sign-up
        // reward row.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("JIMAOAUTH", token);
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("注册奖励</td><td>+500"));
    }

    @Test
    public void legacyPointListShowsBalanceAndRecords() {
        login();
        // The older point list takes the user id as a long extra and shows the balance and both
        // bottom totals.
        UserPointList a = start(UserPointList.class, new Intent(app(), UserPointList.class).putExtra("userId", 1L));
        assertEquals("500", text(a, R.id.balance));
        assertEquals("200", text(a, R.id.tvBalanceBottom));
        assertEquals("50", text(a, R.id.tvOutBottom));
        waitFor(() -> rows(a.lv).size() == 3);
        List<String> rows = rows(a.lv);
        assertTrue(rows.get(indexOf(rows, "注册奖励")).contains("+500"));
        assertTrue(rows.get(indexOf(rows, "兑换酸梅汤一扎")).contains("-10"));
    }

    @Test
    public void legacyExchangeRecordsSearchOpenAndDelete() {
        login();
        ExchangeRecordList list = start(ExchangeRecordList.class);
        // onCreate and onResume each load page 1; a late reply would undo the search's.
        waitFor(() -> rows(list.lv).size() == 5 && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getEnclosingClass() == BaseListActivity.class));
        list.etSearchKey.performClick();
        Intent asked = waitForStarted(SearchPage.class);
        // Feeds the keyword back as the search page's answer; two exchange records match it.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("keyword", "洗衣"));
        waitFor(() -> rows(list.lv).size() == 2);

        clickRow(list.lv, indexOf(rows(list.lv), "洗衣液2kg"));
        ExchangeRecordDetail d = start(ExchangeRecordDetail.class, waitForStarted(ExchangeRecordDetail.class));
        assertEquals("洗衣液2kg", d.tvTitle.getText().toString());
        assertEquals("送上门", d.tvDelivery.getText().toString());
        // The close icon asks for confirmation, and the positive button deletes exchange record 4
        // and closes the screen.
        d.findViewById(R.id.ivForthClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
        assertEquals("已删除", lastToast());
        assertEquals(null, store().orders.stream().filter(o -> o.Id == 4).findAny().orElse(null));
    }

    @Test
    public void rechargeHelpPageOpens() {
        RechargePoints a = start(RechargePoints.class);
        assertEquals("充值", a.tvActionPageTitle.getText().toString());
    }
}
