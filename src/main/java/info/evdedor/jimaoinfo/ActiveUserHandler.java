/*
 * Handles, on the Looper of the thread that built it, the message ActiveUserThread posts after the
 * active-user report. Only code 0 carries a NoDataResult, which is cast and checked for success.
 */
package info.evdedor.jimaoinfo;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.results.NoDataResult;

class ActiveUserHandler extends Handler
{
    final AppContext appContext;

    ActiveUserHandler(AppContext appContext)
    {
        this.appContext = appContext;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 0)
        {
            NoDataResult result = (NoDataResult) msg.obj;
            if (!result.isSuccess())
            {
            }
        }
    }
}
