package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.results.SingleResult;

class OneYuanPurchasePay$2 extends Thread {
  final OneYuanPurchasePay pay;
  final Handler handler;

  OneYuanPurchasePay$2(OneYuanPurchasePay pay, Handler handler) {
    this.pay = pay;
    this.handler = handler;
  }

  @Override
  public void run() {
    Message msg = handler.obtainMessage();
    try {
      SingleResult<ChargeCredential> r = pay.app.rechargeOneYuan(pay.count, pay.payMethod);
      msg.what = 0;
      msg.obj = r;
    } catch (Exception e) {
      msg.what = -1;
    }
    handler.sendMessage(msg);
  }
}
