/*
 * Shows an order's product with its computed price, lets the user choose between the "alipay" and
 * "wx" channels, and starts an online payment. Tapping pay fetches a charge credential on a worker
 * thread; a Handler on the UI thread receives it and either shows a toast or launches the payment
 * SDK's PaymentActivity. onActivityResult maps the SDK's pay_result to a success or failure screen
 * and closes this one. The product and order come from intent extras read in onCreate, and
 * bindProduct and pay depend on them.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.PingppLog;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.results.SingleResult;

import java.text.DecimalFormat;

public class OrderPay extends BaseActivity{

    @InjectView(R.id.ivLogo)
    ImageView ivLogo;

    @InjectView(R.id.tvRmbPrice)
    TextView tvRmbPrice;
    @InjectView(R.id.tvProductName)
    TextView tvProductName;

    @InjectView(R.id.rbAliPay)
    RadioButton rbAliPay;

    @InjectView(R.id.rbWeixin)
    RadioButton rbWeixin;

    @InjectView(R.id.rlAli)
    RelativeLayout rlAli;

    @InjectView(R.id.rlWeixin)
    RelativeLayout rlWeixin;

    /**
     * Both are set from intent extras in onCreate and are required non-null by bindProduct and
     * pay.
     */
    Product product;
    Order order ;

    /**
     * Channel code sent with the credential request; it stays "alipay" until the user taps the
     * other row.
     */
    String payMethod="alipay";

    private void bindProduct() {
        tvProductName.setText(product.Name);
        if (!StringUtils.isBlank(product.LogoP40))
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.LogoP40), ivLogo);

        // Price is the unit RMB price times the order's amount, e.g. 12.5 × 3 = 37.5, which the
        // "0.00" pattern renders as "￥37.50".
        double price=product.CombinationRMB* order.ExchangeAmount;
        DecimalFormat df = new DecimalFormat("0.00");
        tvRmbPrice.setText("￥"+df.format( price ));
    }

    @OnClick({R.id.rlAli,R.id.rlWeixin})
    public void selectPayMethod(RelativeLayout rl) {
        // Only the two rows are wired here, so any id other than rlAli is treated as the "wx" row.
        if (rl.getId()==R.id.rlAli){
            rbAliPay.setChecked(true);
            rbWeixin.setChecked(false);
            payMethod="alipay";
        }else{
            rbAliPay.setChecked(false);
            rbWeixin.setChecked(true);
            payMethod="wx";
        }
    }

    @OnClick(R.id.btnPay)
    public void pay() {
        // The indeterminate progress dialog stays up until the handler dismisses it, which happens
        // on every outcome.
        final ProgressDialog dialog = ProgressDialog.show(
                OrderPay.this, null, "处理中", true);

        // Created on the UI thread during a click, this Handler is bound to the main looper, so
        // handleMessage can touch views and start activities.
        final Handler softHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                // what -1 is set by the worker thread when the request threw, and obj is then left
                // empty.
                if (msg.what == -1) {
                    ToastUtils.showToast(OrderPay.this, "请求失败");
                } else {
                    // When what is not -1, the worker has stored the request result in obj.
                    SingleResult<ChargeCredential> httpResult = (SingleResult<ChargeCredential>) msg.obj;
                    if (!httpResult.isSuccess()) {
                        ToastUtils.showToast(OrderPay.this, httpResult.getMessage());
                    } else {
                        ChargeCredential credential=httpResult.getData();
                        // A success result whose credential is missing or whose charge is blank is
                        // treated as a request failure.
                        if (credential==null||StringUtils.isBlank(credential.Charge))
                            ToastUtils.showToast(OrderPay.this, "请求失败");
                        else {
                            PingppLog.DEBUG = true;
                            Intent intent = new Intent(OrderPay.this,PaymentActivity.class);
                            // The charge string goes to the payment activity under its extra key;
                            // request code 0 is the one onActivityResult matches.
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", credential.Charge);
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            }
        };

        // Request the charge off the UI thread; the handler receives the result
        new Thread() {
            public void run() {
                // Obtaining the message from softHandler targets it at that handler, so
                // sendMessage delivers it to the UI thread.
                Message msg = softHandler.obtainMessage();
                try {
                    // payMethod is read when the thread runs, so it reflects the row chosen before
                    // the tap on pay.
                    SingleResult<ChargeCredential> httpResult=app.getCredential(payMethod,order.Id);
                    msg.what = 0;
                    msg.obj = httpResult;
                } catch (Exception e) {
                    // Any exception, network or otherwise, is reported the same way as what -1.
                    msg.what = -1;
                }
                softHandler.sendMessage(msg);
            }
        }.start();
    }

    // Result of the payment activity started in pay()
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored, and the screen stays open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            // "fail", "cancel" and "invalid" open the failure screen with a reason, and "success"
            // opens the success screen; any other value opens nothing.
            if (("fail").equals(result)) {
                UIHelper.openOrderResultFail(OrderPay.this,product,order,"在线支付失败");
            } else if (("cancel").equals(result)) {
                UIHelper.openOrderResultFail(OrderPay.this,product,order,"在线支付取消");
            } else if (("invalid").equals(result)) {
                UIHelper.openOrderResultFail(OrderPay.this,product,order,"未找到所选支付工具");
            } else if (("success").equals(result)) {
                UIHelper.openOrderResultSuccess(OrderPay.this,order,"下单成功，已在线支付");
            }

            // Finishing for every OK result means Back does not return to this payment page.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before injection so the bound views can be found.
        setContentView(R.layout.activity_order_pay);

        ButterKnife.inject(this);
        setPageTitleText("支付订单");

        Intent intent = getIntent();
        // Both extras must be present, since bindProduct dereferences product and order at once.
        product = (Product)intent.getSerializableExtra("product");
        order = (Order)intent.getSerializableExtra("order");
        bindProduct();
    }
}
