/*
 * Base fragment for index screens that lets the user pick a community from a drop-down popup.
 * showActionBarCommunities sends signed-out users to login. Otherwise it builds the popup once,
 * then on every call refreshes the location icon, reloads the settled and favorite lists on
 * background threads and shows the popup under tv_current_community. Picking a settled community
 * asks the server through switchCommunity and, on success, stores it and reopens main. Picking a
 * favorite or the current location only replaces the service community locally. Each of these
 * paths ends in the onCommunitySelected hook, and appContext must already be set in onCreate.
 */
package info.evdedor.jimaoinfo.fragments;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.FavoriteCommunityItemAdapter;
import info.evdedor.jimaoinfo.adapters.SettledCommunityItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.FavoriteCommunity;
import info.evdedor.sdk.models.ServiceCommunity;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;

import java.util.ArrayList;
import java.util.List;

public class BaseIndexFragment extends Fragment {

    /**
     * Supplied by setLocation and 0 until it is called; copied into the current-location community
     * when that row is tapped.
     */
    protected double latitude = 0;
    protected double longitude = 0;
    protected AppContext appContext;

    /**
     * Built on the first showActionBarCommunities call and reused afterwards; the list views,
     * adapters and locationIcon below are created with it and stay null until then.
     */
    PopupWindow popup;
    ImageView locationIcon;
    ListView communityListView;
    ListView favoriteListView;
    BaseAdapter communityAdapter;
    BaseAdapter favoriteAdapter;
    /**
     * One instance shared by the current-location and favorite choices; each choice overwrites all
     * four fields before handing it to appContext.
     */
    ServiceCommunity currentCommunity;
    /**
     * Shared with the two adapters; the load handlers clear and refill these same list objects
     * instead of replacing them.
     */
    List<Object> communities = new ArrayList<Object>();
    List<Object> favorites = new ArrayList<Object>();

    /**
     * Asks the server to change the current community on a worker thread while a modal progress
     * dialog is shown. The reply is handled on the thread that created the Handler: what 0 carries
     * a NoDataResult in obj, and -1 means the call threw.
     */
    private void switchCommunity(final SettledCommunity community) {
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "切换小区中", true);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();

                if (getActivity() == null) {
                    // Detached: keep local state in step with the server, skip the UI work.
                    if (msg.what == 0 && ((NoDataResult) msg.obj).isSuccess()) {
                        appContext.setSettledCommunity(community);
                    }
                    return;
                }

                // With what -1 there is no result in obj, so only the generic network message can
                // be shown.
                if (msg.what == -1) {
                    ToastUtils.showToast(getActivity(), R.string.network_error_message);
                    return;
                }

                NoDataResult result = (NoDataResult) msg.obj;

                if (!result.isSuccess()) {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                    return;
                }

                // The popup is closed only on success, so after a failed switch it stays open for
                // another choice. The settled community is stored before UIHelper.openMain
                // receives appContext.
                ToastUtils.showToast(getActivity(), getActivity().getString(R.string.community_welcome_message, community.CommunityName));
                appContext.setSettledCommunity(community);
                UIHelper.openMain(getActivity(), appContext);
                popup.dismiss();
                onCommunitySelected();
            }
        };

        // Any Exception from the call is turned into what -1, so the handler still gets one
        // message and the dialog is dismissed.
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    msg.what = 0;
                    msg.obj = appContext.changeCurrentCommunity(community.CommunityId);
                } catch (Exception e) {
                    msg.what = -1;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Fetches settled communities on a worker thread. A thrown call is dropped without a message,
     * a failed result shows its message, and a successful one refills communities and refreshes
     * the adapter. This needs communityAdapter, so it runs only after the popup is built.
     */
    private void loadCommunities() {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    return;
                }

                ListResult<Object> result = (ListResult<Object>)msg.obj;
                if (!result.isSuccess()) {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                    return;
                }

                List<Object> items = result.getDatas();
                communities.clear();
                communities.addAll(items);
                communityAdapter.notifyDataSetChanged();
            }

        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    msg.what = 0;
                    msg.obj = appContext.getSettledCommunities();
                } catch (Exception e) {
                    msg.what = -1;
                }

                handler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Same flow as loadCommunities, but for favorite communities and favoriteAdapter.
     */
    private void loadFavorites() {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    return;
                }

                ListResult<Object> result = (ListResult<Object>)msg.obj;
                if (!result.isSuccess()) {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                    return;
                }

                List<Object> items = result.getDatas();
                favorites.clear();
                favorites.addAll(items);
                favoriteAdapter.notifyDataSetChanged();
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    msg.what = 0;
                    msg.obj = appContext.getFavoriteCommunities();
                } catch (Exception e) {
                    msg.what = -1;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.tv_current_community)
    public void showActionBarCommunities() {
        // No user means no popup: the login screen opens instead and nothing is built.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(getActivity(), false);
            return;
        }

        // First call only: inflate the popup content and wire every listener; later calls reuse
        // all of it.
        if (popup == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_communities, null);

            communityListView = (ListView) contentView.findViewById(R.id.lv_settled_communities);
            favoriteListView = (ListView) contentView.findViewById(R.id.lv_favorite_communities);
            RelativeLayout currentLocation = (RelativeLayout) contentView.findViewById(R.id.rl_current_location);
            locationIcon = (ImageView) contentView.findViewById(R.id.iv_location_icon);

            // community id 0 stands for the current location
            if (AppContext.serviceCommunity != null && AppContext.serviceCommunity.CommunityId == 0L) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }

            TextView communityManage = (TextView) contentView.findViewById(R.id.tv_community_manage);

            // The adapters wrap the shared communities and favorites lists directly, so a later
            // refill shows once notifyDataSetChanged runs.
            communityAdapter = new SettledCommunityItemAdapter(getActivity(), communities, false);
            favoriteAdapter = new FavoriteCommunityItemAdapter(getActivity(), favorites, false);
            communityListView.setAdapter(communityAdapter);
            favoriteListView.setAdapter(favoriteAdapter);

            communityListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, final View itemView, int position,
                                long id) {
                            // Each row's tag must hold its SettledCommunity. A row with a blank
                            // name opens community management instead of switching.
                            SettledCommunity community = (SettledCommunity) itemView.getTag();
                            if (StringUtils.isBlank(community.CommunityName)) {
                                UIHelper.openMyCommunities(getActivity());
                            } else {
                                switchCommunity(community);
                                // The icon is hidden at once, before the server has confirmed the
                                // switch.
                                locationIcon.setVisibility(View.GONE);
                            }
                        }
                    });

            currentLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Current location is stored as id 0 with the coordinates from setLocation,
                    // which matches the id 0 check used for the location icon.
                    if (currentCommunity == null) {
                        currentCommunity = new ServiceCommunity();
                    }

                    currentCommunity.CommunityId = 0L;
                    currentCommunity.CommunityName = "当前位置";
                    currentCommunity.Latitude = latitude;
                    currentCommunity.Longitude = longitude;
                    appContext.setServiceCommunity(currentCommunity);
                    onCommunitySelected();
                    locationIcon.setVisibility(View.VISIBLE);
                    popup.dismiss();
                }
            });

            favoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    FavoriteCommunity community = (FavoriteCommunity) itemView.getTag();

                    if (currentCommunity == null) {
                        currentCommunity = new ServiceCommunity();
                    }

                    currentCommunity.CommunityId = community.Id;
                    currentCommunity.CommunityName = community.Name;
                    // Zeroing the coordinates clears any left over from an earlier
                    // current-location choice, since this object is reused.
                    currentCommunity.Latitude = 0;
                    currentCommunity.Longitude = 0;
                    appContext.setServiceCommunity(currentCommunity);
                    onCommunitySelected();
                    locationIcon.setVisibility(View.GONE);
                    popup.dismiss();
                }
            });

            communityManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.openMyCommunities(getActivity());
                    popup.dismiss();
                }
            });

            // A full-screen, focusable popup; the background drawable set together with
            // outside-touchable lets a touch outside the content dismiss it.
            popup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            // On reopen, the icon is refreshed because the service community may have changed
            // since the popup was built.
            if (AppContext.serviceCommunity != null && AppContext.serviceCommunity.CommunityId == 0L) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
        }

        // Both lists reload on every opening, and the two threads may finish in either order. The
        // popup appears at once with the current list contents and fills in as results arrive.
        loadCommunities();
        loadFavorites();
        // Requires the fragment's view to exist, since the popup is anchored to
        // tv_current_community found through getView().
        popup.showAsDropDown(getView().findViewById(R.id.tv_current_community), 0, 0);
    }

    /**
     * Only stores the coordinates; they take effect the next time the current-location row is
     * tapped.
     */
    public void setLocation(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Hook for subclasses, called after a community choice has been applied; it does nothing here.
     */
    protected void onCommunitySelected() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be an AppContext. Every load, switch and selection path reads
        // appContext, so it has to be set here before the popup is used.
        this.appContext = (AppContext) getActivity().getApplication();
    }
}
