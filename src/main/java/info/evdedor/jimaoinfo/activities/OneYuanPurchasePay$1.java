package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.PingppLog;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.results.SingleResult;

class OneYuanPurchasePay$1 extends Handler {
  final OneYuanPurchasePay pay;
  final ProgressDialog dialog;

  OneYuanPurchasePay$1(OneYuanPurchasePay pay, ProgressDialog dialog) {
    this.pay = pay;
    this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
    dialog.dismiss();
    if (msg.what == -1) {
      ToastUtils.showToast(pay, "请求失败");
    } else {
      SingleResult<ChargeCredential> r = (SingleResult<ChargeCredential>) msg.obj;
      if (!r.isSuccess()) {
        ToastUtils.showToast(pay, r.getMessage());
      } else {
        ChargeCredential data = r.getData();
        if (data != null && !StringUtils.isBlank(data.Charge)) {

          PingppLog.DEBUG = true;
          Intent intent = new Intent(pay, PaymentActivity.class);
          intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data.Charge);
          pay.startActivityForResult(intent, 0);
        } else {
          ToastUtils.showToast(pay, "请求失败");
        }
      }
    }
  }
}
