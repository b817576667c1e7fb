/*
 * Robolectric tests of the shop detail screen and the screens it links to: the price list,
 * customer comments with their photo gallery, and shop products. openShop starts the detail for a
 * shop id and waits until the loaded shop has that id. The tests check the displayed fields and
 * toggle the follow state against user 1's favorite set in the store. They also cover the dial
 * intent with its logged call and sharing from the more popup. Finally, they open the screen from
 * a Uri both with and without a shop number.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Shop detail, price list, customer comments and photos, shop products. */
public class ShopDetailTest extends AppTest {

    ShopDetail openShop(long shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class);
        intent.putExtra("shopId", shopId);
        ShopDetail detail = start(ShopDetail.class, intent);
        // Waiting on detail.shop rather than a view means the later assertions see the loaded
        // shop's data.
        waitFor(() -> detail.shop.Id == shopId);
        return detail;
    }

    @Test
    public void detailShowsTheShopAndFollowsCallsAndShares() {
        login();
        ShopDetail detail = openShop(1);
        assertEquals("老王火锅", text(detail, R.id.tvShopName));
        assertEquals("0571-88880001", text(detail, R.id.tvPhone));
        // User 1 already follows shop 1, so the button reads as followed before any click.
        assertEquals("已关注", text(detail, R.id.btnFav));
        // The service count and comment count are waited for rather than asserted directly, since
        // they may show later than the main fields.
        waitFor(() -> text(detail, R.id.tvServiceCount).equals("已服务121次"));
        waitFor(() -> text(detail, R.id.tvComments).equals("用户评价(2)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llPriceItems).getVisibility());

        // The first click unfollows and the second follows again. Each click waits for the label,
        // then checks shop 1 in user 1's favorite set.
        click(detail, R.id.btnFav);
        waitFor(() -> text(detail, R.id.btnFav).equals("关注"));
        assertFalse(store().favoriteShops.get(1L).contains(1L));
        click(detail, R.id.btnFav);
        waitFor(() -> text(detail, R.id.btnFav).equals("已关注"));
        assertTrue(store().favoriteShops.get(1L).contains(1L));

        click(detail, R.id.btnCall);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getDataString());
        // Dialling also logs the call on the server, and the first logged record must carry the
        // dialled number.
        waitFor(() -> store().calls.size() == 1);
        assertEquals("0571-88880001", store().calls.get(0).get("Phone"));

        click(detail, R.id.ibtnAction);
        // The share item sits in the popup's content view, not the activity layout, so it is
        // reached through morePopup.
        detail.morePopup.getContentView().findViewById(R.id.shareMenuText).performClick();
        assertEquals("老王火锅", shared("分享"));
        assertEquals("正宗重庆火锅", shared("正文"));
    }

    @Test
    public void pushLinkOpensTheShopAndGuestsAreAskedToLogIn() {
        // Clearing the static dialog makes the later isShowing check refer to the dialog this test
        // opens, not one left by an earlier test.
        UIHelper.loginDialog = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class);
        // No shopId extra is set, so the shop that loads is chosen by the number in the Uri path.
        intent.setData(Uri.parse("jimaoinfo://shop/3"));
        ShopDetail detail = start(ShopDetail.class, intent);
        waitFor(() -> text(detail, R.id.tvShopName).equals("阳光物业服务中心"));

        click(detail, R.id.btnSubscribe);
        // A guest still gets the no-booking refusal for this shop, without any login prompt.
        assertEquals("该商家暂不接受预约", lastToast());
        // Runs the queued main-thread tasks before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        click(detail, R.id.btnFav);
        assertTrue(UIHelper.loginDialog.isShowing());
    }

    @Test
    public void aLinkWithoutAShopNumberOpensAnEmptyShop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class);
        intent.setData(Uri.parse("jimaoinfo://shop/"));
        ShopDetail detail = start(ShopDetail.class, intent);
        // With nothing after the slash, shopId stays 0 and the screen still starts.
        assertEquals(0, detail.shopId);
    }

    @Test
    public void priceListShowsAllItemsOfTheShop() {
        click(openShop(2), R.id.tvPriceItemsMore);
        PriceItemList list = start(PriceItemList.class, waitForStarted(PriceItemList.class));
        assertEquals("价目表", text(list, R.id.tvActionPageTitle));
        // Shop 2 has two price items, which are read back at adapter positions 1 and 2.
        waitFor(() -> list.items.size() == 2);
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals("衬衫干洗", row(lv, 1, R.id.tvTitle));
        assertEquals("35-60元/件", row(lv, 2, R.id.tvPriceRange));
    }

    @Test
    public void commentsListShowsRepliesAndOpensPhotos() {
        click(openShop(1), R.id.tvComments);
        CustomerCommentList list = start(CustomerCommentList.class, waitForStarted(CustomerCommentList.class));
        waitFor(() -> text(list, R.id.tvActionPageTitle).equals("用户评价(2)"));
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals("匿名用户", row(lv, 1, R.id.tvNickname));
        assertEquals("商家回复：可以选微辣哦", row(lv, 1, R.id.tvShopReplyContent));
        assertEquals("味道正宗，服务热情", row(lv, 2, R.id.tvContent));

        // Builds row 2's view straight from the adapter, so its photo strip can be clicked whether
        // or not that row is on screen.
        View comment = lv.getAdapter().getView(2, null, lv);
        ((ViewGroup) comment.findViewById(R.id.llPics)).getChildAt(0).performClick();
        Intent gallery = waitForStarted(GalleryActivity.class);
        // With a single photo, the gallery title reads 1/1.
        assertEquals("/images/e1.png", gallery.getStringArrayListExtra("imageUrls").get(0));
        assertEquals("1/1", text(start(GalleryActivity.class, gallery), R.id.tvTitle));
    }

    @Test
    public void productListShowsTheShopAndItsProducts() {
        click(openShop(2), R.id.tvProductItemsMore);
        ShopProductList list = start(ShopProductList.class, waitForStarted(ShopProductList.class));
        waitFor(() -> text(list, R.id.tvShopName).equals("阳光洗衣店"));
        assertEquals(View.GONE, list.findViewById(R.id.ibMobile).getVisibility());
        waitFor(() -> list.items.size() == 2);
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals("洗衣券", row(lv, 1, R.id.tv_title));

        // Imitates a tap on adapter row 1, which must open the product detail with product id 3.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, lv.getAdapter().getItemId(1));
        assertEquals(3L, waitForStarted(PointProductDetail.class).getLongExtra("productId", 0));
    }
}
