/*
 * A bridge handler that shows the page's message in a native dialog with one OK button that
 * dismisses it.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class AlertHandler implements WVJBHandler {
    private Context context;

    public AlertHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // Null or blank messages are dropped without a dialog. The callback is never invoked, so
        // the page gets no reply in either case.
        if (data == null || StringUtils.isBlank(data.toString()))
            return;        
        
        final String message = StringUtils.decodeUnicode(data.toString());
        
        // The stored context must be able to host a dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
}
