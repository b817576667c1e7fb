/*
 * Delivers SendFeedbackThread's outcome to a weakly held EditFeedback and drops the message once
 * that screen is gone. A what of -1 shows a generic failure toast. Otherwise the server's message
 * is always shown, and the screen closes only on success.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;

public class EditFeedback$EditFeedbackHandler extends Handler {
  WeakReference<EditFeedback> feedbackRef;

  public EditFeedback$EditFeedbackHandler(EditFeedback feedback) {
    feedbackRef = new WeakReference<>(feedback);
  }

  @Override
  public void handleMessage(Message message) {
    EditFeedback feedback = feedbackRef.get();
    if (feedback == null) {
      return;
    }
    if (message.what == -1) {
      ToastUtils.showToast(feedback, R.string.msg_operation_failed);
      return;
    }
    NoDataResult result = (NoDataResult)message.obj;
    ToastUtils.showToast(feedback, result.getMessage());
    if (result.isSuccess())
      feedback.finish();
  }
}
