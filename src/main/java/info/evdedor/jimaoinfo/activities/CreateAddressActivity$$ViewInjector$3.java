package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards back-button taps to onBackClick. The debouncing base drops a second tap that arrives in
 * the same frame.
 */
class CreateAddressActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final CreateAddressActivity$$ViewInjector injector;
  final CreateAddressActivity activity;

  CreateAddressActivity$$ViewInjector$3(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBackClick();
  }
}
