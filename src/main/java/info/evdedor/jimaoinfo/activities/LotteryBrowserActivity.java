/*
 * Shows a lottery web page from the url extra with JavaScript on, passing the app's access token
 * with the load. A background thread fetches the share settings, and LotteryHandler stores them on
 * the main thread; the title-bar share action does nothing until they arrive. When a page
 * finishes, the title follows the page and the close button shows only while there is web history
 * to go back through.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;


import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

/**
 * 抽奖页面（extra url），标题栏可分享抽奖；返回键先在网页内后退。
 */
public class LotteryBrowserActivity extends BaseActivity {

    @InjectView(R.id.wbWeb)
    ProgressWebView wvWeb;

    @InjectView(R.id.ibtClose)
    ImageView ibtClose;

    ShareConfigure shareConfig;
    LotteryHandler handler;

    @Override
    public void goBack() {
        // Routes the title-bar back action through onBackPressed, so it also steps back in web
        // history first.
        onBackPressed();
    }

    @OnClick(R.id.ibtClose)
    public void setClose() {
        // Closes the screen at once, whatever the web history.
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
        setContentView(R.layout.activity_lottery);
        ButterKnife.inject(this);

        setPageTitleText("抽奖");
        showActionButton();
        setActionImage(R.drawable.share_action);
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        wvWeb.getSettings().setJavaScriptEnabled(true);

        // 设置下载监听(下载图片、APK等)
        wvWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are handed to another app through
                // ACTION_VIEW; other schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        EvdedorJsBridgeWebViewClient webViewClient = wvWeb.getWebViewClient_2();
        // Without this client no page-finished listener is set, so the close button and the fixed
        // title keep their initial state.
        if (webViewClient != null)
            webViewClient.setOnPageFinishedListener(new EvdedorJsBridgeWebViewClient.OnPageFinishedListener() {
                @Override
                public void call(WebView webView) {
                    // canGoBack is read after each page load, so the close button appears once the
                    // user has moved past the first page.
                    ibtClose.setVisibility(wvWeb.canGoBack() ? View.VISIBLE : View.GONE);
                    setPageTitleText(webView.getTitle());
                }
            });

        // Created before loadShareConfig, whose thread reads handler.
        handler = new LotteryHandler(this);
        loadShareConfig();

        // 加载WebView相关页面
        wvWeb.loadUrl(getIntent().getStringExtra("url"), app.getAccessToken());
    }

    private void loadShareConfig() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.getLotteryShareConfigure(false);
                } catch (Exception e) {
                    // No obj is set on failure; the handler returns on -1 before it casts obj.
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    final void share() {
        // The tap is ignored before the share settings arrive, or when fetching them failed.
        if (shareConfig == null) return;

        UIHelper.showShare(this, shareConfig);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops a share-settings reply still queued when the screen closes.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // 取不到分享配置（-1 或失败）时不提示，分享按钮保持无效
    static class LotteryHandler extends Handler {
        WeakReference<LotteryBrowserActivity> activityRef;

        LotteryHandler(LotteryBrowserActivity activity) {
            activityRef = new WeakReference<LotteryBrowserActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LotteryBrowserActivity activity = activityRef.get();
            if (activity == null || msg.what == -1) return;
            SingleResult<ShareConfigure> result = (SingleResult<ShareConfigure>) msg.obj;
            if (result.isSuccess()) {
                activity.shareConfig = result.getData();
            }
        }
    }
}
