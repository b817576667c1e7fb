/*
 * Binds OneYuanPurchasePay's two price text views and two radio buttons after the BaseActivity
 * injector has bound the inherited views, then attaches three click listeners. The two pay-method
 * rows both route to selectPayMethod, passing the clicked view cast to RelativeLayout. The confirm
 * button routes to confirmPay. reset clears the four fields after the base fields; the listeners
 * stay on their views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OneYuanPurchasePay$$ViewInjector<T extends OneYuanPurchasePay> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    target.jijin = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624239, "field 'jijin'"), 2131624239, "field 'jijin'");
    target.yuan = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624240, "field 'yuan'"), 2131624240, "field 'yuan'");
    target.rbAliPay = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131624246, "field 'rbAliPay'"), 2131624246, "field 'rbAliPay'");
    target.rbWeixin = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131624251, "field 'rbWeixin'"), 2131624251, "field 'rbWeixin'");
    ((View)finder.findRequiredView(source, 2131624242, "method 'selectPayMethod'")).setOnClickListener(new AliSelectPayMethodClickListener(this, target, finder));
    ((View)finder.findRequiredView(source, 2131624247, "method 'selectPayMethod'")).setOnClickListener(new WeixinSelectPayMethodClickListener(this, target, finder));
    ((View)finder.findRequiredView(source, 2131624252, "method 'confirmPay'")).setOnClickListener(new ConfirmPayClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.jijin = null;
    target.yuan = null;
    target.rbAliPay = null;
    target.rbWeixin = null;
  }

  static class AliSelectPayMethodClickListener extends DebouncingOnClickListener {
    final OneYuanPurchasePay$$ViewInjector injector;
    final OneYuanPurchasePay target;
    /**
     * The finder is kept so the clicked View can be cast to the method's parameter type at click
     * time.
     */
    final ButterKnife.Finder finder;

    AliSelectPayMethodClickListener(OneYuanPurchasePay$$ViewInjector injector, OneYuanPurchasePay target, ButterKnife.Finder finder) {
      this.injector = injector;
      this.target = target;
      this.finder = finder;
    }

    @Override
    public void doClick(View view) {
      // castParam checks that the clicked view is a RelativeLayout. If it is not, the error it
      // raises names doClick and selectPayMethod.
      this.target.selectPayMethod((RelativeLayout)this.finder.castParam(view, "doClick", 0, "selectPayMethod", 0));
    }
  }

  static class WeixinSelectPayMethodClickListener extends DebouncingOnClickListener {
    final OneYuanPurchasePay$$ViewInjector injector;
    final OneYuanPurchasePay target;
    final ButterKnife.Finder finder;

    WeixinSelectPayMethodClickListener(OneYuanPurchasePay$$ViewInjector injector, OneYuanPurchasePay target, ButterKnife.Finder finder) {
      this.injector = injector;
      this.target = target;
      this.finder = finder;
    }

    @Override
    public void doClick(View view) {
      // Same as the Ali listener; only the view it is attached to differs.
      this.target.selectPayMethod((RelativeLayout)this.finder.castParam(view, "doClick", 0, "selectPayMethod", 0));
    }
  }

  /**
   * Debounced like the others, so a quick double tap does not start two charge requests.
   */
  static class ConfirmPayClickListener extends DebouncingOnClickListener {
    final OneYuanPurchasePay$$ViewInjector injector;
    final OneYuanPurchasePay target;

    ConfirmPayClickListener(OneYuanPurchasePay$$ViewInjector injector, OneYuanPurchasePay target) {
      this.injector = injector;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.confirmPay();
    }
  }
}
