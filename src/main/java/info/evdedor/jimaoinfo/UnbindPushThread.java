/*
 * Tells the server through the account API to drop a push client ID, on its own thread. Any
 * exception is printed, and the result is discarded.
 */
package info.evdedor.jimaoinfo;

class UnbindPushThread extends Thread
{
    final AppContext appContext;
    final String cid;

    UnbindPushThread(AppContext appContext, String cid)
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
            appContext.accountApi.unbindGeTui(cid);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
