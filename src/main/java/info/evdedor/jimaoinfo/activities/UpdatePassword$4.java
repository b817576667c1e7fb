package info.evdedor.jimaoinfo.activities;

import android.os.Message;

/**
 * Submits the reset off the main thread. what 1 carries the result and what -1 carries the
 * exception. Password and code are captured at click time, so later edits to the fields do not
 * alter this request.
 */
class UpdatePassword$4 extends Thread {
  final UpdatePassword activity;
  
  final String password;
  
  final String verifyCode;
  
  UpdatePassword$4(UpdatePassword activity, String password, String verifyCode) {
    this.activity = activity;
    this.password = password;
    this.verifyCode = verifyCode;
  }
  
  @Override
  public void run() {
    Message message = this.activity.handler.obtainMessage();
    try {
      message.what = 1;
      message.obj = this.activity.app.resetPassword(this.activity.phoneNumber, this.password, this.verifyCode);
    } catch (Exception exception) {
      message.what = -1;
      message.obj = exception;
    } 
    this.activity.handler.sendMessage(message);
  }
}
