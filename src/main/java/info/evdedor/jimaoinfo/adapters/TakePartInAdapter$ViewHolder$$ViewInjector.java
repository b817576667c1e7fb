/*
 * Wires the view fields of a TakePartInAdapter.ViewHolder to children of a row view, and releases
 * them again. ButterKnife.inject(this, view) in the holder's constructor reaches inject, which
 * looks up each child by its numeric id and writes it straight into the matching holder field.
 * reset nulls the same eighteen fields. A field added to the holder needs both a lookup here and a
 * null in reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The bound on T lets this injector fill a ViewHolder or any subclass of it. Because it assigns
 * the fields directly, they must stay visible within the package rather than private.
 */
public class TakePartInAdapter$ViewHolder$$ViewInjector<T extends TakePartInAdapter.ViewHolder> implements Injector<T> {
  /**
   * source is what the Finder searches, here the row view given to ButterKnife.inject. Each lookup
   * is independent, so their order carries no meaning.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView fails at once, quoting the field description,
    // when source has no child with that id. The found view then becomes the field's declared
    // type, so a widget of the wrong class also fails during inject rather than at first use.
    view = finder.findRequiredView(source, 2131624373, "field 'logo'");
    target.logo = finder.castView(view, 2131624373, "field 'logo'");
    view = finder.findRequiredView(source, 2131624055, "field 'productName'");
    target.productName = finder.castView(view, 2131624055, "field 'productName'");
    view = finder.findRequiredView(source, 2131624220, "field 'number'");
    target.number = finder.castView(view, 2131624220, "field 'number'");
    view = finder.findRequiredView(source, 2131624056, "field 'takeCount'");
    target.takeCount = finder.castView(view, 2131624056, "field 'takeCount'");
    view = finder.findRequiredView(source, 2131624381, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624381, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131624382, "field 'need'");
    target.need = finder.castView(view, 2131624382, "field 'need'");
    view = finder.findRequiredView(source, 2131624383, "field 'rest'");
    target.rest = finder.castView(view, 2131624383, "field 'rest'");
    view = finder.findRequiredView(source, 2131624384, "field 'buy'");
    target.buy = finder.castView(view, 2131624384, "field 'buy'");
    view = finder.findRequiredView(source, 2131624376, "field 'winner'");
    target.winner = finder.castView(view, 2131624376, "field 'winner'");
    view = finder.findRequiredView(source, 2131624377, "field 'winCount'");
    target.winCount = finder.castView(view, 2131624377, "field 'winCount'");
    view = finder.findRequiredView(source, 2131624378, "field 'luckyCode'");
    target.luckyCode = finder.castView(view, 2131624378, "field 'luckyCode'");
    view = finder.findRequiredView(source, 2131624380, "field 'llProgress'");
    target.llProgress = finder.castView(view, 2131624380, "field 'llProgress'");
    view = finder.findRequiredView(source, 2131624375, "field 'llWinner'");
    target.llWinner = finder.castView(view, 2131624375, "field 'llWinner'");
    view = finder.findRequiredView(source, 2131624385, "field 'rlWinner'");
    target.rlWinner = finder.castView(view, 2131624385, "field 'rlWinner'");
    view = finder.findRequiredView(source, 2131624386, "field 'isLottery'");
    target.isLottery = finder.castView(view, 2131624386, "field 'isLottery'");
    view = finder.findRequiredView(source, 2131624387, "field 'llWinnerStatus'");
    target.llWinnerStatus = finder.castView(view, 2131624387, "field 'llWinnerStatus'");
    view = finder.findRequiredView(source, 2131624057, "field 'tvStatusStr'");
    target.tvStatusStr = finder.castView(view, 2131624057, "field 'tvStatusStr'");
    view = finder.findRequiredView(source, 2131624379, "field 'llNumber'");
    target.llNumber = finder.castView(view, 2131624379, "field 'llNumber'");
  }

  /**
   * Clears every reference inject set, so the holder stops pointing at the row's views; it needs
   * no source because it does no lookups.
   */
  @Override public void reset(T target) {
    target.logo = null;
    target.productName = null;
    target.number = null;
    target.takeCount = null;
    target.progressBar = null;
    target.need = null;
    target.rest = null;
    target.buy = null;
    target.winner = null;
    target.winCount = null;
    target.luckyCode = null;
    target.llProgress = null;
    target.llWinner = null;
    target.rlWinner = null;
    target.isLottery = null;
    target.llWinnerStatus = null;
    target.tvStatusStr = null;
    target.llNumber = null;
  }
}
