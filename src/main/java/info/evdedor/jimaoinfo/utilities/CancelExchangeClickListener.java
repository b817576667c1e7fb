/*
 * Dismisses its dialog and does nothing else; UIHelper attaches it to the positive button of the
 * location error dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;

final class CancelExchangeClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
