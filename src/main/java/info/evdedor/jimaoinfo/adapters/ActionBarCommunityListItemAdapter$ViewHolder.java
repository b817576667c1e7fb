/*
 * Holds one community row's CheckedTextView; the constructor fills ctv by injecting from the
 * inflated row, so construct it only after inflation.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class ActionBarCommunityListItemAdapter$ViewHolder
{

	@InjectView(R.id.ctv_community)
	CheckedTextView ctv;

	public ActionBarCommunityListItemAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
