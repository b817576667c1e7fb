/*
 * Caches the logo, name, total, progress bar, remaining count, sign-in button and PK badge views
 * of one home-page grid cell, all bound in the constructor by ButterKnife.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import info.evdedor.jimaoinfo.R;

class HomePageGridViewAdapter$ViewHolder {
    @InjectView(R.id.productLogo)
    ImageView productLogo;
    @InjectView(R.id.productName)
    TextView productName;
    @InjectView(R.id.max)
    TextView max;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.rest)
    TextView rest;
    @InjectView(R.id.signIn)
    Button signIn;
    @InjectView(R.id.isPK)
    ImageView isPk;

    /**
     * Must receive the inflated cell root, because every view is looked up beneath it.
     */
    public HomePageGridViewAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
