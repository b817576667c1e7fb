package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Receives codes from SmsContentObserver. Only what 0 with a non-null obj fills the field; any
 * failure is printed and swallowed.
 */
class UpdatePassword$5 extends Handler {
  final UpdatePassword activity;
  
  UpdatePassword$5(UpdatePassword activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message) {
    try {
      if (message.what == 0 && 
        message.obj != null)
        this.activity.etVerifyCode.setText(message.obj.toString()); 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
}
