/*
 * Binds MyQRCode's ivQRCode field to the view with its numeric id after the BaseActivity injector
 * has run, and reset clears that field after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class MyQRCode$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.MyQRCode>
        extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        
        View view;
        // Fails through Finder if the layout lacks this id.
        view = finder.findRequiredView(source, 2131624230, "field 'ivQRCode'");
        target.ivQRCode = finder.castView(view, 2131624230, "field 'ivQRCode'");
    }
    
    @Override
    public void reset(T target) {
        super.reset(target);
        
        target.ivQRCode = null;
    }
}
