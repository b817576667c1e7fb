package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

/**
 * Handles the delete result on the main thread. On success the screen closes; otherwise the server
 * message is shown. A message with what == -1 (exception) is ignored here, with no toast.
 */
class CreateAddressActivity$1 extends Handler {
  final CreateAddressActivity activity;

  CreateAddressActivity$1(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what != -1) {
      NoDataResult result = (NoDataResult)message.obj;
      if (result.isSuccess()) {
        activity.finish();
      } else {
        ToastUtils.showToast(activity, result.getMessage());
      }
    }
  }
}
