package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewVersionDialogActivity$$ViewInjector<T extends NewVersionDialogActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvVersionInfo = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624233, "field 'tvVersionInfo'"), 2131624233, "field 'tvVersionInfo'");
    ((View)finder.findRequiredView(source, 2131624234, "method 'cancel'")).setOnClickListener(new NewVersionDialogActivity$$ViewInjector$1(this, target));
    ((View)finder.findRequiredView(source, 2131624235, "method 'starDownload'")).setOnClickListener(new NewVersionDialogActivity$$ViewInjector$2(this, target));
  }

  @Override
  public void reset(T target) {
    target.tvVersionInfo = null;
  }
}
