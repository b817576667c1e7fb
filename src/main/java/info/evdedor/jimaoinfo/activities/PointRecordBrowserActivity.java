/*
 * Shows the page named by the "url" intent extra in a ProgressWebView under a title bar. onCreate
 * binds the views, enables JavaScript and sends http(s) downloads to an external viewer. Through
 * the bridge client's page-finished callback, it updates the title, the close button and the bar
 * colour after each load. Back steps through the web history before leaving the activity, while
 * close finishes at once.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;

public class PointRecordBrowserActivity extends BaseActivity {
    @InjectView(R.id.wv_web)
    ProgressWebView wvWeb;
    @InjectView(R.id.ibt_close)
    ImageView ibtClose;
    @InjectView(R.id.rl_bar)
    RelativeLayout rlBar;

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.ibt_close)
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links canGoBack is true, so back returns one page inside
        // the WebView; on the entry page it falls through to the normal activity back behaviour.
        if (wvWeb.canGoBack()) {
            wvWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.activity_pointrecord_browser);

        // bind views
        ButterKnife.inject(this);
        setPageTitle(R.string.info_dynamic);
        wvWeb = (ProgressWebView) findViewById(R.id.wbWeb);

        // attach event listeners
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https URLs are handed to ACTION_VIEW; a null URL or any other
                // scheme is dropped without feedback.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // bind on page finished
        EvdedorJsBridgeWebViewClient client = wvWeb.getWebViewClient_2();
        // If getWebViewClient_2 returns null, no page-finished listener is attached, and the
        // title, close button and bar colour are never updated after loads.
        if (client != null) {
            client.setOnPageFinishedListener(new EvdedorJsBridgeWebViewClient.OnPageFinishedListener() {
                @Override
                public void call(WebView view) {
                    // The close button shows only while there is history to leave. The bar turns
                    // dark grey (0x44, 0x44, 0x44) on deeper pages and returns to red (0xf3, 0x4b,
                    // 0x40) once back on the entry page.
                    ibtClose.setVisibility(wvWeb.canGoBack() ? View.VISIBLE : View.GONE);
                    setPageTitleText(view.getTitle());
                    if (wvWeb.canGoBack()) {
                        rlBar.setBackgroundColor(Color.rgb(0x44, 0x44, 0x44));
                    } else {
                        rlBar.setBackgroundColor(Color.rgb(0xf3, 0x4b, 0x40));
                    }
                }
            });
        }

        // read extras
        String url = getIntent().getStringExtra("url");

        // load url
        wvWeb.loadUrl(url, app.getAccessToken());
    }
}
