package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneYuanPurchasePay$$ViewInjector$3 extends DebouncingOnClickListener {
  final OneYuanPurchasePay$$ViewInjector injector;
  final OneYuanPurchasePay target;

  OneYuanPurchasePay$$ViewInjector$3(OneYuanPurchasePay$$ViewInjector injector, OneYuanPurchasePay target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.confirmPay();
  }
}
