package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards delete-button taps to onDeleteClick. The debouncing base drops a second tap that
 * arrives in the same frame.
 */
class CreateAddressActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final CreateAddressActivity$$ViewInjector injector;
  final CreateAddressActivity activity;

  CreateAddressActivity$$ViewInjector$2(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onDeleteClick();
  }
}
