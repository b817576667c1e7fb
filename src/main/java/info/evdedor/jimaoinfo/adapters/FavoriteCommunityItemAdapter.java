/*
 * Feeds a ListView with favourite community rows, each showing the name, a check mark for the
 * community matching AppContext.serviceCommunity, and, in delete mode, a close icon. Tapping the
 * close icon opens a confirmation dialog. Choosing yes passes the community's id to the registered
 * deletion listener, which is left to remove it. Rows are recycled through a holder under the
 * list_item_tag key.
 */
package info.evdedor.jimaoinfo.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.FavoriteCommunity;

import java.util.List;

public class FavoriteCommunityItemAdapter extends BaseAdapter {
    Context context;
    private List<Object> communities;
    /**
     * When true, every row shows the close icon and hides the check mark.
     */
    private boolean deleteMode;

    public FavoriteCommunityItemAdapter(Context context, List<Object> communities, boolean deleteMode) {
        this.context = context;
        this.communities = communities;
        this.deleteMode = deleteMode;
    }

    public FavoriteCommunity getFavoriteCommunity(int position) {
        return (FavoriteCommunity) communities.get(position);
    }

    public void setOnCommunityDeletedListener(FavoriteCommunityItemAdapter$OnCommunityDeletedListener listener) {
        this.deletionListener = listener;
    }

    @Override
    public int getCount() {
        return communities.size();
    }

    @Override
    public Object getItem(int i) {
        return getFavoriteCommunity(i);
    }

    @Override
    public long getItemId(int i) {
        return ((FavoriteCommunity) communities.get(i)).Id;
    }

    /**
     * Must be set before a user confirms a deletion, because the dialog's yes handler calls it
     * directly.
     */
    FavoriteCommunityItemAdapter$OnCommunityDeletedListener deletionListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteCommunityItemAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (FavoriteCommunityItemAdapter$ViewHolder)convertView.getTag(R.id.list_item_tag);
        } else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_favoritecommunities, parent, false);
            viewHolder = new FavoriteCommunityItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.list_item_tag, viewHolder);
        }

        final FavoriteCommunity community = (FavoriteCommunity) communities.get(position);

        viewHolder.tvName.setText(community.Name);
        // The check mark appears only when a service community is set and its CommunityId equals
        // this row's Id.
        if (AppContext.serviceCommunity != null && AppContext.serviceCommunity.CommunityId == community.Id) {
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivChecked.setVisibility(View.GONE);
        }
        // Runs after the check-mark step so delete mode overrides it, and a selected community
        // then shows only the close icon. Outside delete mode the check-mark result stands and the
        // close icon is hidden.
        if (deleteMode) {
            viewHolder.ivChecked.setVisibility(View.GONE);
            viewHolder.ivClose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivClose.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, since a recycled row would otherwise keep one
        // holding an earlier community. community is final so the listener captures this row's
        // item.
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Only the id is passed on; neither the list nor the view
                                        // is changed here.
                                        deletionListener.onCommunityDeleted(community.Id);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("否",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Choosing no only closes the dialog.
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        // The plain tag holds the bound FavoriteCommunity; the keyed holder tag is separate and
        // stays in place.
        convertView.setTag(community);
        return convertView;
    }
}
