/*
 * Lists the current user's point-product exchange records page by page, optionally filtered by a
 * keyword chosen on SearchPage. fetchData reports the item count, 0 for a failed result or -1 for
 * an exception. The list reloads from page 1 after a search, after a row reports a deletion, and
 * on every resume.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ExchangeRecordListItemAdapter;
import info.evdedor.jimaoinfo.adapters.ExchangeRecordListItemAdapter.OnRecordDeletedListener;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.results.PageResult;

public class ExchangeRecordList extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Null until a search returns one.
	 */
	private String keyword = null;
	/**
	 * Stays 0 when AppContext has no current user at creation.
	 */
	private long memberId;

	@Override
	protected void fetchData(Message msg, boolean append, int pageIndex) {
		try {
			PageResult<PointProductExchangeRecords> result = app
					.getExchangeRecords(memberId, keyword, pageIndex,
							pageSize, append);
			msg.what = result.isSuccess() ? result.getDatas().size() : 0;
			msg.obj = result;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches the one used when opening SearchPage, so only search results
		// change the keyword.
		if (resultCode == RESULT_OK && requestCode == 2) {
			keyword = data.getStringExtra("keyword");
			etSearchKey.setText(keyword);
			loadPage(1, pageSize, 2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitleText("兑换记录");
		etSearchKey.setHint(R.string.search_my_exchange_record_hint);
		etSearchKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExchangeRecordList.this,
						SearchPage.class);
				startActivityForResult(intent, 2);
			}
		});
		if (AppContext.currentUser != null) {
			this.memberId = AppContext.currentUser.Id;
		}
		adapter = new ExchangeRecordListItemAdapter(this, app,
				items);
		((ExchangeRecordListItemAdapter) adapter)
				.setOnRecordDeletedListener(new OnRecordDeletedListener() {
					@Override
					public void onRecordDeleted() {
						loadPage(1, pageSize, 2);
					}
				});
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		loadPage(1, pageSize, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0 || view == footerView)
			return;
		// Each row view's tag is expected to hold its record.
		UIHelper.showExchangeRecordDetail(this,
				(PointProductExchangeRecords) view.getTag());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so changes made on the detail page appear.
		loadPage(1, pageSize, 2);
	}
}
