/*
 * Looks up the activity's views in a source by resource id, stores them in the target's fields and
 * connects three views' clicks to target methods. inject must run before the target touches any of
 * these fields, and reset later clears them. Each lookup is required, so a layout without one of
 * the ids makes the finder raise an error carrying the description string.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * T can be SelectQuantityActivity or a subclass, so the same injector serves both.
 */
public class SelectQuantityActivity$$ViewInjector<T extends SelectQuantityActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is found and then cast to its declared type under the same id. countEdit gets
     * both a field and a click handler, while closeBtn and takePartIn only get click handlers.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addBtn, "field 'add'");
        target.add = finder.castView(view, R.id.addBtn, "field 'add'");
        view = finder.findRequiredView(source, R.id.countEdit, "field 'currentCountView' and method 'onCurrentClick'");
        target.currentCountView = finder.castView(view, R.id.countEdit, "field 'currentCountView'");
        // The debouncing listener drops a second click that arrives in quick succession, so a fast
        // double tap calls the target method once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onCurrentClick();
            }
          });
        view = finder.findRequiredView(source, R.id.balance, "field 'currentBalance'");
        target.currentBalance = finder.castView(view, R.id.balance, "field 'currentBalance'");
        view = finder.findRequiredView(source, R.id.subBtn, "field 'min'");
        target.min = finder.castView(view, R.id.subBtn, "field 'min'");
        view = finder.findRequiredView(source, R.id.first, "field 'first'");
        target.first = finder.castView(view, R.id.first, "field 'first'");
        view = finder.findRequiredView(source, R.id.second, "field 'second'");
        target.second = finder.castView(view, R.id.second, "field 'second'");
        view = finder.findRequiredView(source, R.id.third, "field 'third'");
        target.third = finder.castView(view, R.id.third, "field 'third'");
        view = finder.findRequiredView(source, R.id.forth, "field 'forth'");
        target.forth = finder.castView(view, R.id.forth, "field 'forth'");
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        // closeBtn has no matching field; it is looked up only to attach onClose.
        view = finder.findRequiredView(source, R.id.closeBtn, "method 'onClose'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onClose();
            }
          });
        view = finder.findRequiredView(source, R.id.takePartIn, "method 'takePartIn'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.takePartIn();
            }
          });
    }

    /**
     * Nulls all nine injected fields. The click listeners set in inject stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.add = null;
        target.currentCountView = null;
        target.currentBalance = null;
        target.min = null;
        target.first = null;
        target.second = null;
        target.third = null;
        target.forth = null;
        target.logo = null;
    }
}
