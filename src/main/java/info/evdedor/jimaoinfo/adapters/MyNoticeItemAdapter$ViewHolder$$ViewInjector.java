/*
 * Binds the five views of a notice row holder by numeric view id. Each view must be found under
 * the source and is cast to the holder field's type, and the quoted field name goes into the error
 * text if either step fails. reset clears the same fields.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class MyNoticeItemAdapter$ViewHolder$$ViewInjector<T extends MyNoticeItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only these numeric ids are used here, so they must stay in step with the ids on the holder's
    // @InjectView annotations.
    view = finder.findRequiredView(source, 2131624803, "field 'llNotice'");
    target.llNotice = finder.castView(view, 2131624803, "field 'llNotice'");
    view = finder.findRequiredView(source, 2131624804, "field 'ivIsRead'");
    target.ivIsRead = finder.castView(view, 2131624804, "field 'ivIsRead'");
    view = finder.findRequiredView(source, 2131624805, "field 'tvNoticeContent'");
    target.tvNoticeContent = finder.castView(view, 2131624805, "field 'tvNoticeContent'");
    view = finder.findRequiredView(source, 2131624806, "field 'tvNoticeTime'");
    target.tvNoticeTime = finder.castView(view, 2131624806, "field 'tvNoticeTime'");
    view = finder.findRequiredView(source, 2131624653, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, 2131624653, "field 'ivArrow'");
  }

  @Override public void reset(T target) {
    target.llNotice = null;
    target.ivIsRead = null;
    target.tvNoticeContent = null;
    target.tvNoticeTime = null;
    target.ivArrow = null;
  }
}
