/*
 * Covers the start-up screens (the novice guide and the login guide), Main's tabs, the Find tab
 * and the community feed fragment. Tests that need a position put it in the "amap.location" system
 * property, and noLocation clears that property after each test. Tests without a position advance
 * the main looper 15 seconds and expect the "定位失败" dialog. shownTab and tab drive Main's foot bar.
 * hostFeed puts the feed fragment in a bare activity so it can be tested outside Main.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.EarnPointsFragment;
import info.evdedor.jimaoinfo.fragments.FindFragment;
import info.evdedor.jimaoinfo.fragments.MimePageFragment;
import info.evdedor.jimaoinfo.fragments.OneYuanPurchaseFragment;
import info.evdedor.jimaoinfo.fragments.RecentAnnounceFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Novice guide, login guide, Main tabs, Find tab, community home feed. */
public class HomeTest extends AppTest {

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    /** The fragment Main shows in its frame now. */
    private static Fragment shownTab(Main main) {
        // Main's inactive tabs stay in mainFrame but are hidden, so the visible one is the
        // fragment that is not hidden. The method returns null if none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.mainFrame && !f.isHidden()) return f;
        return null;
    }

    /** Taps a tab of Main's foot bar (a radio button: no click listener of its own). */
    private static void tab(Main main, int id) {
        main.findViewById(id).performClick();
        // Runs the main looper's pending tasks, so any fragment transaction the tab change queued
        // is applied before the caller checks shownTab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingThroughTheGuideAndStartingOpensMain() {
        NoviceGuide guide = start(NoviceGuide.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The guide has three pages, and its start button is hidden while the first page shows.
        assertEquals(View.GONE, pager.findViewById(R.id.ibtnStart).getVisibility());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        // instantiateItem hands back the fragment the adapter already made for page 2, which gives
        // access to the last page's start button.
        View last = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        assertTrue(last.findViewById(R.id.ibtnStart).performClick());
        waitForStarted(Main.class);
        // Pressing start records that the guide has been seen.
        assertTrue(app().isNoviceGuideShown());
    }

    @Test
    public void loginGuideLocatesThenOffersLoginRegisterOrTheCurrentLocation() {
        System.setProperty("amap.location", "30.2741,120.1551");
        LoginGuide guide = start(LoginGuide.class);
        // An exact double comparison works here because the code under test must parse the same
        // literals the test set.
        waitFor(() -> AppConfig.latitude == 30.2741 && AppConfig.longitude == 120.1551);

        click(guide, R.id.btnLogin);
        // Login is opened from the guide with toHome set, while the dismiss button leads to
        // community search flagged as settled and new.
        assertTrue(waitForStarted(Login.class).getBooleanExtra("toHome", false));
        click(guide, R.id.btnRegister);
        waitForStarted(RegisterActivity.class);
        click(guide, R.id.btnDismiss);
        Intent search = waitForStarted(SearchCommunities.class);
        assertTrue(search.getBooleanExtra("isSettled", false) && search.getBooleanExtra("isNew", false));
    }

    @Test
    public void loginGuideWithoutALocationShowsTheErrorAndBackTwiceExits() {
        LoginGuide guide = start(LoginGuide.class);
        // Fifteen seconds of looper time let the location attempt fail, which raises the error
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("定位失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // The first back press only shows the toast and keeps the screen open; an immediate second
        // press finishes it.
        guide.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(guide.isFinishing());
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainShowsTheUnreadBadgeAndSwitchesTabs() {
        System.setProperty("amap.location", "30.2741,120.1551");
        login();
        Main main = start(Main.class);
        TextView badge = (TextView) main.findViewById(R.id.tvUnreadNotificationCount);
        // The store holds two unread notifications for the logged-in user, and the badge shows
        // once the count arrives.
        waitFor(() -> AppConfig.unreadNotificationCount == 2);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(shownTab(main) instanceof OneYuanPurchaseFragment);
        // 没有选过小区: 定位结果作为 "当前位置"
        waitFor(() -> AppContext.serviceCommunity != null);
        assertEquals("当前位置", AppContext.serviceCommunity.CommunityName);
        // A delta of 0 demands the exact coordinate that was set.
        assertEquals(30.2741, AppContext.serviceCommunity.Latitude, 0);

        tab(main, R.id.rbOwnerNews);
        assertTrue(shownTab(main) instanceof RecentAnnounceFragment);
        tab(main, R.id.rbShop);
        assertTrue(shownTab(main) instanceof FindFragment);
        tab(main, R.id.rbMe);
        assertTrue(shownTab(main) instanceof MimePageFragment);

        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainLoggedOutHidesTheBadgeSendsMeToLoginAndShowsTheLocationError() {
        // Preset to 2 to show that a logged-out start resets the count to 0 and hides the badge.
        AppConfig.unreadNotificationCount = 2;
        Main main = start(Main.class);
        TextView badge = (TextView) main.findViewById(R.id.tvUnreadNotificationCount);
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals(0, AppConfig.unreadNotificationCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("定位失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        tab(main, R.id.rbMe);
        // For a visitor, the Me tab opens Login with toHome set and closes Main.
        assertTrue(waitForStarted(Login.class).getBooleanExtra("toHome", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void findTabListsTheShopsOfTheCurrentCommunity() {
        login();
        // A settled community must be loaded first so the Find tab has a community whose shops it
        // can list.
        assertTrue(app().loadSettledCommunity().isSuccess());
        Main main = start(Main.class);
        tab(main, R.id.rbShop);
        // lvShops only exists once the Find fragment has inflated, so the wait checks for the view
        // as well as its 6 rows.
        waitFor(() -> main.findViewById(R.id.lvShops) != null
                && ((ListView) main.findViewById(R.id.lvShops)).getCount() == 6);
        ListView shops = (ListView) main.findViewById(R.id.lvShops);
        // Asking the adapter for a view builds row 0 even if the list has not laid it out.
        View row = shops.getAdapter().getView(0, null, shops);
        assertTrue(texts(row).contains("老王火锅"));
    }

    private FragmentActivity hostFeed() {
        // setup runs the host through create, start and resume. commitNow adds the fragment
        // synchronously, so its views exist when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EarnPointsFragment()).commitNow();
        return host;
    }

    @Test
    public void communityFeedShowsTheColumnsOfTheSettledCommunityAndOpensThem() {
        login();
        assertTrue(app().loadSettledCommunity().isSuccess());
        FragmentActivity host = hostFeed();
        // The feed's title is the settled community's name.
        assertEquals("阳光花园", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
        ListView messages = (ListView) host.findViewById(R.id.lv_messages);
        waitFor(() -> messages.getAdapter().getCount() == 3);
        View row = messages.getAdapter().getView(0, null, messages);
        assertTrue(texts(row).contains("社区活动"));

        // Each row opens its own list: row 0 opens EarnPointsList with MessageType "Activity", row
        // 1 opens ShopMessageGroupList and row 2 opens PropertyMessageList.
        messages.performItemClick(row, 0, 0);
        Intent list = waitForStarted(EarnPointsList.class);
        assertEquals("Activity", list.getStringExtra("MessageType"));
        messages.performItemClick(messages.getAdapter().getView(1, null, messages), 1, 1);
        waitForStarted(ShopMessageGroupList.class);
        messages.performItemClick(messages.getAdapter().getView(2, null, messages), 2, 2);
        waitForStarted(PropertyMessageList.class);
    }

    @Test
    public void communityFeedTitleSwitchesTheCommunityOrSendsAGuestToLogin() {
        login();
        assertTrue(app().loadSettledCommunity().isSuccess());
        FragmentActivity host = hostFeed();
        click(host, R.id.ll_title);
        // Tapping the title opens a popup window, and its content view holds the list of
        // communities.
        ListView communities = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_communities);
        waitFor(() -> communities.getAdapter().getCount() == 2);
        // Closing the list turns the arrow back, and the next tap opens it again.
        shadowOf(app()).getLatestPopupWindow().dismiss();
        // The arrow tracks whether the list is open: it is unchecked after dismiss and checked
        // again on the next tap.
        assertFalse(((CheckedTextView) host.findViewById(R.id.ctv_arrow)).isChecked());
        click(host, R.id.ll_title);
        assertTrue(((CheckedTextView) host.findViewById(R.id.ctv_arrow)).isChecked());
        // Row 1 carries id 2, 翠苑一区. Choosing it restarts Main, shows a toast and saves 2 as the
        // user's CurrentCommunityId.
        communities.performItemClick(communities.getAdapter().getView(1, null, communities), 1, 2);
        waitForStarted(Main.class);
        assertEquals("已切换到翠苑一区", lastToast());
        assertEquals(2, store().users.get(0).CurrentCommunityId);
        assertEquals("翠苑一区", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());

        // With no current user, the next title tap counts as a guest's and opens Login with toHome
        // false.
        AppContext.currentUser = null;
        click(host, R.id.ll_title);
        assertFalse(waitForStarted(Login.class).getBooleanExtra("toHome", true));
    }
}
