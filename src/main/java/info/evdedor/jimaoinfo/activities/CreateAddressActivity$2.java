package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.results.NoDataResult;

/**
 * Runs the delete call off the main thread. It always sends exactly one message: what 0 with a
 * NoDataResult, or -1 on any exception with obj left unset.
 */
class CreateAddressActivity$2 extends Thread {
  final CreateAddressActivity activity;
  final Handler handler;

  CreateAddressActivity$2(CreateAddressActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    Message message = handler.obtainMessage();
    try
    {
      NoDataResult result = activity.app.deleteAddress(activity.address.Id);
      message.what = 0;
      message.obj = result;
    }
    catch (Exception e)
    {
      message.what = -1;
    }
    handler.sendMessage(message);
  }
}
