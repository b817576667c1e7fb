/*
 * A self-closing screen that shows the points from a daily check-in. onCreate stretches the window
 * to fill its parent, stores StringUtils.getCurrentDate() under "checkInRecord" in shared
 * preferences, and shows the "points" extra, which is 0 when absent. It then posts message 1 with
 * a 3000 ms delay, and CloseHandler finishes the activity when that message arrives.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;

public class DailyCheckIn extends Activity
{
    @InjectView(R.id.tv_points)
    TextView tvPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_in);

        // The window layout is set after setContentView so that the window fills its parent in
        // both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ButterKnife.inject(this);

        SharedPreferenceUtils.getInstance(this).putString("checkInRecord", StringUtils.getCurrentDate());

        Intent intent = getIntent();

        int points = intent.getIntExtra("points", 0);

        tvPoints.setText(String.valueOf(points));

        handler.sendEmptyMessageDelayed(1, 3000);
    }

    // Closes the screen when message 1 arrives
    private final Handler handler = new CloseHandler(this);

    static class CloseHandler extends Handler {
      final DailyCheckIn dailyCheckIn;

      CloseHandler(DailyCheckIn dailyCheckIn) {
        this.dailyCheckIn = dailyCheckIn;
      }

      @Override
      public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1)
          dailyCheckIn.finish();
      }
    }
}
