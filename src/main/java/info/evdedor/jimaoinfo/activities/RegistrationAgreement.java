/*
 * Shows the registration terms page in a ProgressWebView that fills the window, with a close
 * button that finishes the activity. JavaScript is enabled for the page, and http and https
 * downloads it starts are handed to another app.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;

/**
 * 客户端注册协议
 */
public class RegistrationAgreement extends BaseActivity {

    @InjectView(R.id.wvWeb)
    ProgressWebView wvWeb;

    @OnClick(R.id.btnClose)
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_agreement);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ButterKnife.inject(this);
        wvWeb = (ProgressWebView) findViewById(R.id.wvWeb);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https links go to an ACTION_VIEW intent; a null url and other
                // schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        // The page path is appended to AppConfig.BASE_URL, and the access token goes in as the
        // second argument of ProgressWebView's loadUrl.
        wvWeb.loadUrl(AppConfig.BASE_URL + "/other/terms", app.getAccessToken());
    }
}
