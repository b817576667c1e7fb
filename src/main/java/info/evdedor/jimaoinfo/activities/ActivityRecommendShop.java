/*
 * Lets the user pick or photograph a shop picture, crop it, upload it, and then submit the shop
 * with a phone number. A tap on the avatar creates fresh file paths and shows the picker, and
 * onActivityResult chains a pick or capture into a crop and the crop into uploadAvatar. Upload and
 * submit run on threads and report back through a Handler that holds the activity weakly and
 * routes results by what, or by arg1 on failure. The shared shop record collects the image id and
 * phone before it is saved.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.SlideUpSpinner;
import info.evdedor.sdk.models.Attachment;
import info.evdedor.sdk.models.RecommendShop;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 推荐商家
 */
public class ActivityRecommendShop extends BaseActivity {
    /**
     * Built once when the class loads, from the external storage root.
     */
    private static final String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Evdedor/Pics";      // 照片目录

    @InjectView(R.id.iv_avatar) ImageView ivAvatar;                 // 头像
    @InjectView(R.id.phone) EditText phone;                         // 手机号

    /**
     * Filled in across the flow: ImageId on the first accepted upload, Phone in submit, and then
     * replaced by the saved record.
     */
    RecommendShop shop = new RecommendShop();                         // 当前记录
    String cropPath;                                                // 裁减照片路径
    Bitmap avatarBitmap;                                            // 最近拍摄的头像
    /**
     * Set to the capture target before the camera opens and to the chosen file after a gallery
     * pick, so the crop reads from it.
     */
    Uri photoUri;
    File cropFile;                                                  // 裁剪后的文件
    ProgressDialog progressDialog;
    SlideUpSpinner avatarPicker;
    /**
     * Filled once from R.array.pictures the first time the picker is built, so its order sets the
     * positions handled below.
     */
    private List<Object> pickerItems = new ArrayList<>();

    ActivityRecommendShopHandler handler;

    /************************ Pickers *************************/
    /**
     * 创建SlideUpSpinner Item 点击事件
     *
     * @return OnItemClickListener
     */
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 picks from the gallery and 1 opens the camera; any other position
                // only closes the picker.
                switch (position) {
                    case 0:
                        // 选择照片
                        UIHelper.pickImage(ActivityRecommendShop.this);
                        break;
                    case 1:
                        // 拍照
                        UIHelper.captureImage(ActivityRecommendShop.this, photoUri);
                        break;
                }

                avatarPicker.dismiss();
            }
        };
    }
    /************************ Pickers *************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shop);
        ButterKnife.inject(this);

        setPageTitleText("推荐商家");
        showButton();
        setButtonText("提交");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        handler = new ActivityRecommendShopHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Codes 0, 1 and 2 follow a gallery pick, a capture and a
        // crop, as the cases below handle them.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                case 0:    // 选择照片
                    try {
                        // The gallery Uri becomes a file path so the crop gets a file Uri; if this
                        // throws, no crop starts.
                        String path = UIHelper.getImagePath(this, data.getData());
                        photoUri = Uri.fromFile(new File(path));
                        UIHelper.cropImage(this, photoUri, 1, 1, 300, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1: // 拍照
                    // The camera was given photoUri, so the crop reads the file it wrote.
                    UIHelper.cropImage(this, photoUri, 1, 1, 300, 300);
                    break;
                case 2: // 裁剪
                    try {
                        // The cropped bitmap from the "data" extra is saved to cropPath; the
                        // upload still runs if saving fails.
                        bitmap = data.getParcelableExtra("data");
                        ImageUtils.saveBitmap(cropPath, bitmap, 100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    uploadAvatar();
                    break;
            }
        }
    }

    private void uploadAvatar() {
        new Thread() {
            public void run() {
                // The preview bitmap is decoded only when the crop file exists. It is shown only
                // after the server accepts the upload.
                if (!StringUtils.isBlank(cropPath) && cropFile.exists()) {
                    avatarBitmap = ImageUtils.decodeScaledFile(cropPath, 300, 300);
                }

                Message msg = handler.obtainMessage();

                try {
                    msg.what = 0;
                    msg.obj = app.uploadAttachment("RecommendShop", shop.Id, cropFile);
                } catch (Exception e) {
                    // arg1 stays 0 from obtainMessage, so the handler sends this failure to
                    // handleAvatarResult.
                    msg.what = -1;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.iv_avatar)
    public void showServiceRanges() {
        // Picture files need mounted external storage; without it only a toast is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UIHelper.showToast(this, R.string.sdcard_disabled);
        } else {
            File path = new File(picDir);
            if (!path.exists()) path.mkdirs();

            // Both file names share one stamp with second resolution, so two taps in the same
            // second reuse the same paths.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String photoName = "yq_" + timeStamp + ".jpg";
            String cropName = "yq_crop_" + timeStamp + ".jpg";

            final String photoPath = picDir + File.separator + photoName;
            cropPath = picDir + File.separator + cropName;
            cropFile = new File(cropPath);

            File photoFile = new File(photoPath);
            photoUri = Uri.fromFile(photoFile);

            // The picker is built once and reused, but each tap still renews the paths above.
            if (avatarPicker != null) {
                avatarPicker.show(ivAvatar);
            } else {
                avatarPicker = new SlideUpSpinner(this, R.string.select_picture, pickerItems,
                        createItemClickListener());

                if (pickerItems.isEmpty()) {
                    final String[] pictures = getResources().getStringArray(R.array.pictures);
                    pickerItems.addAll(Arrays.asList(pictures));
                    avatarPicker.notifyDataSetChanged(this);
                }

                avatarPicker.show(ivAvatar);
            }
        }
    }

    public void submit() {
        // Nothing is sent unless the phone number passes RegexUtils.isMobile.
        if (!RegexUtils.isMobile(phone.getText().toString())) {
            UIHelper.showToast(this, R.string.msg_error_phone);
        } else {
            shop.Phone = phone.getText().toString();
            progressDialog = ProgressDialog.show(this, null, "保存中…", true);
            new Thread() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    // arg1 1 sends a failure (what -1) to handleSubmitResult, and on success what
                    // 1 routes it there directly.
                    msg.arg1 = 1;

                    try {
                        msg.what = 1;
                        msg.obj = app.saveRecommend(shop);
                    } catch (Exception e) {
                        msg.what = -1;
                        msg.obj = e;
                    }

                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Static, holding the activity weakly, so queued messages do not keep a finished activity
     * alive.
     */
    public static class ActivityRecommendShopHandler extends Handler {
        WeakReference<ActivityRecommendShop> shopRef;

        public ActivityRecommendShopHandler(ActivityRecommendShop profileActivity) {
            shopRef = new WeakReference<ActivityRecommendShop>(profileActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityRecommendShop activity = shopRef.get();
            // Stops when the activity has been collected. A -1 (failure) is routed by arg1.
            if (activity == null) return;
            // For example, what -1 with arg1 1 selects case 1, while what 0 selects case 0
            // whatever arg1 holds.
            switch (msg.what == -1 ? msg.arg1 : msg.what) {
                case 0:
                    handleAvatarResult(msg, activity);
                    break;
                case 1:
                    handleSubmitResult(msg, activity);
                    break;
            }

        }

        private void handleAvatarResult(Message msg, ActivityRecommendShop activity) {
            if (msg.what == -1) {
                UIHelper.showToast(activity, R.string.msg_upload_image_error);
            } else {
                SingleResult result = (SingleResult) msg.obj;
                UIHelper.showToast(activity, result.getMessage());

                if (result.isSuccess()) {
                    activity.ivAvatar.setImageBitmap(activity.avatarBitmap);

                    // Only the first accepted upload sets ImageId; later uploads keep that first
                    // id.
                    if (StringUtils.isBlank(activity.shop.ImageId)) {
                        activity.shop.ImageId = Long.toString(((Attachment) result.getData()).Id);
                    }
                }
            }
        }

        private void handleSubmitResult(Message msg, ActivityRecommendShop activity) {
            // The dialog closes on every submit result, success or failure.
            if (activity.progressDialog != null) activity.progressDialog.dismiss();

            if (msg.what == -1) {
                UIHelper.showToast(activity, R.string.msg_submit_error);
            } else {
                SingleResult result = (SingleResult) msg.obj;
                UIHelper.showToast(activity, result.getMessage());

                if (result.isSuccess()) {
                    // The record is replaced by the server's copy before the keyboard is hidden
                    // and the screen finishes.
                    activity.shop = (RecommendShop) result.getData();

                    // 隐藏键盘
                    EditText phone = (EditText) activity.findViewById(R.id.phone);
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
                    activity.finish();
                }
            }
        }
    }
}
