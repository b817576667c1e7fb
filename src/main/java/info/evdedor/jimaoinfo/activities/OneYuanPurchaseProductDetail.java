/*
 * Shows a one-yuan purchase product page. onCreate reads the PurchaseProductModel from the intent,
 * and each onResume loads a web page for that product's Id and starts a background fetch of its
 * purchase detail. Worker threads post their results as Messages to handlers created on the UI
 * thread; each handler dismisses its progress dialog and then updates views or the product. When
 * the detail's Status is 1, the page swaps the current panel for the next panel and fetches the
 * current period, whose PeriodId then replaces product.Id for later reloads and purchases. Both
 * buttons send signed-out users to login and finish this page; otherwise they open quantity
 * selection with the product.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.sdk.models.PeriodModel;
import info.evdedor.sdk.models.PurchaseDetailModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.results.SingleResult;

public class OneYuanPurchaseProductDetail extends BaseActivity {

    /**
     * Log tag, also used by the nested static classes.
     */
    static final String TAG = OneYuanPurchaseProductDetail.class.getSimpleName();

    /**
     * Set in onCreate. The worker threads call its getPurchaseDetail and getCurrentPeriod, and
     * initWebView sends its access token with the page load.
     */
    AppContext appContext;

    @InjectView(R.id.webView)
    ProgressWebView webView;

    @InjectView(R.id.btConfirm)
    Button btConfirm;

    @InjectView(R.id.next)
    LinearLayout next;

    @InjectView(R.id.current)
    LinearLayout current;

    /**
     * Shared mutable state: CurrentPeriodHandler overwrites Id and PurchaseDetailHandler
     * overwrites ProductLogo, so quantity selection receives the updated values.
     */
    PurchaseProductModel product;

    @OnClick(R.id.btConfirm)
    public void onConfirmClick() {
        // With no signed-in user, login opens and finish() closes this page instead of leaving it
        // behind the login screen.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(this, true);
            finish();
        } else
        {
            UIHelper.openSelectQuantity(this, product);
        }
    }

    @OnClick(R.id.btNext)
    public void onNextClick() {
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(this, true);
            finish();
        } else
        {
            UIHelper.openSelectQuantity(this, product);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_yuan_purchase_product_detail);
        ButterKnife.inject(this);
        appContext = (AppContext) getApplication();
        setPageTitleText(getString(R.string.title_activity_one_yuan_purchase_product_detail));
        // If the extra is absent, product is null; the try blocks in initWebView and in the detail
        // thread catch the resulting exception, so neither the page nor the detail loads.
        product = (PurchaseProductModel)getIntent().getSerializableExtra("purchaseProductModel");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads both the page and the
        // detail using the current product.Id, which may already be a period id.
        initWebView();
        loadDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Lets the detail handler start loading the current period
    static void loadPeriodFor(OneYuanPurchaseProductDetail detail, long periodId) {
        detail.loadPeriod(periodId);
    }

    private void loadPeriod(final long periodId)
    {

        // The dialog stays up until CurrentPeriodHandler dismisses it, which it does for both
        // result codes.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", false);
        Log.i(TAG, "in get");
        // The handler is created on the calling thread, which is the UI thread when this runs from
        // PurchaseDetailHandler, so its messages are handled there.
        Handler handler = new CurrentPeriodHandler(this, dialog);

        new LoadCurrentPeriodThread(this, handler, periodId).start();
    }


    private void loadDetail()
    {
        final  ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", true);
        // Resets to the current panel before each fetch; PurchaseDetailHandler switches to the
        // next panel only when Status is 1.
        next.setVisibility(android.view.View.GONE);
        current.setVisibility(android.view.View.VISIBLE);
        Handler handler = new PurchaseDetailHandler(this, dialog);

        new LoadPurchaseDetailThread(this, handler).start();

    }


    /**
     * 初始化webView控件
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Downloads started inside the page are handed to an external VIEW intent.
        webView.setDownloadListener(new BrowserDownloadListener(this));
        try
        {
            EvdedorJsBridgeWebViewClient client = new DetailWebViewClient(this, webView);

            client.setOnPageFinishedListener(new PageTitleListener(this));
            webView.setWebViewClient(client);

            // For example, Id 42 gives BASE_URL + "/yiyuangou/ProductStage?id=42", loaded with the
            // access token. Any exception here is printed and the page stays unloaded.
            webView.loadUrl(AppConfig.BASE_URL + "/yiyuangou/ProductStage?id=" + product.Id, appContext.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class PurchaseDetailHandler extends Handler {
        final OneYuanPurchaseProductDetail activity;
        final ProgressDialog dialog;

        PurchaseDetailHandler(OneYuanPurchaseProductDetail detail, ProgressDialog progressDialog) {
            activity = detail;
            dialog = progressDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismissed before any check so the dialog closes on failure as well.
            dialog.dismiss();

            // -1 means the worker thread threw; nothing is shown to the user in that case.
            if (msg.what == -1)
                return;

            SingleResult<PurchaseDetailModel> result = (SingleResult<PurchaseDetailModel>) msg.obj;
            Log.i(OneYuanPurchaseProductDetail.TAG, String.valueOf(result.isSuccess()));
            if (!result.isSuccess()) {
                ToastUtils.showToast(activity, result.getMessage());
                return;
            }

            // An exception inside this block ends the handler silently, so ProductLogo is copied
            // only if everything before it completes.
            try {
                PurchaseDetailModel detail = result.getData();
                Log.i(OneYuanPurchaseProductDetail.TAG, detail.Status + "/" + detail.ProductId);
                if (detail.Status == 1) {
                    activity.current.setVisibility(View.GONE);
                    activity.next.setVisibility(View.VISIBLE);
                    // Passes the detail's ProductId to the period lookup; the PeriodId that comes
                    // back replaces product.Id.
                    OneYuanPurchaseProductDetail.loadPeriodFor(activity, detail.ProductId);

                }
                activity.product.ProductLogo = result.getData().ProductLogo;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Calls getPurchaseDetail off the UI thread and posts exactly one message: what 0 with the
     * result in obj, or what -1 if the call threw.
     */
    static class LoadPurchaseDetailThread extends Thread {
        final OneYuanPurchaseProductDetail activity;
        final Handler handler;

        LoadPurchaseDetailThread(OneYuanPurchaseProductDetail detail, Handler resultHandler) {
            activity = detail;
            handler = resultHandler;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                msg.what = 0;
                msg.obj = activity.appContext.getPurchaseDetail(activity.product.Id);
            } catch (Exception e) {
                Log.i(OneYuanPurchaseProductDetail.TAG, "inException " + e.toString());
                msg.what = -1;
            }
            handler.sendMessage(msg);
        }
    }

    static class CurrentPeriodHandler extends Handler {
        final OneYuanPurchaseProductDetail activity;
        final ProgressDialog dialog;

        CurrentPeriodHandler(OneYuanPurchaseProductDetail detail, ProgressDialog progressDialog) {
            activity = detail;
            dialog = progressDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();

            if (msg.what == -1)
                return;

            SingleResult<PeriodModel> result = (SingleResult<PeriodModel>) msg.obj;
            // On failure nothing is shown and product.Id keeps its earlier value.
            if (result.isSuccess()) {
                // For example, if product.Id was 42 and PeriodId is 57, the next onResume loads
                // ProductStage?id=57 and quantity selection receives Id 57.
                activity.product.Id = result.getData().PeriodId;
                Log.i(OneYuanPurchaseProductDetail.TAG, "now // " + String.valueOf(activity.product.Id));
            }
        }
    }

    /**
     * Mirrors LoadPurchaseDetailThread for getCurrentPeriod. Because obj is assigned before what,
     * a thrown call leaves only what set to -1, and the handler reads nothing else.
     */
    static class LoadCurrentPeriodThread extends Thread {
        final OneYuanPurchaseProductDetail activity;
        final Handler handler;
        final long productId;

        LoadCurrentPeriodThread(OneYuanPurchaseProductDetail detail, Handler resultHandler, long id) {
            activity = detail;
            handler = resultHandler;
            productId = id;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                msg.obj = activity.appContext.getCurrentPeriod(productId);
                msg.what = 0;
            } catch (Exception e) {
                msg.what = -1;
            }

            handler.sendMessage(msg);
        }
    }

    static class BrowserDownloadListener
            implements DownloadListener {
        final OneYuanPurchaseProductDetail activity;

        BrowserDownloadListener(OneYuanPurchaseProductDetail detail) {
            activity = detail;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only http and https URLs are opened; null and other schemes are ignored.
            if ((url != null) && (url.startsWith("http://") || url.startsWith("https://")))
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    static class DetailWebViewClient extends EvdedorJsBridgeWebViewClient {
        final OneYuanPurchaseProductDetail activity;

        DetailWebViewClient(OneYuanPurchaseProductDetail detail, WebView webView) {
            super(webView);
            activity = detail;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL itself.
            // EvdedorUrlUtils.handleUrl gets the first chance, then any URL that RegexUtils.isUrl
            // accepts opens on a separate web page screen, and only the remaining URLs reach the
            // bridge client's own handling.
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

    /**
     * After each page finishes loading, the screen title becomes the page's title, replacing the
     * string set in onCreate.
     */
    static class PageTitleListener
            implements EvdedorJsBridgeWebViewClient.OnPageFinishedListener {
        final OneYuanPurchaseProductDetail activity;

        PageTitleListener(OneYuanPurchaseProductDetail detail) {
            activity = detail;
        }

        @Override
        public void call(WebView view) {
            activity.setPageTitleText(view.getTitle());
        }
    }
}
