package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OneYuanPurchasePay$$ViewInjector<T extends OneYuanPurchasePay> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    target.jijin = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624239, "field 'jijin'"), 2131624239, "field 'jijin'");
    target.yuan = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624240, "field 'yuan'"), 2131624240, "field 'yuan'");
    target.rbAliPay = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131624246, "field 'rbAliPay'"), 2131624246, "field 'rbAliPay'");
    target.rbWeixin = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131624251, "field 'rbWeixin'"), 2131624251, "field 'rbWeixin'");
    ((View)finder.findRequiredView(source, 2131624242, "method 'selectPayMethod'")).setOnClickListener(new OneYuanPurchasePay$$ViewInjector$1(this, target, finder));
    ((View)finder.findRequiredView(source, 2131624247, "method 'selectPayMethod'")).setOnClickListener(new OneYuanPurchasePay$$ViewInjector$2(this, target, finder));
    ((View)finder.findRequiredView(source, 2131624252, "method 'confirmPay'")).setOnClickListener(new OneYuanPurchasePay$$ViewInjector$3(this, target));
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.jijin = null;
    target.yuan = null;
    target.rbAliPay = null;
    target.rbWeixin = null;
  }
}
