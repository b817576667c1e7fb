package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SystemNoticeList$$ViewInjector {
  public static void inject(Finder finder, final info.evdedor.jimaoinfo.activities.SystemNoticeList target, Object source) {
    // The base activity's fields are bound first, then this class's own.
    info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws if the layout lacks this id, so both views must exist in the content
    // layout.
    view = finder.findRequiredView(source, 2131492968, "field 'indicator'");
    target.indicator = (com.viewpagerindicator.TabPageIndicator) view;
    view = finder.findRequiredView(source, 2131492970, "field 'pager'");
    target.pager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(info.evdedor.jimaoinfo.activities.SystemNoticeList target) {
    // Fields are cleared so the target stops holding view references.
    info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector.reset(target);
    target.indicator = null;
    target.pager = null;
  }
}
