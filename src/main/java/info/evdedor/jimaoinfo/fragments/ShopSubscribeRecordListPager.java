/*
 * Lists booking records filtered by one status, page by page, and opens a booking's detail on tap.
 * newInstance puts the status in the arguments, onCreate copies it into recordStatus, and
 * loadInBackground sends it with every page request. The result's row count goes in msg.what, 0
 * for an unsuccessful result and -1 for an exception.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.ShopSubscribeRecordListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.BookingListApi;
import info.evdedor.sdk.results.PageResult;

public class ShopSubscribeRecordListPager extends BaseListPager implements AdapterView.OnItemClickListener {
	
	private int recordStatus;
	
	/**
	 * Use this rather than the bare constructor, since onCreate reads the status from the
	 * arguments and fails when there are none.
	 */
	public static BaseListPager newInstance(int status) {
		Bundle args = new Bundle();
		args.putInt("status", status);
		
		BaseListPager fragment = new ShopSubscribeRecordListPager();
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	protected void loadInBackground(Message msg, boolean isRefresh, int pageIndex) {
		try {
			PageResult<BookingListApi> result = appContext.getShopSubscribeRecords(recordStatus, pageIndex, pageSize, isRefresh);
			msg.what = result.isSuccess() ? result.getDatas().size() : 0;
			msg.obj = result;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordStatus = getArguments().getInt("status");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 || view == footerView) return;
        
		// The row view's tag must hold that row's BookingListApi; cancelled bookings do not open.
		BookingListApi data = (BookingListApi) view.getTag();
		if (data.IsCancel)
			return;

		UIHelper.openShopSubscribeDetail(getActivity(), data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		lv.setOnItemClickListener(this);
		adapter = new ShopSubscribeRecordListItemAdapter(getActivity(), items);
		lv.setAdapter(adapter);
		
		// Loads page 1, passing 2 as the third argument.
		loadPage(1, pageSize, 2);
	}
}
