/*
 * Dismisses its dialog and does nothing else; UIHelper uses it for the single button of the info
 * dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
