/*
 * Caches the views of one lottery record row: logo, product name, number, participation count,
 * winner, winner's count, lucky code, status and the two clickable containers. ButterKnife binds
 * them all when the holder is constructed.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import info.evdedor.jimaoinfo.R;

class LotteryRecordAdapter$ViewHolder {
    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.product_name)
    TextView productName;
    @InjectView(R.id.number)
    TextView number;
    @InjectView(R.id.takeCount)
    TextView takeCount;
    @InjectView(R.id.winner)
    TextView winner;
    @InjectView(R.id.winCount)
    TextView winCount;
    @InjectView(R.id.luckyCode)
    TextView luckyCode;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.llParent)
    LinearLayout llParent;
    @InjectView(R.id.llUserRecord)
    LinearLayout llUserRecord;

    /**
     * The view passed in must be the inflated row root that contains all ten ids.
     */
    public LotteryRecordAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
