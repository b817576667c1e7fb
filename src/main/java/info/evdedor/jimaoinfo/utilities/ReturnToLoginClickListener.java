/*
 * On click, opens the login screen with toHome true, then dismisses the dialog; it backs the only
 * button of the return-to-login dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.DialogInterface;

final class ReturnToLoginClickListener implements DialogInterface.OnClickListener {
	final Context context;

	ReturnToLoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UIHelper.openLogin(context, true);
		dialog.dismiss();
	}
}
