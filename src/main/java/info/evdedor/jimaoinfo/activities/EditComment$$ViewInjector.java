/*
 * Binds EditComment's views: inject looks up each required id in source, casts it into the
 * matching field and wires btnAddPic to addPicture, while reset nulls the same four fields. Both
 * call the BaseActivity injector first, so its bindings are in place before these.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class EditComment$$ViewInjector<T extends EditComment> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field it was looked
    // up for.
    view = finder.findRequiredView(source, R.id.rbStars, "field 'rbStars'");
    target.rbStars = finder.castView(view, R.id.rbStars, "field 'rbStars'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.llPics, "field 'llPics'");
    target.llPics = finder.castView(view, R.id.llPics, "field 'llPics'");
    view = finder.findRequiredView(source, R.id.btnAddPic, "method 'addPicture'");
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so a double tap
    // does not call addPicture twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addPicture();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rbStars = null;
    target.etComment = null;
    target.cbCheck = null;
    target.llPics = null;
  }
}
