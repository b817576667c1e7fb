package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.widgets.ProgressWebView;

public class OneYuanPurchaseProductDetail$$ViewInjector<T extends OneYuanPurchaseProductDetail>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        super.inject(finder, target, source);
        target.webView = (ProgressWebView)finder.castView((View)finder.findRequiredView(source, 2131624277, "field \'webView\'"), 2131624277, "field \'webView\'");
        view = (View)finder.findRequiredView(source, 2131624279, "field \'btConfirm\' and method \'onClick\'");
        target.btConfirm = (Button)finder.castView(view, 2131624279, "field \'btConfirm\'");
        view.setOnClickListener(new OneYuanPurchaseProductDetail$$ViewInjector$1(this, target));
        target.next = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624280, "field \'next\'"), 2131624280, "field \'next\'");
        target.current = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624278, "field \'current\'"), 2131624278, "field \'current\'");
        ((View)finder.findRequiredView(source, 2131624281, "method \'next\'")).setOnClickListener(new OneYuanPurchaseProductDetail$$ViewInjector$2(this, target));
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.webView = null;
        target.btConfirm = null;
        target.next = null;
        target.current = null;
    }
}
