package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

class DailyCheckIn$1 extends Handler {
  final DailyCheckIn dailyCheckIn;

  DailyCheckIn$1(DailyCheckIn dailyCheckIn) {
    this.dailyCheckIn = dailyCheckIn;
  }

  @Override
  public void handleMessage(Message message) {
    // Only what == 1 closes the screen; any other message is ignored.
    if (message.what == 1)
      dailyCheckIn.finish();
  }
}
