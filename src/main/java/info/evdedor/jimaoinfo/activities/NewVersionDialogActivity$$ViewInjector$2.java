package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionDialogActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final NewVersionDialogActivity$$ViewInjector injector;
  final NewVersionDialogActivity target;

  NewVersionDialogActivity$$ViewInjector$2(NewVersionDialogActivity$$ViewInjector injector, NewVersionDialogActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.starDownload();
  }
}
