/*
 * Binds the product detail activity's views and click handlers through ButterKnife's Finder.
 * inject first runs the base class's binding, then looks up each required view by its numeric id,
 * casts it to the field's type and stores it on the target. It also attaches debouncing listeners
 * that forward clicks to the target's onConfirmClick and onNextClick. reset clears the same four
 * fields after the base reset, so the fields are usable only between inject and reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.widgets.ProgressWebView;

public class OneYuanPurchaseProductDetail$$ViewInjector<T extends OneYuanPurchaseProductDetail>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        super.inject(finder, target, source);
        target.webView = (ProgressWebView)finder.castView((View)finder.findRequiredView(source, 2131624277, "field \'webView\'"), 2131624277, "field \'webView\'");
        // The view is kept in a local because it is both stored as btConfirm and given the confirm
        // listener; the description string names both uses so that a failed lookup reports each
        // one.
        view = (View)finder.findRequiredView(source, 2131624279, "field \'btConfirm\' and method \'onClick\'");
        target.btConfirm = (Button)finder.castView(view, 2131624279, "field \'btConfirm\'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
        target.next = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624280, "field \'next\'"), 2131624280, "field \'next\'");
        target.current = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624278, "field \'current\'"), 2131624278, "field \'current\'");
        ((View)finder.findRequiredView(source, 2131624281, "method \'next\'")).setOnClickListener(new NextClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.webView = null;
        target.btConfirm = null;
        target.next = null;
        target.current = null;
    }

    /**
     * Extends DebouncingOnClickListener, so doClick runs only for clicks the base class lets
     * through, which drops rapid repeated taps.
     */
    static class ConfirmClickListener extends DebouncingOnClickListener {
        final OneYuanPurchaseProductDetail$$ViewInjector injector;
        final OneYuanPurchaseProductDetail target;

        ConfirmClickListener(OneYuanPurchaseProductDetail$$ViewInjector viewinjector, OneYuanPurchaseProductDetail target) {
            injector = viewinjector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onConfirmClick();
        }
    }

    /**
     * Works the same way as ConfirmClickListener but forwards to onNextClick.
     */
    static class NextClickListener extends DebouncingOnClickListener {
        final OneYuanPurchaseProductDetail$$ViewInjector injector;
        final OneYuanPurchaseProductDetail target;

        NextClickListener(OneYuanPurchaseProductDetail$$ViewInjector viewinjector, OneYuanPurchaseProductDetail target) {
            injector = viewinjector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onNextClick();
        }
    }
}
