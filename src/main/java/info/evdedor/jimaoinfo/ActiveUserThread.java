/*
 * Runs the active-user statistics call off the calling thread and posts one message to the handler
 * either way. It sends what 0 with the NoDataResult, or what -1 with obj left unset when the call
 * throws.
 */
package info.evdedor.jimaoinfo;

import android.os.Handler;
import android.os.Message;

class ActiveUserThread extends Thread
{
    final AppContext appContext;
    final Handler handler;

    ActiveUserThread(AppContext appContext, Handler handler)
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
            msg.obj = appContext.statisticalActiveUser();

        } catch (Exception e)
        {
            msg.what = -1;
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
