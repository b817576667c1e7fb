/*
 * Binds the publish screen's views to the activity's fields and wires the photo button to the
 * picker. `inject` looks up each view by id in `source` and assigns it to `target`. `reset` nulls
 * the same fields afterwards.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class PublishDynamicActivity$$ViewInjector<T extends PublishDynamicActivity>
        extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // Superclass binding runs first, so views bound by the base activity are in place before
        // this subclass adds its own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent from the inflated layout; the description
        // string only labels that error.
        view = (View) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'chosePhoto'");
        target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
        // The listener is a DebouncingOnClickListener, so a rapid second tap is dropped and the
        // picker is not opened twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.choosePhoto();
                    }
                });
        // The remaining views are bound without listeners: the text field, four thumbnail
        // containers, their images and their close buttons, in the same first-to-fourth order.
        target.etWord = finder.castView((View) finder.findRequiredView(source, R.id.etWord, "field 'etWord'"), R.id.etWord, "field 'etWord'");
        target.rlFirst = finder.castView((View) finder.findRequiredView(source, R.id.rlFirst, "field 'rlFirst'"), R.id.rlFirst, "field 'rlFirst'");
        target.rlSecond = finder.castView((View) finder.findRequiredView(source, R.id.rlSecond, "field 'rlSecond'"), R.id.rlSecond, "field 'rlSecond'");
        target.rlThird = finder.castView((View) finder.findRequiredView(source, R.id.rlThird, "field 'rlThird'"), R.id.rlThird, "field 'rlThird'");
        target.rlForth = finder.castView((View) finder.findRequiredView(source, R.id.rlForth, "field 'rlForth'"), R.id.rlForth, "field 'rlForth'");
        target.ivFirst = finder.castView((View) finder.findRequiredView(source, R.id.ivFirst, "field 'ivFirst'"), R.id.ivFirst, "field 'ivFirst'");
        target.ivSecond = finder.castView((View) finder.findRequiredView(source, R.id.ivSecond, "field 'ivSecond'"), R.id.ivSecond, "field 'ivSecond'");
        target.ivThird = finder.castView((View) finder.findRequiredView(source, R.id.ivThird, "field 'ivThird'"), R.id.ivThird, "field 'ivThird'");
        target.ivForth = finder.castView((View) finder.findRequiredView(source, R.id.ivForth, "field 'ivForth'"), R.id.ivForth, "field 'ivForth'");
        target.ivFirstClose = finder.castView((View) finder.findRequiredView(source, R.id.ivFirstClose, "field 'ivFirstClose'"), R.id.ivFirstClose, "field 'ivFirstClose'");
        target.ivSecondClose = finder.castView((View) finder.findRequiredView(source, R.id.ivSecondClose, "field 'ivSecondClose'"), R.id.ivSecondClose, "field 'ivSecondClose'");
        target.ivThirdClose = finder.castView((View) finder.findRequiredView(source, R.id.ivThirdClose, "field 'ivThirdClose'"), R.id.ivThirdClose, "field 'ivThirdClose'");
        target.ivForthClose = finder.castView((View) finder.findRequiredView(source, R.id.ivForthClose, "field 'ivForthClose'"), R.id.ivForthClose, "field 'ivForthClose'");
    }

    @Override
    public void reset(T target) {
        // Same order as inject: the superclass releases its fields first, then this class clears
        // every field it set, so the unbound activity no longer holds its views.
        super.reset(target);

        target.ivPhoto = null;
        target.etWord = null;
        target.rlFirst = null;
        target.rlSecond = null;
        target.rlThird = null;
        target.rlForth = null;
        target.ivFirst = null;
        target.ivSecond = null;
        target.ivThird = null;
        target.ivForth = null;
        target.ivFirstClose = null;
        target.ivSecondClose = null;
        target.ivThirdClose = null;
        target.ivForthClose = null;
    }
}
