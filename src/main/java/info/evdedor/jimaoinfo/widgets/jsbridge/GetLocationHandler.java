/*
 * Replies to the page with the stored location as "longitude,latitude", longitude first, from
 * AppConfig's static fields; the request data is ignored.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class GetLocationHandler implements WVJBHandler {
    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        jsCallback.callback(AppConfig.longitude + "," + AppConfig.latitude);
    }
}
