/*
 * Keeps the title view of one keyword row, bound by ButterKnife from the given row view in the
 * constructor.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class SearchkeyAdapter$ViewHolder {
	@InjectView(R.id.tvTitle)
    TextView tvTitle;

	public SearchkeyAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
