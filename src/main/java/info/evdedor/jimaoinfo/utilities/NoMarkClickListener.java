/*
 * Dismisses its dialog and does nothing else; it is the decline button of the marking dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;

final class NoMarkClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}
}
