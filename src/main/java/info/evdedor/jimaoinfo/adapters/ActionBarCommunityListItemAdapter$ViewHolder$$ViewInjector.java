/*
 * Binds and unbinds the community row holder's single view: inject looks up ctv_community in the
 * source and casts it into ctv, and reset sets ctv back to null.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import info.evdedor.jimaoinfo.R;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

public class ActionBarCommunityListItemAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<ActionBarCommunityListItemAdapter$ViewHolder>
{
  @Override
  public void inject(ButterKnife.Finder finder, final ActionBarCommunityListItemAdapter$ViewHolder target, Object source) {
    // findRequiredView throws if the id is absent from the source.
    target.ctv = ((CheckedTextView)finder.castView((View)finder.findRequiredView(source, R.id.ctv_community, "field 'ctv'"), R.id.ctv_community, "field 'ctv'"));
  }

  @Override
  public void reset(ActionBarCommunityListItemAdapter$ViewHolder target)
  {
    target.ctv = null;
  }
}
