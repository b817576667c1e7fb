/*
 * Dismisses the dialog it is attached to when its button is pressed, and does nothing else.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
