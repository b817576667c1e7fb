/*
 * Shows one shop notice as a web page and lets the user share it. onCreate reads the notice id
 * from the intent, adds a share action, loads the notice URL with the access token, and starts a
 * background fetch of the share settings. That fetch reports back through a static Handler that
 * holds the activity weakly and stores the settings in shareConfigure. share() does nothing until
 * those settings have arrived. The web view client, when present, sets the page title from each
 * finished page and records tapped phone numbers on a separate thread.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

public class ShopSupiaDetail extends BaseActivity {

    @InjectView(R.id.wv_web)
    ProgressWebView wvWeb;
    /**
     * Notice id from the intent; 0 means the extra was missing, and setup stops.
     */
    private long messageId;
    ShopMessageDetailHandler messageHandler;
    /**
     * Stays null until the handler receives a successful result, so share() is inactive while the
     * fetch is pending or after it failed.
     */
    ShareConfigure shareConfigure;
    private String pageUrl;
    /**
     * Sent with each recorded phone call; it is 0 when the intent has no "shopId" extra.
     */
    long shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_supia_detail);

        ButterKnife.inject(this);

        setPageTitle(R.string.shop_supia_detail);

        Intent i = getIntent();
        messageId = i.getLongExtra("shopMessageId", 0);
        // A missing extra reads as 0, so the toast shows and nothing else is set up: no share
        // button, no page load and no fetch, while the activity stays open.
        if (messageId == 0) {
            ToastUtils.showToast(this, R.string.shop_notice_id_wrong);
            return;
        }
        shopId = i.getLongExtra("shopId",0);

        showActionButton();
        setActionImage(R.drawable.share_action);
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        setupWebView();
        loadMessage(messageId, false);
    }

    private void setupWebView() {
        wvWeb.getSettings().setJavaScriptEnabled(true);

        wvWeb.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an outside app through ACTION_VIEW;
                // a null URL or any other scheme is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            }
        });

        EvdedorJsBridgeWebViewClient webViewClient = wvWeb.getWebViewClient_2();
        // With no client, the page still loads, but the title never changes and phone taps are not
        // recorded.
        if (webViewClient != null) {
            webViewClient.setOnPageFinishedListener(new EvdedorJsBridgeWebViewClient.OnPageFinishedListener() {
                @Override
                public void call(WebView view) {
                    // Replaces the fixed title set in onCreate with the loaded document's title.
                    setPageTitleText(view.getTitle());
                }
            });
            webViewClient.setOnPhoneNumberClickListener(new EvdedorJsBridgeWebViewClient.OnPhoneNumberClickListener() {
                @Override
                public void call(final String phoneNumber) {
                    // app.recordCall runs on its own thread so the page callback does not wait for it.
                    new Thread(){
                        @Override
                        public void run() {
                            app.recordCall(phoneNumber, shopId);
                        }
                    }.start();
                }
            });
        }
        // For a messageId of 42 this is BASE_URL + "/message/NoticeInfo?noticeId=42"; share()
        // later uses the same string as the title URL, link and site URL.
        pageUrl = AppConfig.BASE_URL + "/message/NoticeInfo?noticeId=" + messageId;
        wvWeb.loadUrl(pageUrl, app.getAccessToken());
    }

    /**
     * refresh is passed straight to app.getMessageShareConfigure; onCreate calls this with false.
     */
    private void loadMessage(final long messageId, final boolean refresh) {
        // The handler is made once and reused by later calls.
        if (messageHandler == null) {
            messageHandler = new ShopMessageDetailHandler(this);
        }

        new Thread() {
            public void run() {
                // The message is obtained from the handler, so sendMessage delivers it there. what
                // is 0 with the result in obj, or -1 with obj left null when the call throws.
                Message msg = messageHandler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.getMessageShareConfigure(messageId, refresh);
                } catch (Exception e) {
                    msg.what = -1;
                }
                messageHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Returns without any feedback when shareConfigure is null.
     */
    final void share() {
        if (shareConfigure != null) {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.setTitle(shareConfigure.Title);
            oks.setTitleUrl(pageUrl);
            oks.setText(shareConfigure.Text);
            oks.setImageUrl(ImageUtils.toImageUrl(shareConfigure.ImageUrl));
            oks.setUrl(pageUrl);
            oks.setComment(shareConfigure.Title);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(pageUrl);
            final String shareText = shareConfigure.Text + pageUrl;
            // Weibo gets the text with the page link appended
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Every other platform keeps the plain text set with setText above.
                    if ("SinaWeibo".equals(platform.getName())) {
                        paramsToShare.setText(shareText);
                    }
                }
            });

// 启动分享GUI
            oks.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            // Drops results already queued, so handleMessage does not run for this activity after
            // it is destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Being static with a WeakReference, a queued result does not keep the activity from being
     * garbage collected.
     */
    static class ShopMessageDetailHandler extends Handler {
        WeakReference<ShopSupiaDetail> activityRef;

        ShopMessageDetailHandler(ShopSupiaDetail activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ShopSupiaDetail activity = activityRef.get();
            // Failures (-1) and a collected activity are both ignored silently, so share stays
            // disabled.
            if (activity != null && msg.what != -1) {
                switch (msg.what) {
                    case 0:
                        handleResult(msg, activity);
                        break;
                }
            }
        }

        private void handleResult(Message msg, ShopSupiaDetail activity) {
            SingleResult<ShareConfigure> singleResult = (SingleResult<ShareConfigure>) msg.obj;
            // An unsuccessful result leaves shareConfigure unchanged.
            if (singleResult.isSuccess()) {
                activity.shareConfigure = singleResult.getData();
            }
        }
    }
}
