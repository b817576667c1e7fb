/*
 * Shows a web page inside the app, loading the URL from the intent extra "url" together with the
 * app's access token. The back key and the back button step back through the web history first and
 * leave the screen only when there is no history, while the close button leaves at once. After
 * each page finishes loading, the screen title follows the page title and the close button is
 * visible only when there is history to go back to.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.net.Uri;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient.OnPageFinishedListener;

public class CheckInBrowserActivity extends BaseActivity {


    @InjectView(R.id.wvWeb)
    ProgressWebView wvWeb;

    @InjectView(R.id.ibtClose)
    ImageView ibtClose;

    @Override
    @OnClick(R.id.ibtBack)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.ibtClose)
    public void setClose()
    {
        finish();
    }

    @Override
    public void onBackPressed() {

        if (wvWeb.canGoBack())
            wvWeb.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_browser);

        ButterKnife.inject(this);

        setPageTitle(R.string.title_sign_in);

        showButton();
        setButtonTextRes(R.string.title_records);
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header button opens the records page, built from AppConfig.BASE_URL, in a
                // separate web page.
                UIHelper.openWebPage(CheckInBrowserActivity.this, AppConfig.BASE_URL + "/Lottery/NewSignInlottery");
            }
        });

        wvWeb = (ProgressWebView) findViewById(R.id.wvWeb);

        wvWeb.getSettings().setJavaScriptEnabled(true);

        // 设置下载监听(下载图片、APK等)
        wvWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an outside app through ACTION_VIEW;
                // other schemes and null URLs are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        EvdedorJsBridgeWebViewClient webViewClient = wvWeb.getWebViewClient_2();

        // Without this client the page-finished callback is never registered, so the title and
        // close button stay as set here.
        if(webViewClient != null)
            webViewClient.setOnPageFinishedListener(new OnPageFinishedListener() {
                @Override
                public void call(WebView webView) {
                    ibtClose.setVisibility(wvWeb.canGoBack() ? View.VISIBLE : View.GONE);

                    setPageTitleText(webView.getTitle());
                }
            });

        String url = this.getIntent().getStringExtra("url");

        // 加载WebView相关页面
        wvWeb.loadUrl(url, app.getAccessToken());
    }
}
