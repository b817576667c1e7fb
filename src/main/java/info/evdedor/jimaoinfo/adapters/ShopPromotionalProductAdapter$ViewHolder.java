/*
 * Holds the logo image and the four text views of one promotional-product row, looked up once when
 * the row is first inflated.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

@SuppressWarnings("UnusedDeclaration")
class ShopPromotionalProductAdapter$ViewHolder {
    @InjectView(R.id.ivLogo) ImageView ivLogo;
    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvPoints) TextView tvPoints;
    @InjectView(R.id.tvOriginalPrice) TextView tvOriginalPrice;
    @InjectView(R.id.tvSoldCount) TextView tvSoldCount;


    /**
     * ButterKnife.inject fills every annotated field from view, and fails if any listed id is
     * missing from it.
     */
    public ShopPromotionalProductAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
