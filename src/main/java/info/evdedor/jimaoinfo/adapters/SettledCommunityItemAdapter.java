/*
 * Turns a list of SettledCommunity objects into settled_community_list_item rows showing a logo
 * and label chosen by type, the name, a resident or zan icon, and a check mark. getView reuses the
 * holder kept under tag_holder or inflates a row with a new one, then fills it from the community.
 * It decides the check mark against shared AppContext state, and rows with CommunityId 0 never
 * show it.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.SettledCommunity;

import java.util.List;

/**
 * Lists settled communities. In select mode the check mark follows AppContext.settledCommunity;
 * otherwise it follows AppContext.serviceCommunity.
 */
public class SettledCommunityItemAdapter extends BaseAdapter {

	private Context context;
	private List<Object> communities;
	/**
	 * Fixed at construction; picks which AppContext community the check mark is compared against.
	 */
	private boolean selectMode;

	public SettledCommunityItemAdapter(Context context,
			List<Object> communities, boolean selectMode) {
		this.context = context;
		this.communities = communities;
		this.selectMode = selectMode;
	}

	public SettledCommunity getCommunity(int position) {
		return (SettledCommunity) communities.get(position);
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCommunity(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the community's Id, which is separate from the CommunityId used for the
		// check mark.
		return ((SettledCommunity) communities.get(position)).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettledCommunityItemAdapter$ViewHolder holder;
		if (convertView != null) {
			holder = (SettledCommunityItemAdapter$ViewHolder) convertView
					.getTag(R.id.tag_holder);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.settled_community_list_item, parent, false);
			holder = new SettledCommunityItemAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_holder, holder);
		}

		SettledCommunity idc = (SettledCommunity) communities.get(position);
		// Type 1 gets c0_logo and the (家) label; every other Type, including 0, gets c1_logo and
		// (单位).
		holder.ivLogo.setImageResource(idc.Type == 1 ? R.drawable.c0_logo
				: R.drawable.c1_logo);
		// A blank name shows the 点击设置 prompt instead.
		holder.tvName.setText(StringUtils.isBlank(idc.CommunityName) ? "点击设置"
				: idc.CommunityName);
		holder.tvLabel.setText(idc.Type == 1 ? "(家)" : "(单位)");
		// ivResident and ivZan are exclusive: IsResident true shows only ivResident, false shows
		// only ivZan.
		holder.ivResident.setVisibility(idc.IsResident ? View.VISIBLE
				: View.GONE);
		holder.ivZan.setVisibility(idc.IsResident ? View.GONE : View.VISIBLE);

		if (this.selectMode) {
			// settledCommunity may be null, in which case no row is checked.
			if (AppContext.settledCommunity != null
					&& AppContext.settledCommunity.CommunityId == idc.CommunityId)
				holder.ivChecked.setVisibility(View.VISIBLE);
			else
				holder.ivChecked.setVisibility(View.GONE);
		} else
			holder.ivChecked.setVisibility(AppContext.serviceCommunity.CommunityId == idc.CommunityId ? View.VISIBLE
					: View.GONE);

		// Runs after the mode check and overrides it, so a row with CommunityId 0 stays unchecked
		// even when the compared AppContext community's id is also 0.
		if (idc.CommunityId == 0) {
			holder.ivChecked.setVisibility(View.GONE);
		}

		// The untagged slot holds the bound community for code that reads the row later.
		convertView.setTag(idc);
		return convertView;
	}

}
