/*
 * Drives the one-yuan screens through Robolectric against the data held in store(). Each test
 * starts an activity and waits for its asynchronous load to fill a grid adapter, pager or web
 * view. It then clicks a cell or button and checks which activity was launched next and with which
 * extras. Grid cells are built straight from the adapter, so assertions see freshly bound rows
 * whether or not the grid has been laid out. Tests that need a signed-in user call login() before
 * starting any screen, and the visitor tests depend on it not being called.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.models.PurchaseProductModel;

import java.util.Map;

import org.junit.Test;

/** Home tab, categories, period detail, latest draws: the one-yuan screens a visitor reaches. */
public class OneYuanHomeTest extends AppTest {

    /**
     * Binds a fresh view for the given adapter position, with no recycled view, and returns its
     * child with the given id. A cell can then be read or clicked even though the grid in a test
     * is never measured or drawn.
     */
    private static View cell(GridView grid, int position, int id) {
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    @Test
    public void homeTabListsOpenPeriodsAndTheLatestWinnerAndOpensAPeriod() {
        Main main = start(Main.class);
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // Waits for the home data to arrive. The grid holds four open periods, and position 0 is
        // the 智能手机 period with 15 places left.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals("智能手机", ((TextView) cell(grid, 0, R.id.productName)).getText().toString());
        assertEquals("15", ((TextView) cell(grid, 0, R.id.rest)).getText().toString());
        // The latest-winner banner fills from a separate load, so it is waited on apart from the
        // grid.
        waitFor(() -> text(main, R.id.tvLuckyUser).contains("张三"));
        assertEquals("获得商品：智能手机", text(main, R.id.tvProductName));
        ViewPager ads = (ViewPager) main.findViewById(R.id.Pager);
        // The ad pager gets its adapter after layout, so the null check must come before counting
        // its two pages.
        waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        tap(main, R.id.llLuckyUser);
        // The winner banner opens drawn period 101, while the grid cell tapped next opens period
        // 102 of the same product, which is still open.
        assertEquals(101, ((PurchaseProductModel) waitForStarted(OneYuanPurchaseProductDetail.class)
                .getSerializableExtra("purchaseProductModel")).Id);

        assertTrue(cell(grid, 0, R.id.productLogo).performClick());
        Intent detail = waitForStarted(OneYuanPurchaseProductDetail.class);
        assertEquals(102, ((PurchaseProductModel) detail.getSerializableExtra("purchaseProductModel")).Id);
        // 未登录时点"参与"先去登录
        assertTrue(cell(grid, 0, R.id.signIn).performClick());
        waitForStarted(Login.class);
    }

    @Test
    public void categoriesOpenTheirProducts() {
        Main main = start(Main.class);
        tap(main, R.id.llCategory);
        // The category screen is started from the intent the tap produced, so it gets exactly the
        // extras Main sent.
        CategoriesActivity categories = start(CategoriesActivity.class, waitForStarted(CategoriesActivity.class));
        GridView grid = (GridView) categories.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Position 1 of the two categories is bound, and the same bound row is then clicked.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("生活", ((TextView) row.findViewById(R.id.name)).getText().toString());

        assertTrue(row.performClick());
        Intent intent = waitForStarted(CategoryDetailActivity.class);
        assertEquals("生活", ((CategoryModel) intent.getSerializableExtra("categoryModel")).Name);
        // The detail screen is started with the serialized CategoryModel it received, and its
        // product grid loads for that category.
        CategoryDetailActivity detail = start(CategoryDetailActivity.class, intent);
        GridView products = (GridView) detail.findViewById(R.id.gridView);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        assertEquals("话费充值卡50元", ((TextView) cell(products, 0, R.id.productName)).getText().toString());
    }

    /**
     * Builds a PurchaseProductModel that carries only the period id and starts the detail screen
     * with it. The screen has to fetch everything else about the period itself.
     */
    private OneYuanPurchaseProductDetail openDetail(long periodId) {
        PurchaseProductModel model = new PurchaseProductModel();
        model.Id = periodId;
        Intent intent = new Intent(app(), OneYuanPurchaseProductDetail.class);
        intent.putExtra("purchaseProductModel", model);
        return start(OneYuanPurchaseProductDetail.class, intent);
    }

    @Test
    public void periodDetailShowsTheStagePageAndTakesPartAfterLogin() throws Exception {
        login();
        OneYuanPurchaseProductDetail detail = openDetail(102);
        WebView web = detail.webView;
        // The detail is a server page loaded by period id. page(web) reads back what that URL
        // renders for the signed-in user, including the five codes bought in period 102.
        assertEquals(AppConfig.BASE_URL + "/yiyuangou/ProductStage?id=102", shadowOf(web).getLastLoadedUrl());
        String stage = page(web);
        assertTrue(stage, stage.contains("<title>智能手机</title>") && stage.contains("第2期 已参与 5/20 人次")
                && stage.contains("我的幸运码：10000001 10000002 10000003 10000004 10000005"));
        // For an open period the current-period controls show and the next-period block stays
        // hidden. The test below checks the opposite case with period 101.
        waitFor(() -> detail.current.getVisibility() == View.VISIBLE && detail.next.getVisibility() == View.GONE);

        assertTrue(detail.btConfirm.performClick());
        Intent select = waitForStarted(SelectQuantityActivity.class);
        assertEquals(102, ((PurchaseProductModel) select.getSerializableExtra("purchaseProductModel")).Id);
    }

    @Test
    public void aDrawnPeriodOffersTheCurrentOne() {
        login();
        OneYuanPurchaseProductDetail detail = openDetail(101);
        // Period 101 is already drawn, so the screen has to swap detail.product to the current
        // period 102 before the next block is offered.
        waitFor(() -> detail.next.getVisibility() == View.VISIBLE && detail.product.Id == 102);
        assertTrue(detail.findViewById(R.id.bt_take_part_in_next).performClick());
        Intent select = waitForStarted(SelectQuantityActivity.class);
        assertEquals(102, ((PurchaseProductModel) select.getSerializableExtra("purchaseProductModel")).Id);
    }

    @Test
    public void periodDetailSendsAVisitorToLogin() {
        // No login here, so confirming a purchase goes to Login and the detail screen finishes
        // itself.
        OneYuanPurchaseProductDetail detail = openDetail(102);
        assertTrue(detail.btConfirm.performClick());
        waitForStarted(Login.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void latestDrawsTabShowsTheDrawnPeriods() throws Exception {
        login();
        Main main = start(Main.class);
        ((RadioButton) main.findViewById(R.id.rbOwnerNews)).performClick();
        // The draws web view exists only once the tab's fragment is created, so the wait covers
        // both its appearance and its first load.
        waitFor(() -> main.findViewById(R.id.webView) != null
                && shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView web = (WebView) main.findViewById(R.id.webView);
        assertEquals(AppConfig.BASE_URL + "/yiyuangou/RecentAnnounce", shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The page is requested with the access token in the JIMAOAUTH header, and the store must
        // know that token as one it issued.
        assertEquals(app().getAccessToken(), headers.get("JIMAOAUTH"));
        assertTrue(store().tokens.containsKey(headers.get("JIMAOAUTH")));
        String draws = page(web);
        // Order is checked by index: the 智能手机 draw must be present and the 充电宝 draw must come
        // after it.
        int phone = draws.indexOf("<li>智能手机 第1期 获得者：张三 幸运码：10000005");
        int bank = draws.indexOf("<li>充电宝 第1期 获得者：张三 幸运码：10000003");
        assertTrue(draws, phone >= 0 && bank > phone);
    }
}
