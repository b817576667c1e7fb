/*
 * Drives the shop search screens: Main's Find tab shows a shop list and category tiles, and
 * ShopList lists the shops of one category, narrowed by keyword or by the current service
 * community. Each test starts an activity and waits for the asynchronously loaded server data to
 * fill an adapter. It then checks row text, or the extras of the activity a click starts. The
 * counts it waits for (six shops, three tiles, two or one list items) come from the data in the
 * test server store.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.ServiceCommunity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Shop search home in the Find tab, shop list by category or keyword. */
public class ShopSearchTest extends AppTest {

    @Test
    public void findTabShowsCategoriesAndShopsAndOpensThem() {
        // Clicking rbShop switches Main to the Find tab, and the test waits until lvShops can be
        // found before casting it.
        Main main = start(Main.class);
        main.findViewById(R.id.rbShop).performClick();
        waitFor(() -> main.findViewById(R.id.lvShops) != null);
        ListView shops = (ListView) main.findViewById(R.id.lvShops);
        // The list is read only once all six shops of the store have reached the adapter, so row 0
        // is stable.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 6);
        assertEquals("老王火锅", row(shops, 0, R.id.tvShopName));

        GridView grid = (GridView) main.findViewById(R.id.gv_categories);
        // 第一页为类型 1 的分类，加“全部”
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // The tile is built straight from the adapter. The same view is passed to
        // performItemClick, so the grid's item listener sees the 美食 tile with category id 1.
        View food = grid.getAdapter().getView(0, null, grid);
        assertEquals("美食", ((TextView) food.findViewById(R.id.tv_title)).getText().toString());
        grid.performItemClick(food, 0, 0);
        Intent list = waitForStarted(ShopList.class);
        assertEquals(1L, list.getLongExtra("categoryId", -1));
        assertEquals("美食", list.getStringExtra("categoryName"));

        // The categories label opens ShopList with categoryId 0 instead of a real category id.
        click(main, R.id.tvLblCategories);
        assertEquals(0L, waitForStarted(ShopList.class).getLongExtra("categoryId", -1));

        // The row view itself is clicked, not the list item, so the row's own listener must open
        // ShopDetail; the second row holds shop id 2.
        shops.getAdapter().getView(1, null, shops).performClick();
        assertEquals(2L, waitForStarted(ShopDetail.class).getLongExtra("shopId", 0));
    }

    @Test
    public void shopListByCategoryThenByKeyword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopList.class);
        intent.putExtra("categoryId", 1L);
        intent.putExtra("categoryName", "美食");
        ShopList list = start(ShopList.class, intent);
        assertEquals("美食", text(list, R.id.tvActionPageTitle));
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // items holds the two fetched shops, but rows are read from position 1. Position 0 of the
        // adapter is therefore not a shop row, and the first shop sits at 1.
        waitFor(() -> list.items.size() == 2);
        assertEquals("老王火锅", row(lv, 1, R.id.tvShopName));
        assertEquals("小李快餐", row(lv, 2, R.id.tvShopName));

        EditText key = (EditText) list.findViewById(R.id.etSearchKey);
        key.setText("快餐");
        // The search key is applied through the keyboard's search action, and the list is
        // refetched down to the one shop matching 快餐.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.items.size() == 1);
        assertEquals("小李快餐", row(lv, 1, R.id.tvShopName));
    }

    @Test
    public void aShopRowShownAgainForAShopWithoutALogoDropsTheOldLogo() {
        // Shop 5 is given an empty logo, so its row has to fall back to the default image.
        store().shop(5).Logo = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopList.class).putExtra("categoryId", 1L);
        ShopList list = start(ShopList.class, intent);
        ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(() -> list.items.size() == 2);
        // Passing null makes the adapter build a fresh row; the same view is passed back later as
        // convertView, as the ListView does when it recycles rows.
        View row = lv.getAdapter().getView(1, null, lv);
        ImageView logo = (ImageView) row.findViewById(R.id.ivShopLogo);
        // 老王火锅's logo arrives from the server
        waitFor(() -> logo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // the list scrolls and shows the same row for 小李快餐, who has no logo
        View again = lv.getAdapter().getView(2, row, lv);
        assertEquals("小李快餐", ((TextView) again.findViewById(R.id.tvShopName)).getText().toString());
        // The recycled ImageView must show shop_image_default, checked by the resource it was
        // created from. A rounded bitmap left over from 老王火锅 fails this.
        assertEquals(R.drawable.shop_image_default, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shopListShowsTheShopsOfTheCommunitySwitchedTo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopList.class).putExtra("categoryId", 1L);
        // Each pass sets the community before starting ShopList, so the list fetched in that pass
        // is filtered by that community.
        for (long community : new long[]{1, 2}) {
            ServiceCommunity c = new ServiceCommunity();
            c.CommunityId = community;
            app().setServiceCommunity(c);
            ShopList list = start(ShopList.class, intent);
            // 美食: 老王火锅 serves communities 1 and 2, 小李快餐 only 1 (and 3)
            waitFor(() -> list.items.size() == (community == 1 ? 2 : 1));
        }
    }
}
