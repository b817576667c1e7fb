/*
 * Handles the lottery message on the Looper of the thread that created it. For a successful,
 * non-empty result it looks only at the first entry and may broadcast the lottery action with its
 * points and prompt through the context given to checkLottery. Failed results, empty lists and
 * what -1 messages do nothing.
 */
package info.evdedor.jimaoinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.LotteryResult;
import info.evdedor.sdk.results.ListResult;

import java.util.List;

class LotteryHandler extends Handler {
    final Context context;
    final AppContext appContext;

    LotteryHandler(AppContext appContext, Context context) {
        this.appContext = appContext;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ListResult<LotteryResult> result = (ListResult<LotteryResult>) msg.obj;
            if (result != null && result.isSuccess()) {
                List<LotteryResult> datas = result.getDatas();
                if (datas != null && datas.size() != 0) {
                    LotteryResult model = datas.get(0);
                    // A first entry with 0.1 points or fewer raises no broadcast: Points 0.1
                    // returns here, while 0.5 goes on to broadcast.
                    if (model.Points <= 0.1) {
                        return;
                    }
                    Intent it = new Intent("info.evdedor.jimaoinfo.lottery");
                    it.putExtra("points", model.Points);
                    it.putExtra("lottery_hint", model.Prompt);
                    context.sendBroadcast(it);
                }
            }
        }
    }
}
