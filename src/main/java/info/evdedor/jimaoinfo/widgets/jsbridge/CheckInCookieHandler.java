/*
 * A bridge handler that records a check-in through the application object; it ignores the request
 * data and never replies to the page.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class CheckInCookieHandler implements WVJBHandler {

    private Context context;

    public CheckInCookieHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // Throws ClassCastException unless the application class is AppContext.
        AppContext ac = (AppContext) context.getApplicationContext();
        ac.saveCheckIn();
    }

}
