/*
 * Shows the settled and favorite communities in two lists and refetches both on every resume. Each
 * load or delete runs on its own thread and posts a Message to MyCommunitiesHandler, whose what
 * code picks the handler method; -1 marks an exception. The handler runs on the main thread, holds
 * the activity weakly, refills the backing lists in place and notifies their adapters; a
 * successful delete triggers a fresh favorites load.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.FavoriteCommunityItemAdapter;
import info.evdedor.jimaoinfo.adapters.FavoriteCommunityItemAdapter$OnCommunityDeletedListener;
import info.evdedor.jimaoinfo.adapters.SettledCommunityItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCommunities extends BaseActivity {

    @InjectView(R.id.lvSettledCommunity)
    ListView lvSettledCommunity;
    @InjectView(R.id.lvFavoriteCommunity)
    ListView lvFavoriteCommunity;

    /**
     * The activity owns these lists and hands them to the adapters; the handler clears and refills
     * them in place, so each adapter keeps reading the same list object.
     */
    List<Object> settledCommunities = new ArrayList<>();
    BaseAdapter settledAdapter;
    List<Object> favoriteCommunities = new ArrayList<>();
    BaseAdapter favoriteAdapter;

    MyCommunitiesHandler handler;

    /**
     * Replaced on every settled load and dismissed by the handler on both the success and the
     * failure path of that load.
     */
    ProgressDialog progressDialog;

    /**
     * Static, so the last tapped settled community stays reachable after this activity instance is
     * gone and is shared by every instance.
     */
    static SettledCommunity selectedCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity__my_communities);
        ButterKnife.inject(this);

        setPageTitleText("我的小区");

        handler = new MyCommunitiesHandler(this);
        settledAdapter = new SettledCommunityItemAdapter(this, settledCommunities, true);
        // Row deletions come back here, so removing a favorite goes through the same
        // background-thread and handler path as the loads.
        favoriteAdapter = new FavoriteCommunityItemAdapter(this, favoriteCommunities, true);
        ((FavoriteCommunityItemAdapter) favoriteAdapter).setOnCommunityDeletedListener(new FavoriteCommunityItemAdapter$OnCommunityDeletedListener() {
            @Override
            public void onCommunityDeleted(long communityId) {
                deleteFavoriteCommunity(communityId);
            }
        });
        lvSettledCommunity.setAdapter(settledAdapter);
        lvFavoriteCommunity.setAdapter(favoriteAdapter);
        lvSettledCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a signed-in user the tap opens login, and the row's tag is read only
                // once a user exists.
                if (AppContext.currentUser == null) {
                    UIHelper.openLogin(MyCommunities.this, false);
                } else {
                    selectedCommunity = (SettledCommunity) view.getTag();
                    // A settled entry with a blank name opens search with id 0, otherwise with its
                    // Id; e.g. Id 42 passes 42.
                    if (StringUtils.isBlank(selectedCommunity.CommunityName)) {
                        UIHelper.openSearchCommunities(MyCommunities.this, true, 0, false);
                    } else {
                        UIHelper.openSearchCommunities(MyCommunities.this, true, selectedCommunity.Id, false);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so results that arrive
            // after destruction are not delivered.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are refetched on each resume, so changes made in screens opened from here
        // show up on return.
        loadSettledCommunities();
        loadFavoriteCommunities();
    }

    private void deleteFavoriteCommunity(final long communityId) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = MyCommunitiesHandler.MSG_DELETE;
                    // On success what is MSG_DELETE and obj holds the NoDataResult; on any
                    // exception what becomes -1 and obj stays unset, so the handler skips the
                    // message.
                    msg.obj = app.removeFavoriteCommunity(communityId);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void loadSettledCommunities() {
        progressDialog = ProgressDialog.show(MyCommunities.this, null, "加载中", false);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = MyCommunitiesHandler.MSG_SETTLED;
                    msg.obj = app.getSettledCommunities();
                } catch (Exception e) {
                    msg.what = -1;
                    // arg1 tags this failure as a settled load so the handler can still dismiss
                    // the dialog; the other failures leave arg1 at 0 and show nothing.
                    msg.arg1 = MyCommunitiesHandler.MSG_SETTLED;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Package-visible, which lets the handler call it again after a successful delete.
     */
    final void loadFavoriteCommunities() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = MyCommunitiesHandler.MSG_FAVORITE;
                    msg.obj = app.getFavoriteCommunities();
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Static with only a weak reference, so queued messages do not keep a finished activity in
     * memory; messages for a collected activity are dropped.
     */
    static class MyCommunitiesHandler extends Handler {
        static final int MSG_SETTLED = 1;
        static final int MSG_FAVORITE = 2;
        static final int MSG_DELETE = 0;

        WeakReference<MyCommunities> activityRef;

        MyCommunitiesHandler(MyCommunities activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCommunities activity = activityRef.get();
            // A settled failure is recognized by what -1 together with arg1 MSG_SETTLED; e.g. an
            // exception in loadSettledCommunities arrives as what -1, arg1 1, and only closes the
            // dialog.
            if (activity != null && msg.what == -1 && msg.arg1 == MSG_SETTLED && activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (activity != null && msg.what != -1) {
                switch (msg.what) {
                    case MSG_SETTLED:
                        handleSettledResult(msg, activity);
                        break;
                    case MSG_FAVORITE:
                        handleFavoriteResult(msg, activity);
                        break;
                    case MSG_DELETE:
                        handleDeleteResult(msg, activity);
                        break;
                }
            }
        }

        private void handleDeleteResult(Message msg, MyCommunities activity) {
            NoDataResult nodataResult = (NoDataResult) msg.obj;
            // An unsuccessful result shows its message; a successful one reloads the favorites
            // from the server instead of removing the row locally.
            if (!nodataResult.isSuccess()) {
                ToastUtils.showToast(activity, nodataResult.getMessage());
            } else {
                activity.loadFavoriteCommunities();
            }
        }

        private void handleSettledResult(Message msg, MyCommunities activity) {
            // Dismissed before the result is inspected, so the dialog closes whether the server
            // reports success or not.
            activity.progressDialog.dismiss();
            ListResult<SettledCommunity> listResult = (ListResult<SettledCommunity>) msg.obj;
            if (!listResult.isSuccess()) {
                ToastUtils.showToast(activity, listResult.getMessage());
            } else {
                List<SettledCommunity> datas = listResult.getDatas();
                // Clear then addAll replaces the contents in place; e.g. 3 old rows and 2 returned
                // ones leave exactly 2.
                activity.settledCommunities.clear();
                activity.settledCommunities.addAll(datas);
                activity.settledAdapter.notifyDataSetChanged();
            }
        }

        private void handleFavoriteResult(Message msg, MyCommunities activity) {
            ListResult listResult = (ListResult) msg.obj;
            if (!listResult.isSuccess()) {
                ToastUtils.showToast(activity, listResult.getMessage());
            } else {
                List datas = listResult.getDatas();
                activity.favoriteCommunities.clear();
                activity.favoriteCommunities.addAll(datas);
                activity.favoriteAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tvAddFavoriteCommunity)
    public void showSearchCommunities() {
        // Adding a favorite needs a signed-in user, otherwise login opens; search then opens with
        // false and id 0, unlike the settled-row taps, which pass true.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(MyCommunities.this, false);
        } else {
            UIHelper.openSearchCommunities(MyCommunities.this, false, 0, false);
        }
    }

    @OnClick(R.id.ivSettledTips)
    public void showCommunityResidentIdentity() {
        UIHelper.openWebPage(this, AppConfig.BASE_URL + "/Community/ResidentRule");
    }
}
