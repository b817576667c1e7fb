/*
 * Shows a paged list of the user's sign-up records, filtered by a status value passed in through
 * the fragment arguments. newInstance stores the status and onCreate reads it back. onStart
 * attaches the adapter and asks the base pager for the first page, which leads to loadInBackground
 * filling in the Message it is given. Tapping a row opens that record's detail unless the record
 * is cancelled.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.SignUpRecordListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpRecord;
import info.evdedor.sdk.results.PageResult;

/**
 * 用户中心已报名记录列表
 */
public class SignUpRecordListPager extends BaseListPager implements
		AdapterView.OnItemClickListener {
	private int status;

	public static SignUpRecordListPager newInstance(int status) {
		Bundle args = new Bundle();
		args.putInt("status", status);
		SignUpRecordListPager pager = new SignUpRecordListPager();
		pager.setArguments(args);
		return pager;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void loadInBackground(Message msg, boolean reset, int page) {
		try {
			PageResult<ActivitySignUpRecord> pageResult = appContext
					.loadUserSignUpRecords(status, page, pageSize, reset);
			msg.what = pageResult.isSuccess() ? pageResult.getDatas().size() : 0;
			msg.obj = pageResult;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getArguments().getInt("status");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and the footer are skipped, so only real record rows reach the tag cast
		// below.
		if (position == 0 || view == footerView) {
			return;
		}
		ActivitySignUpRecord record = (ActivitySignUpRecord) view.getTag();
		// Cancelled records do nothing on tap; for the others, the adapter row id is passed
		// straight to the detail screen.
		if (record.IsCancel == false) {
			UIHelper.openUserCenterSignUpDetail(getActivity(), id);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		lv.setOnItemClickListener(this);
		adapter = new SignUpRecordListItemAdapter(getActivity(), items);
		lv.setAdapter(adapter);
		// Loads the first page only after the click listener and adapter are attached.
		loadPage(1, pageSize, 2);

	}

}
