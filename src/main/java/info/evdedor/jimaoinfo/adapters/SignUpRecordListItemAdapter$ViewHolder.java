/*
 * Holds the shop, activity name and activity time text views of one sign-up-record row.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

@SuppressWarnings("UnusedDeclaration")
class SignUpRecordListItemAdapter$ViewHolder {
    @InjectView(R.id.tvShopName) TextView tvShopName;
    @InjectView(R.id.tvActivityName) TextView tvActivityName;
    @InjectView(R.id.tvActivityTime) TextView tvActivityTime;

    /**
     * ButterKnife.inject fills all three annotated fields from view, and fails if an id is
     * missing.
     */
    public SignUpRecordListItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

}
