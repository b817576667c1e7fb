/*
 * Holds the logo image and the four text views of one booking-record row, looked up once when the
 * row is first inflated.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

@SuppressWarnings("UnusedDeclaration")
class ShopSubscribeRecordListItemAdapter$ViewHolder {
    @InjectView(R.id.createTime) TextView createTime;
    @InjectView(R.id.ivLogo) ImageView ivLogo;
    @InjectView(R.id.shopName) TextView shopName;
    @InjectView(R.id.tvStatus) TextView tvStatus;
    @InjectView(R.id.subscribeTime) TextView subscribeTime;

    /**
     * ButterKnife.inject fills every annotated field from view, and fails if any listed id is
     * missing from it.
     */
    public ShopSubscribeRecordListItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
