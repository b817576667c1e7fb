/*
 * Collects feedback text and a mobile number and sends them on a worker thread. submitFeedback
 * checks the content first and then the number, showing one toast and stopping at the first
 * failure. When both pass, SendFeedbackThread calls app.feedBack with the number, the content and
 * the current user's nickname, then posts the NoDataResult, or -1 on an exception, to
 * feedbackHandler. onDestroy removes any queued message so none is handled after the screen
 * closes.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;

public class EditFeedback extends BaseActivity
{
    EditFeedback$EditFeedbackHandler feedbackHandler;

    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.et_mobile)
    EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_feedback);
        ButterKnife.inject(this);
        setPageTitle(R.string.feedback);
        // The handler is created in onCreate, before a submit can start a thread that reads
        // feedbackHandler.
        feedbackHandler = new EditFeedback$EditFeedbackHandler(this);
    }

    @Override
    protected void onDestroy()
    {
        if (feedbackHandler != null)
        {
            feedbackHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick()
    {
        submitFeedback();
    }

    public void submitFeedback()
    {
        String content = etContent.getText().toString();

        // Blank content is rejected before the number is checked, so an attempt with both wrong
        // shows only the content toast.
        if (StringUtils.isBlank(content))
        {
            ToastUtils.showToast(this, R.string.feedback_msg_content);
            return;
        }

        // The number is final and captured as typed, so later edits to the field do not change
        // what the thread sends.
        final String mobile = etMobile.getText().toString();

        if (!RegexUtils.isMobile(mobile))
        {
            ToastUtils.showToast(this, R.string.msg_mobilenumber_wrong);
            return;
        }

        // The thread gets its own copies of the number and content and never reads the views.
        new SendFeedbackThread(this, mobile, content).start();
    }

    static class SendFeedbackThread extends Thread {
      final EditFeedback feedback;
      final String mobile;
      final String content;

      SendFeedbackThread(EditFeedback feedback, String mobile, String content) {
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
          // With no logged-in user, the literal fallback "未知" is sent as the name.
          message.obj = feedback.app.feedBack(mobile, content, AppContext.currentUser != null ? AppContext.currentUser.NickName : "未知");
        }
        catch (Exception e)
        {
          // On an exception obj is left unset, which is safe because the handler shows only the
          // generic failure toast for what == -1.
          message.what = -1;
        }
        feedback.feedbackHandler.sendMessage(message);
      }
    }
}
