/*
 * Holds the one title view of a spinner row, looked up once per inflated row.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

@SuppressWarnings("UnusedDeclaration")
class SpinnerChildItemAdapter$ViewHolder {
    @InjectView(R.id.tvSpinnerTitle) TextView tvTitle;

    /**
     * ButterKnife.inject fills tvTitle and fails if tvSpinnerTitle is absent.
     */
    public SpinnerChildItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
