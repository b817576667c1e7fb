package info.evdedor.jimaoinfo.activities;

import android.os.Message;

import info.evdedor.jimaoinfo.AppContext;

/**
 * Sends the feedback off the main thread. It always posts one message: what 0 with the result, or
 * -1 with obj unset.
 */
class EditFeedback$1 extends Thread {
  final EditFeedback feedback;
  final String mobile;
  final String content;

  EditFeedback$1(EditFeedback feedback, String mobile, String content) {
    this.feedback = feedback;
    this.mobile = mobile;
    this.content = content;
  }

  @Override
  public void run() {
    Message message = feedback.feedbackHandler.obtainMessage();
    try
    {
      message.what = 0;
      // With no signed-in user, a fixed placeholder name is sent in place of a nickname.
      message.obj = feedback.app.feedBack(mobile, content, AppContext.currentUser != null ? AppContext.currentUser.NickName : "未知");
    }
    catch (Exception e)
    {
      message.what = -1;
    }
    feedback.feedbackHandler.sendMessage(message);
  }
}
