/*
 * Shows a failed or cancelled payment with the product, its computed price and a reason message,
 * all from intent extras. The user can open a points-record page or retry payment, and either
 * choice closes this screen. The price is computed the same way as on the payment screen.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.Product;

import java.text.DecimalFormat;

public class OrderResultFail extends BaseActivity{

    @InjectView(R.id.ivLogo)
    ImageView ivLogo;
    @InjectView(R.id.tvRmbPrice)
    TextView tvRmbPrice;

    @InjectView(R.id.tvProductName)
    TextView tvProductName;

    @InjectView(R.id.tvMessage)
    TextView tvMessage;

    Product product;
    Order order ;
    /**
     * Reason text set by the caller, shown below the product details.
     */
    String message;

    private void bindProduct() {
        tvProductName.setText(product.Name);
        if (!StringUtils.isBlank(product.LogoP40))
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.LogoP40), ivLogo);

        // Same price rule as the payment screen: unit RMB price times amount, formatted with two
        // decimals, so 2 × 4.25 shows "￥8.50".
        double price=product.CombinationRMB* order.ExchangeAmount;
        DecimalFormat df = new DecimalFormat("0.00");
        tvRmbPrice.setText("￥"+df.format( price ));
        tvMessage.setText(message);
    }


    @OnClick(R.id.btnPointList)
    public void showPointList() {
        // The page address is the configured base URL plus a fixed path; the screen then finishes,
        // so Back skips it.
        UIHelper.openPointRecordBrowser(this,AppConfig.BASE_URL + "/Point/PointRecordIndex");
        finish();
    }

    @OnClick(R.id.btnRepay)
    public void repay() {
        // Retry reopens the payment screen with the same order and product, and finishing this
        // screen keeps failed attempts from stacking.
        UIHelper.openOrderPay(this,order,product);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result_fail);

        ButterKnife.inject(this);
        setPageTitleText("消息提示");

        // product and order must be present before bindProduct runs; message may be missing, which
        // leaves the text view empty.
        Intent intent = getIntent();
        product = (Product)intent.getSerializableExtra("product");
        order = (Order)intent.getSerializableExtra("order");
        message = intent.getStringExtra("message");
        bindProduct();
    }
}
