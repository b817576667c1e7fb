/*
 * Holds a shop row's logo, name, product-count, category and distance views so a recycled row can
 * be refilled without new view lookups.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class ExchangeShopListItemAdapter$ViewHolder {
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_product_count)
        TextView tvProductCount;
        @InjectView(R.id.tv_category)
        TextView tvCategory;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;

        /**
         * Fills each annotated field from view; one holder is made per newly inflated row and kept
         * in its keyed tag.
         */
        public ExchangeShopListItemAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
