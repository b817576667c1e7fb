/*
 * Lets the user pay for count one-yuan units and hands the payment to the Ping++ PaymentActivity.
 * count comes from the launching intent and fills the price labels, and selecting a row sets
 * payMethod to "alipay" or "wx". confirmPay shows a progress dialog and starts a background thread
 * that asks app.rechargeOneYuan for a charge credential. The thread posts the outcome to a
 * Handler, which dismisses the dialog and either shows a toast or launches PaymentActivity with
 * request code 0. onActivityResult toasts the outcome and returns count to the caller.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.PingppLog;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.results.SingleResult;

public class OneYuanPurchasePay extends BaseActivity {
    @InjectView(R.id.jijin)
    TextView jijin;
    @InjectView(R.id.yuan)
    TextView yuan;

    @InjectView(R.id.rb_ali_pay)
    RadioButton rbAliPay;
    @InjectView(R.id.rb_wx_pay)
    RadioButton rbWeixin;

    /**
     * Stays "alipay" until a row is clicked, and is passed unchanged to rechargeOneYuan.
     */
    String payMethod = "alipay";
    /**
     * Set from the intent in onCreate, 0 if the extra is absent. The worker thread reads it, and
     * it is echoed back in the result intent.
     */
    int count = 0;

    /**
     * 根据数量刷新价格
     */
    private void refreshPrices() {
        // count is formatted into both string resources, so the labels always show the same
        // quantity.
        jijin.setText(getString(R.string.one_yuan_buy_jijin, count));
        yuan.setText(getString(R.string.one_yuan_buy_yuan, count));
    }

    /**
     * 选择支付方式
     *
     * @param v 被点击的支付方式布局
     */
    @OnClick({R.id.rlAliPay, R.id.rlWeixin})
    public void selectPayMethod(RelativeLayout v) {
        // Any view whose id is not R.id.rlAli counts as the WeChat row. Each branch checks one
        // radio button and unchecks the other.
        if (v.getId() == R.id.rlAli) {
            rbAliPay.setChecked(true);
            rbWeixin.setChecked(false);
            payMethod = "alipay";
        } else {
            rbAliPay.setChecked(false);
            rbWeixin.setChecked(true);
            payMethod = "wx";
        }
    }

    /**
     * 确认支付请求支付凭证
     */
    @OnClick(R.id.buttonConfirmPay)
    public void confirmPay() {
        ProgressDialog dialog = ProgressDialog.show(this, null, "处理中...", true);

        // The handler is created here on the UI thread, so handleMessage also runs there and may
        // touch the dialog and views.
        ChargeCredentialHandler handler = new ChargeCredentialHandler(this, dialog);
        new RequestChargeThread(this, handler).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("pay_result");

            /*
             * 处理返回值 "success" - 支付成功 "fail" - 支付失败 "cancel" - 取消支付
             * "invalid" - 未找到所选支付工具
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            // A result outside the four known values shows no toast, but the page still finishes
            // with the count.
            if ("fail".equals(result)) {
                ToastUtils.showToast(this, "在线支付失败");
            } else if ("cancel".equals(result)) {
                ToastUtils.showToast(this, "在线支付取消");
            } else if ("invalid".equals(result)) {
                ToastUtils.showToast(this, "未找到所选支付工具");
            } else if ("success".equals(result)) {
                ToastUtils.showToast(this, "下单成功，已在线支付");
            }

            // RESULT_OK and count are returned for every outcome, including fail and cancel.
            Intent it = new Intent();
            it.putExtra("count", count);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_yuan_purchase_pay);
        ButterKnife.inject(this);
        setPageTitleText(getString(R.string.one_yuan_buy_title));

        Intent it = getIntent();
        count = it.getIntExtra("count", 0);
        refreshPrices();
    }

    static class ChargeCredentialHandler extends Handler {
      final OneYuanPurchasePay pay;
      final ProgressDialog dialog;

      ChargeCredentialHandler(OneYuanPurchasePay pay, ProgressDialog dialog) {
        this.pay = pay;
        this.dialog = dialog;
      }

      @Override
      public void handleMessage(Message msg) {
        dialog.dismiss();
        // what is -1 only when rechargeOneYuan threw; 0 means obj holds the result object.
        if (msg.what == -1) {
          ToastUtils.showToast(pay, "请求失败");
        } else {
          SingleResult<ChargeCredential> r = (SingleResult<ChargeCredential>) msg.obj;
          if (!r.isSuccess()) {
            ToastUtils.showToast(pay, r.getMessage());
          } else {
            ChargeCredential data = r.getData();
            // A successful result with null data or a blank Charge string is treated as a failed
            // request.
            if (data != null && !StringUtils.isBlank(data.Charge)) {

              PingppLog.DEBUG = true;
              Intent intent = new Intent(pay, PaymentActivity.class);
              intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data.Charge);
              // Request code 0 routes the payment's return to onActivityResult.
              pay.startActivityForResult(intent, 0);
            } else {
              ToastUtils.showToast(pay, "请求失败");
            }
          }
        }
      }
    }

    static class RequestChargeThread extends Thread {
      final OneYuanPurchasePay pay;
      final Handler handler;

      RequestChargeThread(OneYuanPurchasePay pay, Handler handler) {
        this.pay = pay;
        this.handler = handler;
      }

      @Override
      public void run() {
        // obtainMessage binds the message to this handler, so sendMessage delivers it to
        // handleMessage on the UI thread.
        Message msg = handler.obtainMessage();
        try {
          // The request runs off the UI thread and reads count and payMethod as they are when the
          // thread runs.
          SingleResult<ChargeCredential> r = pay.app.rechargeOneYuan(pay.count, pay.payMethod);
          msg.what = 0;
          msg.obj = r;
        } catch (Exception e) {
          msg.what = -1;
        }
        handler.sendMessage(msg);
      }
    }
}
