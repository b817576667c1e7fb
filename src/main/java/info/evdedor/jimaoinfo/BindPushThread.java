/*
 * Sends a push client ID to the server through the account API on its own thread. Any exception is
 * printed, and the result is discarded.
 */
package info.evdedor.jimaoinfo;

class BindPushThread extends Thread
{
    final AppContext appContext;
    final String cid;

    BindPushThread(AppContext appContext, String cid)
    {
        super();
        this.appContext = appContext;
        this.cid = cid;
    }

    @Override
    public void run()
    {
        try
        {
            appContext.accountApi.bindGeTui(cid);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
