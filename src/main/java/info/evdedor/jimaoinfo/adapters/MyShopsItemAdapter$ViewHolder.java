/*
 * Holds the seven views of one shop row: logo, name, two flag icons, rating bar, status text and
 * distance text. The constructor has ButterKnife fill the annotated fields from the given row
 * view, and a missing view makes it throw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class MyShopsItemAdapter$ViewHolder {

    @InjectView(R.id.iv_shoplogo)
    ImageView ivShopLogo;
    @InjectView(R.id.tv_shopname)
    TextView tvShopName;
    @InjectView(R.id.iv_ding)
    ImageView ivDing;
    @InjectView(R.id.iv_hui)
    ImageView ivHui;
    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;

    public MyShopsItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
