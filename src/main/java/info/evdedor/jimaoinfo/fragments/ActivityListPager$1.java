package info.evdedor.jimaoinfo.fragments;

import android.os.Message;

/**
 * Calls getMessage on its own thread; a failure sets what to -1.
 */
class ActivityListPager$1 extends Thread
{
	final ActivityListPager pager;
	final long msgId;

	ActivityListPager$1(ActivityListPager pager, long msgId)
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
			msg.what = -1;
		}
	}
}
