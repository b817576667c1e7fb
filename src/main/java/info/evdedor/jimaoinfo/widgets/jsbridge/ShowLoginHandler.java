/*
 * Opens the login screen when the page asks, ignoring the request data and never calling back to
 * the page.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class ShowLoginHandler implements WVJBHandler {
    private Context context;

    public ShowLoginHandler(Context context) {
        this.context = context;
    }

    /**
     * Because jsCallback is unused, a page callback passed with this call never fires.
     */
    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // 登录后回到当前网页，不回首页
        UIHelper.openLogin(context, false);
    }
}
