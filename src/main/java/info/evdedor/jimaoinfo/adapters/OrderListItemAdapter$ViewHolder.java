/*
 * Caches the eight views of an order row: shop name, status, logo, product name, unit and original
 * prices, count and total. The constructor fills every annotated field through ButterKnife from
 * the row view the adapter inflated, before the holder is stored on that row.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class OrderListItemAdapter$ViewHolder {

    @InjectView(R.id.tv_shopname)
    TextView tvShopName;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.iv_logo)
    ImageView ivLogo;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_total)
    TextView tvTotal;

    public OrderListItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
