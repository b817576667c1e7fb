package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;
import info.evdedor.sdk.models.PurchaseProductModel;

public class OneYuanPurchaseProductDetail extends BaseActivity {

    static final String TAG = OneYuanPurchaseProductDetail.class.getSimpleName();

    AppContext appContext;

    @InjectView(R.id.webView)
    ProgressWebView webView;

    @InjectView(R.id.btConfirm)
    Button btConfirm;

    @InjectView(R.id.next)
    LinearLayout next;

    @InjectView(R.id.current)
    LinearLayout current;

    PurchaseProductModel product;

    @OnClick(R.id.btConfirm)
    public void onConfirmClick() {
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
        product = (PurchaseProductModel)getIntent().getSerializableExtra("purchaseProductModel");
    }

    @Override
    protected void onResume() {
        super.onResume();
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

        final ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", false);
        Log.i(TAG, "in get");
        Handler handler = new OneYuanPurchaseProductDetail$3(this, dialog);

        new OneYuanPurchaseProductDetail$4(this, handler, periodId).start();
    }


    private void loadDetail()
    {
        final  ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", true);
        next.setVisibility(android.view.View.GONE);
        current.setVisibility(android.view.View.VISIBLE);
        Handler handler = new OneYuanPurchaseProductDetail$1(this, dialog);

        new OneYuanPurchaseProductDetail$2(this, handler).start();

    }


    /**
     * 初始化webView控件
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new OneYuanPurchaseProductDetail$5(this));
        try
        {
            EvdedorJsBridgeWebViewClient client = new OneYuanPurchaseProductDetail$6(this, webView);

            client.setOnPageFinishedListener(new OneYuanPurchaseProductDetail$7(this));
            webView.setWebViewClient(client);

            webView.loadUrl(AppConfig.BASE_URL + "/yiyuangou/ProductStage?id=" + product.Id, appContext.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
