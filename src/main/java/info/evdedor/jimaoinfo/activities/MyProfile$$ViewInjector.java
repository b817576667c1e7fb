/*
 * Binds MyProfile's four view fields and six click handlers to a view hierarchy through
 * ButterKnife's Finder, after the BaseActivity injector has bound the inherited members. inject
 * looks up each required view by its numeric id and casts it into the matching field. For six
 * further ids it installs a DebouncingOnClickListener that forwards the tap to a MyProfile method.
 * reset calls the base reset and then nulls the four fields. It leaves the click listeners in
 * place.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class MyProfile$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.MyProfile> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // The base injector runs first, so inherited fields are already bound before MyProfile's own
    // views are looked up.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when no view has this id, and the quoted description names the member
    // in that error; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131624135, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, 2131624135, "field 'ivAvatar'");
    view = finder.findRequiredView(source, 2131624136, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, 2131624136, "field 'tvNickName'");
    view = finder.findRequiredView(source, 2131624658, "field 'llOk'");
    target.llOk = finder.castView(view, 2131624658, "field 'llOk'");
    view = finder.findRequiredView(source, 2131624174, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, 2131624174, "field 'tvPoint'");
    view = finder.findRequiredView(source, 2131624654, "method 'updateNickName'");
    // Each listener captures the final target and calls its method on tap; the debouncing base
    // class drops extra taps that arrive while a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.updateNickName();
      }
    });
    view = finder.findRequiredView(source, 2131624659, "method 'doneCompleteProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doneCompleteProfile();
      }
    });
    view = finder.findRequiredView(source, 2131624652, "method 'showServiceRanges'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showServiceRanges();
      }
    });
    view = finder.findRequiredView(source, 2131624656, "method 'addressManagerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addressManagerClick();
      }
    });
    view = finder.findRequiredView(source, 2131624657, "method 'evdedorOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.evdedorOnClick();
      }
    });
    view = finder.findRequiredView(source, 2131624655, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.message();
      }
    });
  }

  /**
   * Only the four fields are cleared, after the base reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivAvatar = null;
    target.tvNickName = null;
    target.llOk = null;
    target.tvPoint = null;
  }
}
