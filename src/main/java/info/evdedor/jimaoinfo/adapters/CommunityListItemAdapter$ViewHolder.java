/*
 * Caches the checked icon, name, address, distance and identity views of one community list row;
 * ButterKnife fills them from the view given to the constructor.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class CommunityListItemAdapter$ViewHolder {
    @InjectView(R.id.iv_checked)
    ImageView ivChecked;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_identity)
    TextView tvIdentity;

    public CommunityListItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
