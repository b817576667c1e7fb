/*
 * Binds the novice guide page's image and start button into NoviceGuideViewPager, forwards
 * start-button clicks to onStartClick through a debouncing listener, and clears both fields on
 * reset.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class NoviceGuideViewPager$$ViewInjector<T extends NoviceGuideViewPager> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // Fails with an error naming the field if the id is missing or the view is not an
        // ImageView.
        target.ivImage = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131624575, "field 'ivImage'"), 2131624575, "field 'ivImage'"));
        // Looked up once, so the same view receives both the field and the click listener.
        View startView = (View) finder.findRequiredView(source, 2131624576, "field 'ibtnStart' and method 'onStartButtonClick'");
        target.ibtnStart = ((ImageButton) finder.castView(startView, 2131624576, "field 'ibtnStart'"));
        startView.setOnClickListener(new StartClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.ivImage = null;
        target.ibtnStart = null;
    }

    /**
     * Calls the fragment's onStartClick; the debouncing base class ignores rapid repeat taps on
     * the start button.
     */
    static class StartClickListener extends DebouncingOnClickListener {
        final NoviceGuideViewPager$$ViewInjector injector;
        final NoviceGuideViewPager fragment;

        StartClickListener(NoviceGuideViewPager$$ViewInjector injector, NoviceGuideViewPager fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onStartClick();
        }
    }
}
