package info.evdedor.jimaoinfo.activities;

import android.webkit.WebView;

import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;

class OneYuanPurchaseProductDetail$6 extends EvdedorJsBridgeWebViewClient {
    final OneYuanPurchaseProductDetail activity;

    OneYuanPurchaseProductDetail$6(OneYuanPurchaseProductDetail detail, WebView webView) {
        super(webView);
        activity = detail;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = true;
        if (EvdedorUrlUtils.handleUrl(view.getContext(), url)) {
            return result;
        }

        if (RegexUtils.isUrl(url)) {
            UIHelper.openWebPage(view.getContext(), url);
            return result;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
