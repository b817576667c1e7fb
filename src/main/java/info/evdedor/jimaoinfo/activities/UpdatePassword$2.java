package info.evdedor.jimaoinfo.activities;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread and only posts a message, so the label changes happen on
 * countdownHandler's thread.
 */
class UpdatePassword$2 extends TimerTask {
  final UpdatePassword activity;
  
  UpdatePassword$2(UpdatePassword activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    Message message = this.activity.countdownHandler.obtainMessage();
    this.activity.countdownHandler.sendMessage(message);
  }
}
