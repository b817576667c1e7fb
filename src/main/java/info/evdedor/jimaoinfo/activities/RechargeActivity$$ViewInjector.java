/*
 * Fills the recharge screen's fields after the base screen's, wires the two pay-method rows and
 * the pay button to the target's methods, and nulls the fields again in reset. The rows and the
 * pay button are only given listeners and are never stored in fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the amount choices and pay-method buttons; both pay-method rows go to selectPayMethod
 * with the row that was clicked.
 */
public class RechargeActivity$$ViewInjector<T extends RechargeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The five fixed amounts and the custom amount field go into fields whose names differ from
    // their ids; for example, rbTwenty is stored in twenty.
    view = finder.findRequiredView(source, R.id.rbTwenty, "field 'twenty'");
    target.twenty = finder.castView(view, R.id.rbTwenty, "field 'twenty'");
    view = finder.findRequiredView(source, R.id.rbFifty, "field 'fifty'");
    target.fifty = finder.castView(view, R.id.rbFifty, "field 'fifty'");
    view = finder.findRequiredView(source, R.id.rbHundred, "field 'hundred'");
    target.hundred = finder.castView(view, R.id.rbHundred, "field 'hundred'");
    view = finder.findRequiredView(source, R.id.rbThreeHundred, "field 'threeHundred'");
    target.threeHundred = finder.castView(view, R.id.rbThreeHundred, "field 'threeHundred'");
    view = finder.findRequiredView(source, R.id.rbFiveHundred, "field 'fiveHundred'");
    target.fiveHundred = finder.castView(view, R.id.rbFiveHundred, "field 'fiveHundred'");
    view = finder.findRequiredView(source, R.id.edtCustom, "field 'custom'");
    target.custom = finder.castView(view, R.id.edtCustom, "field 'custom'");
    // The two pay-method radio buttons are stored as well, separately from the clickable rows that
    // hold them.
    view = finder.findRequiredView(source, R.id.rbAliPay, "field 'rbAliPay'");
    target.rbAliPay = finder.castView(view, R.id.rbAliPay, "field 'rbAliPay'");
    view = finder.findRequiredView(source, R.id.rbWeixin, "field 'rbWeixin'");
    target.rbWeixin = finder.castView(view, R.id.rbWeixin, "field 'rbWeixin'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "method 'selectPayMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to RelativeLayout for selectPayMethod's first
          // parameter. The extra arguments name the listener method, the argument positions and
          // the target method, and they are used in the error if the cast fails.
          target.selectPayMethod(finder.<RelativeLayout>castParam(p0, "doClick", 0, "selectPayMethod", 0));
        }
      });
    // This row uses the same method as the Alipay row, so only the view passed in tells which row
    // was tapped.
    view = finder.findRequiredView(source, R.id.rlWeixin, "method 'selectPayMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectPayMethod(finder.<RelativeLayout>castParam(p0, "doClick", 0, "selectPayMethod", 0));
        }
      });
    // onPay takes no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.btnPay, "method 'onPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPay();
        }
      });
  }

  @Override public void reset(T target) {
    // Only fields are cleared; the listeners stay attached to the views.
    super.reset(target);

    target.twenty = null;
    target.fifty = null;
    target.hundred = null;
    target.threeHundred = null;
    target.fiveHundred = null;
    target.custom = null;
    target.rbAliPay = null;
    target.rbWeixin = null;
  }
}
