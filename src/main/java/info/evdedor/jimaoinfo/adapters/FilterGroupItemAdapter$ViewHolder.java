/*
 * Holds the type TextView of one group filter row, filled at construction by ButterKnife from the
 * matching generated injector.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import info.evdedor.jimaoinfo.R;

class FilterGroupItemAdapter$ViewHolder {
    @InjectView(R.id.tv_type)
    TextView tvTitle;

    public FilterGroupItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
