/*
 * Adapts a raw list of Community objects to rows of a checked text view, reusing each row's holder
 * stored under the tag_first key. Each row gets a nearby or community icon chosen by its id, the
 * community name, and a check mark when it matches the globally settled community.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.Community;

import java.util.List;

/**
 * 小区列表Adapter
 */
public class ActionBarCommunityListItemAdapter extends BaseAdapter {

	/**
	 * Unparameterised list; every element is cast to Community on read, so any other type fails
	 * with ClassCastException.
	 */
	private List communities;
	private Context context;

	public ActionBarCommunityListItemAdapter(Context context, List communities) {
		this.context = context;
		this.communities = communities;
	}

	/**
	 * 获得小区
	 */
	public Community getCommunity(int position) {
		return (Community) communities.get(position);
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
		return ((Community) communities.get(position)).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionBarCommunityListItemAdapter$ViewHolder viewHolder = null;
		// A recycled row already carries its holder under tag_first; a new row is inflated without
		// attaching and gets a fresh holder stored there.
		if (convertView != null)
			viewHolder = (ActionBarCommunityListItemAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
		else {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_actionbar_community, parent, false);
			viewHolder = new ActionBarCommunityListItemAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_first, viewHolder);
		}
		Community c = (Community) communities.get(position);
		Drawable drawable = null;
		// Id 0 marks the nearby entry
		if (c.Id == 0L) {
			drawable = context.getResources().getDrawable(R.drawable.nearby);
		} else {
			drawable = context.getResources().getDrawable(R.drawable.community);
		}
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.ctv.setCompoundDrawables(drawable, null, null, null); // 设置左图标
		viewHolder.ctv.setText(c.Name);
		// With no settled community nothing is checked; otherwise only rows whose Id equals its
		// CommunityId are.
		viewHolder.ctv.setChecked(AppContext.settledCommunity != null && AppContext.settledCommunity.CommunityId == c.Id);
		convertView.setTag(c);
		return convertView;
	}
}
