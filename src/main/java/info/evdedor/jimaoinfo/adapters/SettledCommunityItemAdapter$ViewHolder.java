/*
 * Caches the logo, name, label and three status-icon views of one settled_community_list_item row.
 * The constructor has ButterKnife fill every field from the given row, so the adapter can set them
 * without further lookups.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class SettledCommunityItemAdapter$ViewHolder {
	@InjectView(R.id.ivLogo)
    ImageView ivLogo;
	@InjectView(R.id.tvName)
    TextView tvName;
	@InjectView(R.id.tvLabel)
    TextView tvLabel;
	@InjectView(R.id.ivResident)
    ImageView ivResident;
	@InjectView(R.id.ivZan)
    ImageView ivZan;
	@InjectView(R.id.ivChecked)
    ImageView ivChecked;
	public SettledCommunityItemAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
