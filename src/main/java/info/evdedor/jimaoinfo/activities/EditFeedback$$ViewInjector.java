/*
 * Binds EditFeedback's two text inputs and its submit button after the base injector has run. Each
 * input is a required view cast to EditText. The submit view gets a SubmitClickListener that
 * forwards debounced clicks to onSubmitClick. The button is not stored in a field, so reset clears
 * only the two inputs after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class EditFeedback$$ViewInjector<T extends EditFeedback> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(Finder finder, T feedback, Object source) {
    super.inject(finder, feedback, source);
    feedback.etContent = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624144, "field 'etContent'"), 2131624144, "field 'etContent'"));
    feedback.etMobile = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624145, "field 'etMobile'"), 2131624145, "field 'etMobile'"));
    ((View)finder.findRequiredView(source, 2131624195, "method 'onClick'")).setOnClickListener(new SubmitClickListener(this, feedback));
  }

  @Override
  public void reset(T feedback) {
    super.reset(feedback);
    feedback.etContent = null;
    feedback.etMobile = null;
  }

  static class SubmitClickListener extends DebouncingOnClickListener {
    final EditFeedback$$ViewInjector injector;
    final EditFeedback feedback;

    SubmitClickListener(EditFeedback$$ViewInjector injector, EditFeedback feedback) {
      this.injector = injector;
      this.feedback = feedback;
    }

    @Override
    public void doClick(View view) {
      feedback.onSubmitClick();
    }
  }
}
