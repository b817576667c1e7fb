/*
 * A bridge handler that passes a URL supplied by the page to another app through a VIEW intent.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class OpenSystemBrowserHandler implements WVJBHandler {
    private Context context;

    public OpenSystemBrowserHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        if (data == null || StringUtils.isBlank(data.toString()))
            return;

        try {
            // The string is parsed as it is. Failures to start the activity, such as no app
            // matching the URI, are caught and printed rather than reported to the page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
