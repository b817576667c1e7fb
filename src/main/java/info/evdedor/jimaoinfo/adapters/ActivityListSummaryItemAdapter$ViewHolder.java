/*
 * Caches the title TextView of one activity summary row, so the adapter can rebind it without
 * searching the view tree each time.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class ActivityListSummaryItemAdapter$ViewHolder {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    public ActivityListSummaryItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
