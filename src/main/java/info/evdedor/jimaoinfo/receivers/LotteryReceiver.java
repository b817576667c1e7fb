/*
 * Opens the lottery dialog when a broadcast reports more than 0.1 points, passing the points and
 * hint text along. Missing points default to 0 and, like any value up to 0.1, end the call with
 * nothing shown.
 */
package info.evdedor.jimaoinfo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.evdedor.jimaoinfo.activities.LotteryDialogActivity;

/**
 * 抽奖 接收器
 */
public class LotteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        double points = intent.getDoubleExtra("points", 0d);
        if (points <= 0.1)
            return;
        String lotteryHint = intent.getStringExtra("lottery_hint");
        Intent nextIntent = new Intent(context, LotteryDialogActivity.class);
        nextIntent.putExtra("points", points);
        nextIntent.putExtra("lottery_hint", lotteryHint);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(nextIntent);
    }
}
