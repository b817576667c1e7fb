/*
 * Shows the app's version on the about screen and shakes the debug text when it is tapped.
 * onCreate sets the layout before ButterKnife.inject, because injection finds views in the
 * inflated content. The click on tv_debug reaches showAnimation through the injector.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;

/**
 * 软件说明类
 */
public class About extends BaseActivity {
    @InjectView(R.id.tv_version_name) TextView tvVersionName;
    @InjectView(R.id.tv_debug) TextView tvDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ButterKnife.inject(this);
        setPageTitle(R.string.about);

        // The name and code are joined by " build" with no space before the code, e.g. name 1.0
        // and code 3 give "1.0 build3".
        tvVersionName.setText(AppContext.getVersionName() + " build" + AppContext.getVersionCode());
    }

    @OnClick(R.id.tv_debug)
    public void showAnimation() {
        // Passing true makes the animations in the set share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        set.addAnimation(animation);
        tvDebug.startAnimation(set);
    }
}
