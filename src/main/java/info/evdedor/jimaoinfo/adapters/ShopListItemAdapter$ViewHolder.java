/*
 * Holds the logo, name, two badge icons, rating bar, status and distance views of one
 * shop_list_item row. The constructor has ButterKnife assign each annotated field from the passed
 * row view, so it must receive the inflated row.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class ShopListItemAdapter$ViewHolder {
	@InjectView(R.id.ivShopLogo)
    ImageView ivShopLogo;
	@InjectView(R.id.tvShopName)
    TextView tvShopName;
	@InjectView(R.id.ivDing)
    ImageView ivDing;
	@InjectView(R.id.ivHui)
    ImageView ivHui;
	@InjectView(R.id.ratingBar)
    RatingBar ratingBar;
	@InjectView(R.id.tvStatus)
    TextView tvStatus;
	@InjectView(R.id.tvDistance)
    TextView tvDistance;
	public ShopListItemAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
