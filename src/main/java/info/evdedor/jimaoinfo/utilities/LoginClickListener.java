/*
 * On click, opens the login screen with toHome false, then dismisses the prompt dialog it belongs
 * to.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.DialogInterface;

final class LoginClickListener implements DialogInterface.OnClickListener {
	final Context context;

	LoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		UIHelper.openLogin(context, false);
		dialogInterface.dismiss();
	}
}
