/*
 * Holds the eight views of one point-product row so the adapter can fill them without searching
 * the layout again.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class PointProductListItemAdapter$ViewHolder {
	@InjectView(R.id.ivLogo)
    ImageView ivLogo;
	@InjectView(R.id.ivSong)
    ImageView ivSong;
	@InjectView(R.id.ivDao)
    ImageView ivDao;
	@InjectView(R.id.tvTitle)
    TextView tvTitle;
	@InjectView(R.id.tvPoints)
    TextView tvPoints;
	@InjectView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
	@InjectView(R.id.tvShopName)
    TextView tvShopName;
	@InjectView(R.id.tvDistance)
    TextView tvDistance;
	/**
	 * Must be given the inflated row, since ButterKnife looks up every annotated id beneath it.
	 */
	public PointProductListItemAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
