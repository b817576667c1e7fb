/*
 * Background half of checkNewVersion: it optionally waits, fetches the newest version through
 * AppContext, and posts one message to the handler. The message is what 0 with the SingleResult,
 * or what -1 if the call throws.
 */
package info.evdedor.jimaoinfo;

import android.os.Handler;
import android.os.Message;

class NewVersionThread extends Thread {
    private final AppContext appContext;
    private final boolean silent;
    private final Handler handler;

    NewVersionThread(AppContext appContext, boolean silently, Handler handler) {
        super();
        this.appContext = appContext;
        this.silent = silently;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (silent){
                // Silent checks wait five seconds first; an interrupt cuts the wait short, and the
                // check still runs.
                Thread.sleep(5000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message msg = handler.obtainMessage();
        try {

            msg.what = 0;
            msg.obj = appContext.checkUserEditionNewVersion();

        } catch (Exception e) {
            msg.what = -1;
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
