/*
 * Shows the request data as a toast after decoding escaped unicode, and sends no reply to the
 * page.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class ToastHandler implements WVJBHandler {
    private Context context;

    public ToastHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // Null or blank data shows nothing.
        if (data == null || StringUtils.isBlank(data.toString()))
            return;

        // The whole data text is shown; a JSON object would appear as its JSON text.
        ToastUtils.showToast(context, StringUtils.decodeUnicode(data.toString()));
    }
}
