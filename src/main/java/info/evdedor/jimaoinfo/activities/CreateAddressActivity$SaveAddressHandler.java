/*
 * Handles the single message SaveAddressThread posts. It dismisses the progress dialog, shows a
 * generic failure toast when what is -1, closes the activity when the NoDataResult succeeds, and
 * otherwise toasts the server's message.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;

public class CreateAddressActivity$SaveAddressHandler extends Handler {
  /**
   * The activity is held weakly, so a queued result does not keep a destroyed activity in memory.
   */
  WeakReference<CreateAddressActivity> activityRef;

  public CreateAddressActivity$SaveAddressHandler(CreateAddressActivity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handleMessage(Message message) {
    CreateAddressActivity activity = activityRef.get();
    if (activity == null) {
      // Once the activity has been collected, the message is dropped without any UI work.
      return;
    }
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (message.what == -1) {
      ToastUtils.showToast(activity, R.string.msg_operation_failed);
      return;
    }
    NoDataResult result = (NoDataResult)message.obj;
    if (result.isSuccess()) {
      activity.finish();
      return;
    }
    ToastUtils.showToast(activity, result.getMessage());
  }
}
