/*
 * Delivers the results of the background send-code and reset-password requests back to an
 * UpdatePassword screen. It holds the screen only through a WeakReference, so a message that
 * arrives after the screen has been collected is dropped. Every handled message first dismisses
 * whichever progress dialogs exist. A what of -1 then shows a generic failure toast, 0 shows the
 * message from the send-code result, and 1 shows the reset result and, on success, calls
 * UIHelper.onPasswordChanged.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

class UpdatePassword$UpdatePasswordHandler extends Handler {
  WeakReference<UpdatePassword> activityRef;
  
  public UpdatePassword$UpdatePasswordHandler(UpdatePassword activity) {
    this.activityRef = new WeakReference<UpdatePassword>(activity);
  }
  
  private void showNoDataResult(Message message, UpdatePassword activity) {
    String str = ((NoDataResult)message.obj).getMessage();
    ToastUtils.showToast(activity, str);
  }
  
  private void handleSingleResult(Message message, UpdatePassword activity) {
    SingleResult singleResult = (SingleResult)message.obj;
    ToastUtils.showToast(activity, singleResult.getMessage());
    if (singleResult.isSuccess())
      UIHelper.onPasswordChanged(activity, activity.app); 
  }
  
  @Override
  public void handleMessage(Message message) {
    UpdatePassword activity = this.activityRef.get();
    if (activity != null) {
      if (activity.sendingDialog != null)
        activity.sendingDialog.dismiss(); 
      if (activity.submitDialog != null)
        activity.submitDialog.dismiss(); 
      if (message.what == -1) {
        ToastUtils.showToast(activity, R.string.msg_operation_failed);
        return;
      } 
      // Any other what value gets no toast, but the dialogs have already been dismissed.
      switch (message.what) {
        case 0:
          showNoDataResult(message, activity);
          break;
        case 1:
          handleSingleResult(message, activity);
          break;
      } 
    } 
  }
}
