/*
 * Shows a dialog-style activity whose title and message come from the "title" and "content" intent
 * extras. It closes itself from either the close view or the OK button.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;

public class ResidentStatusDialogActivity extends Activity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_tips)
    TextView tvTips;

    @OnClick({R.id.close, R.id.btn_ok})
    public void setClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_resident_status_tips_dialog);
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        getWindow().setLayout(-1, -1);
        ButterKnife.inject(this);

        String title = getIntent().getStringExtra("title");
        String tips = getIntent().getStringExtra("content");

        tvTitle.setText(title);
        tvTips.setText(tips);
    }
}
