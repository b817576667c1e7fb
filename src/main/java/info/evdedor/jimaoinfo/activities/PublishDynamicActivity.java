/*
 * Lets the user pick up to four images, shows them as removable thumbnails, then publishes text
 * plus image ids. On send, each selected image is compressed and uploaded on its own background
 * thread, one after another. A main-thread handler stores the returned attachment and starts the
 * next upload. After the last upload, `uploadData` posts the text with the comma-joined attachment
 * ids and closes the screen on success. `photoPaths`, `uploadResults` and `currentUploadIndex` are
 * shared state; the handlers on the main thread read and change them.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.NewAttachment;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishDynamicActivity extends BaseActivity {
    @InjectView(R.id.ivPhoto)
    ImageView ivPhoto;
    @InjectView(R.id.etWord)
    EditText etWord;
    @InjectView(R.id.rlFirst)
    RelativeLayout rlFirst;
    @InjectView(R.id.rlSecond)
    RelativeLayout rlSecond;
    @InjectView(R.id.rlThird)
    RelativeLayout rlThird;
    @InjectView(R.id.rlForth)
    RelativeLayout rlForth;
    @InjectView(R.id.ivFirst)
    ImageView ivFirst;
    @InjectView(R.id.ivSecond)
    ImageView ivSecond;
    @InjectView(R.id.ivThird)
    ImageView ivThird;
    @InjectView(R.id.ivForth)
    ImageView ivForth;
    @InjectView(R.id.ivFirstClose)
    ImageView ivFirstClose;
    @InjectView(R.id.ivSecondClose)
    ImageView ivSecondClose;
    @InjectView(R.id.ivThirdClose)
    ImageView ivThirdClose;
    @InjectView(R.id.ivForthClose)
    ImageView ivForthClose;

    static final String TAG = PublishDynamicActivity.class.getSimpleName();

    /**
     * Evaluated once when the class loads; compressed copies are written here before upload.
     */
    static final String picDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Evdedor/Pics";
    /**
     * Selected file paths in thumbnail order; onActivityResult replaces the whole list and the
     * close buttons remove entries.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Runs on a new thread and reports back through `handler` with a Message. what is 0 with a
     * SingleResult in obj, or -1 with obj left null if the upload call throws. The handler should
     * belong to the main thread so its handleMessage can touch views.
     */
    final void uploadFile(final Handler handler, final String path, final String category, final long id) {
        new Thread() {
            @Override
            public void run() {
                File imageFile;

                try {
                    // Names use millisecond timestamps; uploads run one at a time, so each copy
                    // gets a distinct file.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String imageName = picDirectory + "/" + dateFormat.format(new Date()) + ".jpg";

                    // 压缩图片后另存
                    Bitmap bm = ImageUtils.decodeFile(path);
                    ImageUtils.saveBitmapUnderSize(bm, imageName, 500);

                    imageFile = new File(imageName);
                } catch (IOException ex) {
                    // If decoding or saving the copy fails, the original file is uploaded
                    // uncompressed.
                    imageFile = new File(path);
                    ex.printStackTrace();
                }

                Message message = new Message();

                try {
                    // Set before the call so that a thrown exception can overwrite it with -1.
                    message.what = 0;
                    SingleResult<NewAttachment> singleResult = app.newUploadAttachment(category, id, imageFile);
                    message.obj = singleResult;
                } catch (Exception e) {
                    message.what = -1;
                }

                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Id of the item being published, read from the "id" intent extra with 0 as the default.
     */
    long dynamicId;

    final void uploadData() {
        Log.i(TAG, "uploadData");
        // Indeterminate, cancelable dialog; the handler dismisses it for every outcome.
        final ProgressDialog dialog = ProgressDialog.show(PublishDynamicActivity.this, null, "发送中...", true);
        final Handler uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();

                // On -1 only the dialog is dismissed; the screen stays open and the user can press
                // send again.
                if (msg.what == -1) {
                    // request failed
                } else {
                    NoDataResult noDataResult = (NoDataResult) msg.obj;
                    if (!noDataResult.isSuccess()) {
                        ToastUtils.showToast(PublishDynamicActivity.this, noDataResult.getMessage());
                    }

                    if (noDataResult.isSuccess()) {
                        UIHelper.hideKeyboard(PublishDynamicActivity.this, etWord);
                        // Result code 10 tells the calling activity that publishing succeeded.
                        setResult(10);
                        finish();
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message message = uploadHandler.obtainMessage();

                try {
                    message.what = 0;

                    String keys = "";
                    // Joins the stored attachment ids, e.g. ids 12 and 34 give "12,34," which is
                    // trimmed to "12,34". With no uploads, keys stays "".
                    for (ImageUploadResult uploadResult : uploadResults) {
                        Log.i(TAG, String.valueOf(uploadResult.id));
                        keys += uploadResult.id + ",";
                    }

                    // strip the trailing comma, if any
                    if (keys.length() > 0) {
                        keys = keys.substring(0, keys.length() - 1);
                    }
                    Log.i(TAG, keys);

                    // The text field is read on this background thread; the call blocks until the
                    // server answers.
                    NoDataResult result = app.publishDynamic(dynamicId, etWord.getText().toString(), 1, keys);
                    message.obj = result;
                } catch (Exception ex) {
                    Log.i(TAG, String.valueOf(ex.getMessage()));
                    message.what = -1;
                }
                uploadHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Hides all four slots, then shows one per path up to four. Each close button removes the path
     * at its slot index and redraws. For example, removing the second of [a, b, c] leaves [a, c],
     * shown in slots one and two. Paths beyond the fourth are not shown.
     */
    final void showPhotos() {
        hidePhotoViews();
        // An empty list leaves every slot hidden.
        if (photoPaths.size() == 0)
            return;

        rlFirst.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("file://" + photoPaths.get(0), ivFirst);
        ivFirstClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = photoPaths.get(0);
                // remove(Object) drops the first equal string, which is the clicked entry unless
                // the same path appears twice.
                photoPaths.remove(path);
                showPhotos();
            }
        });

        if (photoPaths.size() == 1)
            return;

        rlSecond.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("file://" + photoPaths.get(1), ivSecond);
        ivSecondClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = photoPaths.get(1);
                photoPaths.remove(path);
                showPhotos();
            }
        });

        if (photoPaths.size() == 2)
            return;

        rlThird.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("file://" + photoPaths.get(2), ivThird);
        ivThirdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String path = photoPaths.get(2);
                photoPaths.remove(path);
                showPhotos();
            }
        });

        if (photoPaths.size() == 3)
            return;

        rlForth.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("file://" + photoPaths.get(3), ivForth);
        ivForthClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String path = photoPaths.get(3);
                photoPaths.remove(path);
                showPhotos();
            }
        });
    }

    private void hidePhotoViews() {
        rlFirst.setVisibility(View.GONE);
        rlSecond.setVisibility(View.GONE);
        rlThird.setVisibility(View.GONE);
        rlForth.setVisibility(View.GONE);
    }

    /**
     * Opens the multi-image picker capped at four images, with the camera option and the current
     * selection passed in.
     */
    @OnClick(R.id.ivPhoto)
    public void choosePhoto() {
        Intent intent = new Intent(PublishDynamicActivity.this, MultiImageSelectorActivity.class);
        // 最多选择的图片数量
        intent.putExtra("max_select_count", 4);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 显示已经选过的图片
        if (!photoPaths.isEmpty()) {
            // Pre-checks the current selection so that reopening the picker edits it.
            intent.putExtra("default_list", photoPaths);
        }
        // Request code 1 is what onActivityResult matches on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the existing selection untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            photoPaths.clear();
            // The picker's list replaces the old one, so images deselected in the picker disappear
            // from the thumbnails.
            photoPaths = data.getStringArrayListExtra("select_result");
            showPhotos();
        }
    }

    /**
     * Holds what an upload returned; publishing reads only id. The constructor prefixes imageData
     * with a base64 data-URI header, and this class passes "" for it.
     */
    class ImageUploadResult {
        public long id;

        public String imageData;
        public String key;
        public String url;

        public ImageUploadResult(long id, String imageData, String key, String url) {
            this.id = id;
            this.imageData = "data:image/jpg;base64," + imageData;
            this.key = key;
            this.url = url;
        }
    }

    List<ImageUploadResult> uploadResults = new ArrayList<>();
    /**
     * Index into photoPaths of the image currently uploading; only the main-thread handler
     * advances it.
     */
    int currentUploadIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ButterKnife.inject(this);

        // Falls back to 0 when the starting intent carries no "id".
        dynamicId = getIntent().getLongExtra("id", 0);

        showButton();
        setButtonText("发送");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared on each send so ids from an earlier attempt are not published again.
                uploadResults.clear();
                if (photoPaths.size() != 0) {
                    final ProgressDialog pd = ProgressDialog.show(PublishDynamicActivity.this, null, "上传图片中，请稍后...");
                    final Handler pictureHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Only a delivered, successful result adds an attachment. Failed
                            // images are reported or skipped, and the chain still moves on to the
                            // next one.
                            if (msg.what == 0) {
                                SingleResult<NewAttachment> result = (SingleResult<NewAttachment>) msg.obj;
                                // Shows a 1-based image number, e.g. index 0 reads as image 1.
                                ToastUtils.showToast(PublishDynamicActivity.this, "第" + (currentUploadIndex + 1) + "张 " + result.getMessage());

                                if (result.isSuccess()) {
                                    NewAttachment newAttachment = result.getData();
                                    ImageUploadResult imageUploadResult =
                                            new ImageUploadResult(newAttachment.Id, "", newAttachment.Key, newAttachment.Url);
                                    uploadResults.add(imageUploadResult);
                                }
                            }

                            // With three photos, index 0 leads to 1 and then 2, each starting
                            // another upload. After the third reply the index reaches 3, which is
                            // not below 3, so the dialog closes and publishing starts.
                            currentUploadIndex++;
                            if (currentUploadIndex < photoPaths.size()) {
                                // Passes `this` handler along so every later reply comes back to
                                // the same chain.
                                uploadFile(this, photoPaths.get(currentUploadIndex), "dynamic", 0);
                            } else {
                                pd.dismiss();
                                Log.i(TAG, "PICTURE_DONE");
                                uploadData();
                            }
                        }
                    };

                    // Reset before the first upload so the chain starts at the first photo on
                    // every send.
                    currentUploadIndex = 0;
                    uploadFile(pictureHandler, photoPaths.get(0), "dynamic", 0);
                } else {
                    // Without photos, publishing runs directly with an empty id list.
                    uploadData();
                }
            }
        });
    }
}
