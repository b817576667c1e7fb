package info.evdedor.jimaoinfo.activities;

import android.webkit.WebView;

import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;

class OneYuanPurchaseProductDetail$7
        implements EvdedorJsBridgeWebViewClient.OnPageFinishedListener {
    final OneYuanPurchaseProductDetail activity;

    OneYuanPurchaseProductDetail$7(OneYuanPurchaseProductDetail detail) {
        activity = detail;
    }

    @Override
    public void call(WebView view) {
        activity.setPageTitleText(view.getTitle());
    }
}
