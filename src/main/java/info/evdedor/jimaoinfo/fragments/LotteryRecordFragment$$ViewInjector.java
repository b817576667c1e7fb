/*
 * Binds the lottery record list, its swipe-refresh container and the text view above them into the
 * fragment by id. reset nulls all three fields. Any missing id throws in findRequiredView, and its
 * quoted field name shows which binding failed.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the record list, its swipe-refresh holder and the text above them.
 */
public class LotteryRecordFragment$$ViewInjector<T extends LotteryRecordFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipe_view, "field 'swipeView'");
    target.swipeView = finder.castView(view, R.id.swipe_view, "field 'swipeView'");
    view = finder.findRequiredView(source, R.id.tv_re, "field 'tvRe'");
    target.tvRe = finder.castView(view, R.id.tv_re, "field 'tvRe'");
  }

  /**
   * Clears the same three fields inject set, so the fragment drops its references to the views.
   */
  @Override public void reset(T target) {
    target.lv = null;
    target.swipeView = null;
    target.tvRe = null;
  }
}
