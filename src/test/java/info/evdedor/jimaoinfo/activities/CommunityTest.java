/*
 * Drives the community screens end to end against the in-process store: searching nearby
 * communities to settle in or favourite, the My Communities lists, the title popup on Main's Find
 * tab, and the map screen for correcting a shop's position. A test fakes the device position by
 * setting the "amap.location" system property. Each test then checks the visible text or toast and
 * reads back the store or AppContext state the action should have changed. Lists are read through
 * rows(), which waits until the data row count, ignoring header and footer views, reaches the
 * expected number, because loads answer asynchronously.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Search and settle/favourite a community, my communities, the title popup, correcting a shop's location. */
public class CommunityTest extends AppTest {

    @After
    public void noLocation() {
        // Tests that set a fake position leave it in a JVM-wide property, so it is cleared after
        // each test; otherwise the no-location test would depend on which tests ran before it.
        System.clearProperty("amap.location");
    }

    /** Opens the search as UIHelper.openSearchCommunities does, from a screen of the app. */
    private SearchCommunities search(boolean isSettled, long recordId, boolean isNew) {
        // A plain host activity stands in for the calling screen, so the intent that UIHelper
        // builds is the one under test.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openSearchCommunities(from, isSettled, recordId, isNew);
        // start() is given the intent captured from the launch, so the extras passed to
        // openSearchCommunities reach the screen.
        return start(SearchCommunities.class, waitForStarted(SearchCommunities.class));
    }

    /** Waits for n rows under the list's pull-to-refresh header and returns them. */
    private static ListView rows(View list, int n) {
        ListView lv = (ListView) list;
        // The adapter count includes header and footer views, so they are subtracted. For example,
        // one pull-to-refresh header plus three communities gives a count of 4, which still counts
        // here as n = 3.
        waitFor(() -> lv.getAdapter() != null
                && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n);
        return lv;
    }

    private static void tapRow(ListView lv, int position) {
        // A fresh row view is built for the click, because in a test the row may not be laid out
        // on screen; the position passed is an adapter position and includes header views.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
    }

    @Test
    public void searchingAndSettlingInACommunityOpensMain() {
        // The fixed position decides which communities the search returns nearby.
        System.setProperty("amap.location", "30.2741,120.1551");
        login();
        // Settle mode, with user-community record 2 as the record being changed.
        SearchCommunities screen = search(true, 2, false);
        ListView lv = rows(screen.findViewById(R.id.LV), 3);
        // Adapter position 1 is read because position 0 is taken by a header view.
        assertTrue(texts(lv.getAdapter().getView(1, null, lv)).startsWith("阳光花园|"));

        EditText key = (EditText) screen.findViewById(R.id.ET_SearchKey);
        key.setText("金色");
        // Sending the IME search action runs the keyword search the same way the keyboard's search
        // key does.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(screen.findViewById(R.id.LV), 1);
        // Tapping a result in settle mode asks for the user's role in that community before
        // anything is saved.
        tapRow(lv, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您在金色家园的身份", ((TextView) dialog.findViewById(R.id.TV_PageTitle2)).getText().toString());
        dialog.findViewById(R.id.RB_Owner).performClick();
        // Choosing owner is what the store records as Type 2 in the assertions below.
        dialog.findViewById(R.id.BTN_Ok).performClick();

        waitForStarted(Main.class);
        assertEquals("已入驻金色家园", lastToast());
        assertEquals("金色家园", AppContext.settledCommunity.CommunityName);
        // The settled record at index 1 of the store's list is checked for the chosen community
        // and role.
        Store.Settled record = store().settled.get(1);
        assertEquals(3, record.CommunityId);
        assertEquals(2, record.Type);
        // Settling also moves the user's current community on the server side.
        assertEquals(3, store().users.get(0).CurrentCommunityId);
    }

    @Test
    public void searchFavouritesACommunityOrShowsTheServersRefusal() {
        System.setProperty("amap.location", "30.2741,120.1551");
        login();
        // Favourite mode: isSettled is false, so a tap adds a favourite instead of asking for a
        // role.
        SearchCommunities screen = search(false, 0, false);
        ListView lv = rows(screen.findViewById(R.id.LV), 3);
        // Row 2 is a community the user has already favourited, so the server refuses it and the
        // screen stays open.
        tapRow(lv, 2);
        waitFor(() -> lastToast() != null);
        assertEquals("已经收藏过该小区", lastToast());
        assertFalse(screen.isFinishing());
        tapRow(lv, 1);
        // A successful favourite closes the search screen.
        waitFor(screen::isFinishing);
        // Favourites are keyed by user id 1 and hold community ids.
        assertTrue(store().favoriteCommunities.get(1L).contains(1L));
    }

    @Test
    public void searchKeepsAGuestsChoiceLocally() {
        // No login: the guest's choice only sets AppContext, so the store's current community
        // stays at 1 while the app shows the chosen one.
        System.setProperty("amap.location", "30.26,120.17");
        SearchCommunities screen = search(true, 0, true);
        tapRow(rows(screen.findViewById(R.id.LV), 3), 1);
        waitForStarted(Main.class);
        assertEquals("金色家园", AppContext.settledCommunity.CommunityName);
        assertEquals(1, store().users.get(0).CurrentCommunityId);
    }

    @Test
    public void searchWithoutALocationFindsNothing() {
        // No position property is set, so the search ends with the list's footer message and an
        // empty item list.
        SearchCommunities screen = search(true, 0, true);
        TextView footer = (TextView) screen.findViewById(R.id.TV_Message);
        waitFor(() -> "没有更多信息了".equals(footer.getText().toString()));
        assertEquals(0, screen.items.size());
    }

    @Test
    public void myCommunitiesListsBothAndRemovesAFavourite() {
        login();
        MyCommunities screen = start(MyCommunities.class);
        // The settled and favourite lists each load separately, so each is waited on.
        ListView settled = rows(screen.findViewById(R.id.lvSettledCommunity), 2);
        assertTrue(texts(settled.getAdapter().getView(0, null, settled)).contains("阳光花园|(家)"));
        ListView favorites = rows(screen.findViewById(R.id.lvFavoriteCommunity), 2);
        View row = favorites.getAdapter().getView(0, null, favorites);
        assertTrue(texts(row).contains("翠苑一区"));

        assertTrue(row.findViewById(R.id.ivClose).performClick());
        // Removing a favourite needs the confirmation dialog's positive button before the request
        // is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(screen.findViewById(R.id.lvFavoriteCommunity), 1);
        assertFalse(store().favoriteCommunities.get(1L).contains(2L));

        // Tapping a settled row reopens the search to change that record, and record id 2 is
        // passed along.
        tapRow(settled, 1);
        assertEquals(2, waitForStarted(SearchCommunities.class).getLongExtra("userCommunityRecordId", 0));
        click(screen, R.id.llAddFav);
        // The add-favourite entry opens the search in favourite mode.
        assertFalse(waitForStarted(SearchCommunities.class).getBooleanExtra("isSettled", true));
    }

    @Test
    public void myCommunitiesForAGuestShowsTheServerMessageAndAsksToLogIn() {
        MyCommunities screen = start(MyCommunities.class);
        // Each list's load shows the auth-failure toast and the server's message; a reply still
        // in flight at the end would land in the next test.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("请先登录", lastToast());
        // A guest who asks to add a favourite is sent to login.
        click(screen, R.id.llAddFav);
        waitForStarted(Login.class);
    }

    /** Main's Find tab, where BaseIndexFragment's title opens the community popup. */
    private Main findTab() {
        Main main = start(Main.class);
        // The Find tab's fragment is built after the click, so the shop list is waited on instead
        // of read at once.
        main.findViewById(R.id.rbShop).performClick();
        waitFor(() -> main.findViewById(R.id.lvShops) != null);
        return main;
    }

    @Test
    public void titlePopupSwitchesTheCurrentCommunity() {
        login();
        assertTrue(app().loadSettledCommunity().isSuccess());
        Main main = findTab();
        // Six rows are loaded for the settled community before the popup switches anything.
        ListView shops = rows(main.findViewById(R.id.lvShops), 6);
        click(main, R.id.tv_current_community);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's settled list loads after it opens.
        ListView settled = rows(popup.getContentView().findViewById(R.id.lv_settled_communities), 2);

        tapRow(settled, 1);
        // Choosing a settled community closes the popup and changes the user's current community
        // on the server.
        waitFor(() -> !popup.isShowing());
        assertEquals("欢迎来到翠苑一区", lastToast());
        assertEquals(2, store().users.get(0).CurrentCommunityId);
        assertEquals("翠苑一区", AppContext.serviceCommunity.CommunityName);
        // Unlike rows(), getCount() includes header and footer views, so the shop counts here are
        // raw adapter counts.
        waitFor(() -> shops.getCount() == 3);

        // The same popup instance is shown again, so its content view can be reused.
        click(main, R.id.tv_current_community);
        ListView favorites = rows(popup.getContentView().findViewById(R.id.lv_favorite_communities), 2);
        tapRow(favorites, 1);
        // Picking a favourite only changes the community being browsed, so the store still holds
        // current community 2.
        assertEquals("金色家园", AppContext.serviceCommunity.CommunityName);
        waitFor(() -> shops.getCount() == 2);
        assertEquals(2, store().users.get(0).CurrentCommunityId);

        click(main, R.id.tv_current_community);
        // Current location replaces the browsed community with an entry of id 0 instead of a
        // stored community.
        assertTrue(popup.getContentView().findViewById(R.id.rl_current_location).performClick());
        waitFor(() -> !popup.isShowing());
        assertEquals("当前位置", AppContext.serviceCommunity.CommunityName);
        assertEquals(0, AppContext.serviceCommunity.CommunityId);
    }

    @Test
    public void titlePopupSendsAGuestToLogin() {
        Main main = findTab();
        click(main, R.id.tv_current_community);
        // A guest is sent to login with toHome set to false.
        assertFalse(waitForStarted(Login.class).getBooleanExtra("toHome", true));
    }

    @Test
    public void correctingAShopsLocationOnTheMapKeepsTheNewCoordinates() {
        login();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Shop id 1 is marked at the given coordinates; the dialog's negative button is the path
        // to the correction map.
        UIHelper.showMarkingDialog(detail, 1, 30.2745, 120.156, "文三路102号");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CorrectLocationActivity screen = start(CorrectLocationActivity.class, waitForStarted(CorrectLocationActivity.class));
        // The address line shows the starting latitude once the map has centred on the shop.
        waitFor(() -> text(screen, R.id.tvAddress).startsWith("纬度30.274"));

        // 拖动地图: 地图中心移到新位置
        MapView map = (MapView) screen.findViewById(R.id.mapView);
        // Moving the camera stands in for dragging the map; the screen takes the new centre as the
        // chosen position.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.2761, 120.1583)));
        waitFor(() -> text(screen, R.id.tvAddress).startsWith("纬度30.276"));
        click(screen, R.id.btnCorrectLocation);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("感谢您的纠错，我们会尽快核实",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Store.Shop shop = store().shop(1);
        // The stored coordinates must match the new map centre to within 1e-4 degrees.
        assertEquals(30.2761, shop.Latitude, 1e-4);
        assertEquals(120.1583, shop.Longitude, 1e-4);
    }

    @Test
    public void correctingWarnsOfABadPositionAndShowsTheServersRefusal() {
        login();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Shop 99 with coordinates 0,0 and no address: the screen warns of an inaccurate position
        // as soon as it starts.
        UIHelper.openCorrectLocation(detail, "shop", 99, 0, 0, null);
        CorrectLocationActivity screen = start(CorrectLocationActivity.class, waitForStarted(CorrectLocationActivity.class));
        assertEquals("定位不准确，请拖动地图选择位置", lastToast());
        click(screen, R.id.btnCorrectLocation);
        // Submitting anyway sends the request, the server refuses the unknown shop, and no
        // correction is stored.
        waitFor(() -> "门店不存在".equals(lastToast()));
        assertEquals(0, store().corrections.size());
    }
}
