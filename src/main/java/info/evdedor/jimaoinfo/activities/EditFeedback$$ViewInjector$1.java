package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards submit taps to onSubmitClick. The debouncing base drops a second tap that arrives in
 * the same frame.
 */
class EditFeedback$$ViewInjector$1 extends DebouncingOnClickListener {
  final EditFeedback$$ViewInjector injector;
  final EditFeedback feedback;

  EditFeedback$$ViewInjector$1(EditFeedback$$ViewInjector injector, EditFeedback feedback) {
    this.injector = injector;
    this.feedback = feedback;
  }

  @Override
  public void doClick(View view) {
    feedback.onSubmitClick();
  }
}
