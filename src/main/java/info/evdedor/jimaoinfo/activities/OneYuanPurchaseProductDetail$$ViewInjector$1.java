package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneYuanPurchaseProductDetail$$ViewInjector$1 extends DebouncingOnClickListener {
    final OneYuanPurchaseProductDetail$$ViewInjector injector;
    final OneYuanPurchaseProductDetail target;

    OneYuanPurchaseProductDetail$$ViewInjector$1(OneYuanPurchaseProductDetail$$ViewInjector viewinjector, OneYuanPurchaseProductDetail target) {
        injector = viewinjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onConfirmClick();
    }
}
