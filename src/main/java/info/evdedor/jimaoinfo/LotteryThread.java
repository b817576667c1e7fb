/*
 * Calls AppContext.lottery off the calling thread and posts one message to the handler either way.
 * It sends what 0 carrying the ListResult, or what -1 with obj unset if the call throws.
 */
package info.evdedor.jimaoinfo;

import android.os.Handler;
import android.os.Message;

class LotteryThread extends Thread
{
    final AppContext appContext;
    final Handler handler;

    LotteryThread(AppContext appContext, Handler handler)
    {
        super();
        this.appContext = appContext;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        Message msg = handler.obtainMessage();
        try
        {

            msg.what = 0;
            msg.obj = appContext.lottery();

        } catch (Exception e)
        {
            msg.what = -1;
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
