/*
 * Full-window dialog that shows the lottery points, read from intent extras, with an optional hint
 * line; the close button finishes it.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

public class LotteryDialogActivity extends Activity {
    @InjectView(R.id.tvPoints)
    TextView tvPoints;
    @InjectView(R.id.tvHint)
    TextView tvHint;

    @OnClick(R.id.bClose)
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lottery_dialog);
        // Overrides the window size so the dialog covers the whole screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.inject(this);
        // A missing points extra shows as 0, and a hint that StringUtils reports as blank leaves
        // tvHint with the layout's own text.
        double points = getIntent().getDoubleExtra("points", 0);
        String hint = getIntent().getStringExtra("lottery_hint");
        tvPoints.setText(UIHelper.formatPointsWithUnit(points));
        if (!StringUtils.isBlank(hint)) {
            tvHint.setText(hint);
        }
    }
}
