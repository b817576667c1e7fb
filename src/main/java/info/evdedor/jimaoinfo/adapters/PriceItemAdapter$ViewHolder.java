/*
 * Caches the title and price-range views of one price_list_item row; the constructor binds both
 * from the passed row through ButterKnife.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class PriceItemAdapter$ViewHolder {
	@InjectView(R.id.tvTitle)
    TextView tvTitle;
	@InjectView(R.id.tvPriceRange)
    TextView tvPriceRange;
	public PriceItemAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
