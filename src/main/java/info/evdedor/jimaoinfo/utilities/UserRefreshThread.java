/*
 * Runs appContext.logout() on its own thread and reports the outcome to the handler's thread: what
 * 0 after a normal return, -1 if it threw. UIHelper.startUserRefresh creates and starts it.
 */
package info.evdedor.jimaoinfo.utilities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.AppContext;

final class UserRefreshThread extends Thread {
	final Handler handler;
	final AppContext appContext;

	UserRefreshThread(Handler handler, AppContext appContext) {
		this.handler = handler;
		this.appContext = appContext;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();

		try {
			appContext.logout();
			msg.what = 0;
		} catch (Exception e) {
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}
}
