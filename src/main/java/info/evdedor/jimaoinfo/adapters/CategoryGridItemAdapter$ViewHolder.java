/*
 * Holds the title text and the logo image of one shop category grid cell; ButterKnife injects both
 * views when the holder is built.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class CategoryGridItemAdapter$ViewHolder {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_logo)
    ImageView ivLogo;

    public CategoryGridItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
