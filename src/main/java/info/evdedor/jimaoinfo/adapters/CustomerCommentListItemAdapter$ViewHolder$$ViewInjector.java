/*
 * Binds the six view fields of a comment row holder to views found in an inflated row, and clears
 * them again. Each pair of calls looks a view up by numeric id and casts it into the holder's
 * field; the quoted field name is used only in the message raised when a view is missing.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CustomerCommentListItemAdapter$ViewHolder$$ViewInjector<T extends CustomerCommentListItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout without any one of these views fails here at inject time rather than later in
    // getView.
    view = finder.findRequiredView(source, 2131624468, "field 'nickname'");
    target.nickname = finder.castView(view, 2131624468, "field 'nickname'");
    view = finder.findRequiredView(source, 2131624469, "field 'commentDate'");
    target.commentDate = finder.castView(view, 2131624469, "field 'commentDate'");
    view = finder.findRequiredView(source, 2131624443, "field 'level'");
    target.level = finder.castView(view, 2131624443, "field 'level'");
    view = finder.findRequiredView(source, 2131624470, "field 'content'");
    target.content = finder.castView(view, 2131624470, "field 'content'");
    view = finder.findRequiredView(source, 2131624166, "field 'llPics'");
    target.llPics = finder.castView(view, 2131624166, "field 'llPics'");
    view = finder.findRequiredView(source, 2131624471, "field 'tvShopReplyContent'");
    target.tvShopReplyContent = finder.castView(view, 2131624471, "field 'tvShopReplyContent'");
  }

  /**
   * Nulls every field so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.nickname = null;
    target.commentDate = null;
    target.level = null;
    target.content = null;
    target.llPics = null;
    target.tvShopReplyContent = null;
  }
}
