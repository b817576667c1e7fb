package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards save-button taps to onSaveClick. The debouncing base drops a second tap that arrives in
 * the same frame.
 */
class CreateAddressActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final CreateAddressActivity$$ViewInjector injector;
  final CreateAddressActivity activity;

  CreateAddressActivity$$ViewInjector$1(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSaveClick();
  }
}
