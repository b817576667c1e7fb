/*
 * Dismisses its dialog and does nothing else; UIHelper uses it as the cancel button of the login
 * prompt dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;

final class CancelLoginClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
