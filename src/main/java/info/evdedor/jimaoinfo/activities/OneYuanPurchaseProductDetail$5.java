package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class OneYuanPurchaseProductDetail$5
        implements DownloadListener {
    final OneYuanPurchaseProductDetail activity;

    OneYuanPurchaseProductDetail$5(OneYuanPurchaseProductDetail detail) {
        activity = detail;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if ((url != null) && (url.startsWith("http://") || url.startsWith("https://")))
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
