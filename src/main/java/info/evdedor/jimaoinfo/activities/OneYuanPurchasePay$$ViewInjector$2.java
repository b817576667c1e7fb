package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class OneYuanPurchasePay$$ViewInjector$2 extends DebouncingOnClickListener {
  final OneYuanPurchasePay$$ViewInjector injector;
  final OneYuanPurchasePay target;
  final ButterKnife.Finder finder;

  OneYuanPurchasePay$$ViewInjector$2(OneYuanPurchasePay$$ViewInjector injector, OneYuanPurchasePay target, ButterKnife.Finder finder) {
    this.injector = injector;
    this.target = target;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
    this.target.selectPayMethod((RelativeLayout)this.finder.castParam(view, "doClick", 0, "selectPayMethod", 0));
  }
}
