/*
 * Replies with the app's version name prefixed by "infoAndroid", with no separator between them;
 * the request data is ignored.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class GetVersionHandler implements WVJBHandler {
    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        jsCallback.callback("infoAndroid" + AppContext.getVersionName());
    }
}
