/*
 * Runs the comment page's two network calls off the main thread. uploadPicture and submit each
 * show a progress dialog, call app on a new Thread and post the result to handler as what 0
 * (upload), 1 (publish) or -1 (any exception). EditCommentHandler then dismisses the dialog on the
 * main thread; for an upload it appends the attachment Id to imageIds and shows the thumbnail that
 * the worker left in uploadingPic. submit reads imageIds later, so only pictures whose upload
 * succeeded are sent.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Attachment;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价商家：星级、内容、是否匿名，可附图片。图片选好即上传，提交时带上已上传图片的附件 ID（逗号分隔）。
 */
public class EditComment extends BaseActivity {

    @InjectView(R.id.rbStars)
    RatingBar rbStars;
    @InjectView(R.id.etComment)
    EditText etComment;
    @InjectView(R.id.cbCheck)
    CheckBox cbCheck;
    @InjectView(R.id.llPics)
    LinearLayout llPics;

    /**
     * Read from the "shopId" extra; it is 0 when the intent has none.
     */
    long shopId;
    /**
     * Attachment Ids in upload order; submit joins them, so [12, 34] becomes "12,34" and no
     * uploads give an empty text.
     */
    List<Long> imageIds = new ArrayList<Long>();
    /**
     * Shared state: written by the upload thread before it sends its reply and read by the handler
     * for the thumbnail; each later upload overwrites it.
     */
    Bitmap uploadingPic;
    /**
     * Shared by the upload and submit requests; the handler dismisses whichever dialog was shown
     * last.
     */
    ProgressDialog progressDialog;
    EditCommentHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);
        ButterKnife.inject(this);

        setPageTitleText("评价商家");
        showButton();
        setButtonText("提交");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        shopId = getIntent().getLongExtra("shopId", 0);
        handler = new EditCommentHandler(this);
    }

    @OnClick(R.id.btnAddPic)
    public void addPicture() {
        // 结果以请求码 0 返回
        UIHelper.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under request code 0 that carries data goes on; a cancelled pick
        // or an unresolved path uploads nothing.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String path = UIHelper.getImagePath(this, data.getData());
            if (path != null) {
                uploadPicture(path);
            }
        }
    }

    private void uploadPicture(final String path) {
        progressDialog = ProgressDialog.show(this, null, "上传中…", true);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    uploadingPic = ImageUtils.decodeScaledFile(path, 100, 100);
                    // With no signed-in user the upload goes out with user id 0.
                    long userId = AppContext.currentUser != null ? AppContext.currentUser.Id : 0;
                    msg.what = 0;
                    msg.obj = app.uploadAttachment("Evaluation", userId, new File(path));
                } catch (Exception e) {
                    // Any exception in the try, from decoding the picture or from the upload, ends
                    // as -1 with msg.obj left unset, which the handler's -1 case never reads.
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    void submit() {
        final String content = etComment.getText().toString();
        // The rating is truncated, so 3.5 stars sends 3, and 0.5 becomes 0, which the check below
        // rejects like no rating at all.
        final int score = (int) rbStars.getRating();
        if (score == 0) {
            ToastUtils.showToast(this, R.string.msg_comment_score);
            return;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, R.string.msg_comment_content);
            return;
        }
        final boolean anonymous = cbCheck.isChecked();
        // The ids are captured now on the main thread; a picture whose upload finishes after this
        // point is not part of this submission.
        StringBuilder images = new StringBuilder();
        for (Long id : imageIds) {
            if (images.length() > 0) images.append(',');
            images.append(id);
        }
        final String imageText = images.toString();

        progressDialog = ProgressDialog.show(this, null, "提交中…", true);
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    msg.obj = app.publishEvaluation(shopId, content, anonymous, score, imageText);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Drops result messages still queued, so their handler cases do not run after the page is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Static and holding the activity through a WeakReference, so a pending message does not keep
     * a finished page alive; if the page was collected the message is ignored.
     */
    static class EditCommentHandler extends Handler {
        WeakReference<EditComment> activityRef;

        EditCommentHandler(EditComment activity) {
            activityRef = new WeakReference<EditComment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EditComment activity = activityRef.get();
            if (activity == null) return;
            // Dismissed before the switch so the dialog closes on every outcome, failure included.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            switch (msg.what) {
                case -1:
                    ToastUtils.showToast(activity, R.string.msg_operation_failed);
                    break;
                case 0:
                    handleUploadResult(msg, activity);
                    break;
                case 1:
                    handlePublishResult(msg, activity);
                    break;
            }
        }

        private void handleUploadResult(Message msg, EditComment activity) {
            // The cast relies on what 0 only ever carrying uploadAttachment's result.
            SingleResult<Attachment> result = (SingleResult<Attachment>) msg.obj;
            // A failed upload, or one with no attachment, toasts the server message and adds
            // neither an id nor a thumbnail.
            if (!result.isSuccess() || result.getData() == null) {
                ToastUtils.showToast(activity, result.getMessage());
                return;
            }
            activity.imageIds.add(result.getData().Id);
            // 已上传的图片以缩略图排在“添加图片”旁
            ImageView iv = new ImageView(activity);
            int size = UIHelper.dpToPx(activity, 60);
            iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // If the decoded bitmap is null the thumbnail is still added, empty, and keeps its
            // place in the row.
            if (activity.uploadingPic != null) {
                iv.setImageBitmap(activity.uploadingPic);
            }
            // Index childCount - 1 keeps the last child last: with three children the thumbnail
            // goes in at index 2.
            activity.llPics.addView(iv, activity.llPics.getChildCount() - 1);
        }

        private void handlePublishResult(Message msg, EditComment activity) {
            NoDataResult result = (NoDataResult) msg.obj;
            // The server message is shown on success and failure alike; only success closes the
            // page.
            ToastUtils.showToast(activity, result.getMessage());
            if (result.isSuccess()) {
                activity.finish();
            }
        }
    }
}
