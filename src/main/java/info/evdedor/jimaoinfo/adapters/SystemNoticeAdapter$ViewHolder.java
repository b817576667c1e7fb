/*
 * Holds the title and price-range text views of one notice row.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

@SuppressWarnings("UnusedDeclaration")
class SystemNoticeAdapter$ViewHolder {
    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvPriceRange) TextView tvPriceRange;

    /**
     * ButterKnife.inject fills both fields from view, and fails if either id is missing.
     */
    public SystemNoticeAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
