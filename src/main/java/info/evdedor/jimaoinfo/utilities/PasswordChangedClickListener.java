/*
 * On click, starts a background logout through UIHelper.startUserRefresh, then dismisses the
 * dialog. The outcome reaches the given handler as what 0 or -1. It backs the OK button of the
 * logout dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;
import android.os.Handler;

import info.evdedor.jimaoinfo.AppContext;

final class PasswordChangedClickListener implements DialogInterface.OnClickListener {
	final AppContext appContext;
	final Handler handler;

	PasswordChangedClickListener(AppContext appContext, Handler handler) {
		this.appContext = appContext;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		UIHelper.startUserRefresh(appContext, handler);
		dialog.dismiss();
	}
}
