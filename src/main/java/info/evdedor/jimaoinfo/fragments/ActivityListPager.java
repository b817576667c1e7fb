/*
 * Fragment listing the activities of one column of the current service community, paged through
 * the base list pager, with a footer row and clicks that open an activity's detail. newInstance
 * stores columnId and msgId as arguments, onCreate reads them back, and onCreateView builds the
 * list, adapter and footer before requesting page 1. Each resume also starts a thread that fetches
 * the message for msgId.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ActivityListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.results.PageResult;

public class ActivityListPager extends BaseListPager implements AdapterView.OnItemClickListener
{
	private long columnId;
	private long msgId;

	public static ActivityListPager newInstance(long columnId, long msgId)
	{
		Bundle bundle = new Bundle();
		bundle.putLong("columnId", columnId);
		bundle.putLong("msgId", msgId);
		ActivityListPager fragment = new ActivityListPager();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void fetchData(final long id)
	{
		new LoadMessageThread(this, id).start();
	}

	/**
	 * Fills msg for the caller: what is the item count of a successful page, 0 for an unsuccessful
	 * result, or -1 with the exception in obj if the request throws.
	 */
	@Override
	protected void loadInBackground(Message msg, boolean isRefresh, int page)
	{
		try
		{
			// Reads the static serviceCommunity, which must be set before a page loads.
			PageResult result = this.appContext.getActivityList(AppContext.serviceCommunity.CommunityId, this.columnId, 0, page, this.pageSize, isRefresh);
			msg.what = (result.isSuccess() ? result.getDatas().size() : 0);
			msg.obj = result;
		} catch (Exception ex)
		{
			ex.printStackTrace();
			msg.what = -1;
			msg.obj = ex;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Arguments exist only when the fragment came from newInstance.
		this.columnId = args.getLong("columnId");
		this.msgId = args.getLong("msgId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		ButterKnife.inject(this, view);

		// Passing lv with false gives the footer list layout params without attaching it;
		// addFooterView then appends it after the rows.
		this.footerView = inflater.inflate(R.layout.listitem_footer, this.lv, false);
		this.footerText = ((TextView) this.footerView.findViewById(R.id.text_footer));
		this.footerProgress = ((ProgressBar) this.footerView.findViewById(R.id.progressbar_footer));
		this.lv.addFooterView(this.footerView);

		this.adapter = new ActivityListItemAdapter(getActivity(), this.appContext, this.items);
		this.lv.setAdapter(this.adapter);
		this.lv.setOnItemClickListener(this);

		loadPage(1, this.pageSize, 2);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// Taps at position 0 and on the footer open nothing.
			if (position == 0 || view == this.footerView)
				return;
			UIHelper.openActivityDetail(getActivity(), id);
		} catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		fetchData(this.msgId);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		this.adapter.notifyDataSetChanged();
	}

	static class LoadMessageThread extends Thread
	{
		final ActivityListPager pager;
		final long msgId;

		LoadMessageThread(ActivityListPager pager, long msgId)
		{
			this.pager = pager;
			this.msgId = msgId;
		}

		@Override
		public void run()
		{
			// the result message is built but not dispatched
			Message msg = Message.obtain();
			try
			{
				msg.what = 0;
				msg.obj = this.pager.appContext.getMessage(this.msgId);
			} catch (Exception ex)
			{
				// On failure what becomes -1 and obj stays unset.
				msg.what = -1;
			}
		}
	}
}
