/*
 * Lists the user's favourite shop message groups page by page, and opens a group's messages when a
 * row is tapped. loadInBackground puts the row count in msg.what, 0 for an unsuccessful result and
 * -1 for an exception, for the base pager to handle.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.ShopMessageGroupListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopMessageGroup;
import info.evdedor.sdk.results.PageResult;

public class ShopMessageGroupPager extends BaseListPager implements AdapterView.OnItemClickListener {
	
	@Override
	protected void loadInBackground(Message msg, boolean isRefresh, int pageIndex) {
		try {
			PageResult<ShopMessageGroup> result = appContext.getFavShopMessageGroups(pageIndex, pageSize, isRefresh);
			msg.what = result.isSuccess() ? result.getDatas().size() : 0;
			msg.obj = result;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0, id 0 and the footer never open a group; other rows pass their id as the
		// group id.
		if (position == 0 || id == 0 || view == footerView)
			return;

		UIHelper.openShopMessageList(getActivity(), id);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		adapter = new ShopMessageGroupListItemAdapter(getActivity(), items);
		lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

		// Two loads of page 1 are started, with 1 and then 2 as the third argument.
		loadPage(1, pageSize, 1);
		loadPage(1, pageSize, 2);
	}
}
