package info.evdedor.jimaoinfo.activities;

import android.os.Message;

/**
 * Requests a code off the main thread. what 0 carries the result and what -1 carries the
 * exception.
 */
class UpdatePassword$3 extends Thread {
  final UpdatePassword activity;
  
  UpdatePassword$3(UpdatePassword activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    Message message = this.activity.handler.obtainMessage();
    try {
      message.what = 0;
      message.obj = this.activity.app.sendVerifyCodeDefault(this.activity.phoneNumber);
    } catch (Exception exception) {
      message.what = -1;
      message.obj = exception;
    } 
    this.activity.handler.sendMessage(message);
  }
}
