/*
 * Shows a paged list of shop messages for the settled community's property company shop, and opens
 * a detail screen when a row is tapped. onStart binds the adapter to the shared items list, picks
 * the shop id and asks the base pager for page 1. loadInBackground puts the fetched row count in
 * msg.what, 0 for an unsuccessful result and -1 for an exception, for the base pager to handle.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.adapters.ShopMessageListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopMessage;
import info.evdedor.sdk.results.PageResult;

public class PropertyListPager extends BaseListPager implements AdapterView.OnItemClickListener {
	

	private long propertyShopId;
	
	@Override
	protected void loadInBackground(Message msg, boolean isRefresh, int pageIndex) {
		try {
			PageResult<ShopMessage> result = appContext.getShopMessagesOfKind(propertyShopId, pageIndex, pageSize, isRefresh);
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
		// Taps on position 0, on rows whose id is 0 and on the footer view do nothing.
		if (position == 0 || id == 0 || view == footerView)
			return;
		
		UIHelper.openShopSupiaDetail(getActivity(), id, propertyShopId, 1);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		adapter = new ShopMessageListItemAdapter(getActivity(), items);
		lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        
        // Must run before loadPage, since loadInBackground reads propertyShopId; with no settled
        // community the id keeps its previous value, which is 0 on first start.
        if (AppContext.settledCommunity != null)
        	propertyShopId = AppContext.settledCommunity.PropertyCompanyShopId;
		loadPage(1, pageSize, 1);
	}
}
