package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.AppConfig;

/**
 * Runs on the main thread, since this handler is created as a field while the activity is
 * constructed.
 */
class UpdatePassword$1 extends Handler {
  final UpdatePassword activity;
  
  UpdatePassword$1(UpdatePassword activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message) {
    if (this.activity.countdown > 0) {
      // The pre-decrement shows the seconds left after this tick: 60 becomes "(59)".
      this.activity.tvResend.setText(this.activity.getString(2131165880) + String.format("(%1$s)", Integer.valueOf(--this.activity.countdown)));
      return;
    } 
    // At zero it resets for the next round, stops ticking, restores the plain label and re-enables
    // resend.
    this.activity.countdown = AppConfig.verifyCodeSeconds;
    this.activity.countdownTask.cancel();
    this.activity.tvResend.setText(2131165880);
    this.activity.tvResend.setClickable(true);
  }
}
