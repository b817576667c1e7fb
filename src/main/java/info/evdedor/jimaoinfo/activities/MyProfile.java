/*
 * Shows the logged-in user's nickname, avatar and point balance, and lets the user change the
 * avatar. Tapping the avatar row builds timestamped photo and crop paths and opens a picker. The
 * picker offers gallery or camera; both lead through onActivityResult to a 300x300 crop. The crop
 * is saved to cropPath and uploaded on a background thread, and MyProfileHandler reports the
 * result on the main thread and swaps in the new image. An isCompleteProfile intent extra switches
 * on a post-registration mode, with an extra button and OK row that lead to the community search
 * screen.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.SlideUpSpinner;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyProfile extends BaseActivity {
    /**
     * Computed once, when the class loads, from the external storage root.
     */
    private static final String picsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleApp/Pics";
    /**
     * Replaced with AppContext.currentUser on every onResume; the upload thread reads its Id.
     */
    LoginUser loginUser = new LoginUser();
    /**
     * cropPath and cropFile are set on each avatar tap, written when the crop result arrives, and
     * read by the upload thread.
     */
    String cropPath;
    File cropFile;
    Bitmap avatarBitmap;
    /**
     * Capture target for the camera, or the gallery file to crop; it is reassigned on each avatar
     * tap and on each gallery pick.
     */
    Uri photoUri;
    /**
     * Created on the first avatar tap and reused afterwards.
     */
    SlideUpSpinner avatarPicker;
    /**
     * Shared with the picker, which displays this same list; it is filled once from a string
     * array.
     */
    private List<Object> pickerItems = new ArrayList<>();
    /**
     * Created on the first upload; onDestroy drops its queued messages.
     */
    MyProfileHandler profileHandler;
    
    @InjectView(R.id.ll_ok)
    LinearLayout llOk;
    
    @InjectView(R.id.iv_avatar)
    ImageView ivAvatar;
    @InjectView(R.id.tv_nickname)
    TextView tvNickName;
    @InjectView(R.id.tv_point)
    TextView tvPoint;
    
    /**
     * Read from the intent in onCreate, defaulting to false.
     */
    private boolean isCompleteProfile;
    
    private void showUserInfo(LoginUser user) {
        // The OK row is only ever made visible here, never hidden, so its default visibility comes
        // from the layout.
        if (isCompleteProfile) {
            llOk.setVisibility(View.VISIBLE);
        }
        
        tvNickName.setText(user.NickName);
        // A blank avatar skips loading, so ivAvatar keeps its layout image; otherwise the default
        // picture shows while loading, for an empty URI and on failure, and the result is cached
        // in memory and on disk.
        if (!StringUtils.isBlank(user.Avatar)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_user_default)
                    .showImageForEmptyUri(R.drawable.img_user_default).showImageOnFail(R.drawable.img_user_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            ImageLoader.getInstance().displayImage(
                    ImageUtils.toImageUrl(user.Avatar),
                    ivAvatar, options);
            ivAvatar.getResources();
        }
    }

    /**
     * Runs on every onResume, so in complete-profile mode the base button and its listener are set
     * again each time.
     */
    private void initView() {
        if (isCompleteProfile) {
            setPageTitleText("完善资料");
            
            showButton();
            setButtonTextRes(R.string.complete);
            setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCompleteTip();
                }
            });
        } else {
            setPageTitleText("我的资料");
        }
    }

    /**
     * Confirming opens community search and finishes this screen, the same ending as
     * showRegisterSuccess.
     */
    final void showCompleteTip()
    {
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("您还可以在 我的-设置-我的资料 中\n继续完善资料赢取鸡毛!")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        UIHelper.openSearchCommunities(MyProfile.this, true, 0L, true);
                        finish();
                    }
                }).show();
    }

    private void showRegisterSuccess() {
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("恭喜客官注册成功")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        UIHelper.openSearchCommunities(MyProfile.this, true, 0L, true);
                        finish();
                    }
                }).show();
    }

    /**
     * Position 0 picks from the gallery and position 1 captures to photoUri; any other position
     * only dismisses the picker. onActivityResult handles these as request codes 0 and 1.
     */
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        UIHelper.pickImage(MyProfile.this);
                        break;
                    case 1:
                        UIHelper.captureImage(MyProfile.this, photoUri);
                        break;
                }

                avatarPicker.dismiss();
            }
        };
    }
    
    /**
     * The handler is built here on the calling thread, so its messages come back on that thread.
     */
    private void uploadAvatar() {
        if (profileHandler == null) profileHandler = new MyProfileHandler(this);
        
        new Thread() {
            @Override
            public void run() {
                // The short-circuit skips cropFile when the path is blank; if the file is missing,
                // avatarBitmap keeps its earlier value.
                if (!StringUtils.isBlank(cropPath) && cropFile.exists())
                    avatarBitmap = ImageUtils.decodeScaledFile(cropPath, 300, 300);
                
                // what is 0 with the upload result in obj, or -1 if the upload threw.
                Message msg = profileHandler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.uploadAttachment("UserAvatar", loginUser.Id, cropFile);
                } catch (Exception e) {
                    msg.what = -1;
                }
                profileHandler.sendMessage(msg);
            }
        }.start();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_my_profile);
        // View binding has to follow setContentView; the user data is displayed later, in
        // onResume.
        ButterKnife.inject(this);
        isCompleteProfile = getIntent().getBooleanExtra("isCompleteProfile", false);
    }

    @OnClick(R.id.ll_nickname)
    public void updateNickName(){
        UIHelper.openUpdateNickName(this);
    }

    @OnClick(R.id.btn_ok)
    public void doneCompleteProfile() {
        showRegisterSuccess();
    }
    
    @OnClick(R.id.ll_avatar)
    public void showServiceRanges() {
        // Without mounted external storage there is nowhere to write photos, so only a toast is
        // shown.
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {// 判断是否插入SD卡
            UIHelper.showToast(this, R.string.extsd_invalid);
        } else {
            final File picDir = new File(picsDir);
            if (!picDir.exists()) picDir.mkdirs();
            
            // The 14-digit timestamp gives names like yq_<ts>.jpg and yq_crop_<ts>.jpg; two taps
            // within the same second produce the same names.
            String time = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            String fileName = "yq_" + time + ".jpg";
            String cropFileName = "yq_crop_" + time + ".jpg";
            String photoPath = picsDir + "/" + fileName;
            cropPath = picsDir + "/" + cropFileName;
            cropFile = new File(cropPath);

            photoUri = Uri.fromFile(new File(photoPath));
            if (this.avatarPicker != null) {
                this.avatarPicker.show(ivAvatar);
            } else {
                this.avatarPicker = new SlideUpSpinner(this, R.string.select_picture, pickerItems, createItemClickListener());
                // The list is filled on the first creation only, and notifyDataSetChanged makes
                // the new spinner show the items.
                if (this.pickerItems.isEmpty()) {
                    this.pickerItems.addAll(Arrays.asList(getResources().getStringArray(R.array.pick_image_array)));
                    this.avatarPicker.notifyDataSetChanged(this);
                }
                this.avatarPicker.show(ivAvatar);
            }
        }
    }

    @OnClick(R.id.ll_address)
    public void addressManagerClick() {
        UIHelper.openAddressList(this);
    }

    @OnClick(R.id.ll_point)
    public void evdedorOnClick() {
        UIHelper.openPointRecordBrowser(this, AppConfig.BASE_URL + "/Point/PointRecordIndex");
    }

    @OnClick(R.id.ll_message)
    public void message() {
        UIHelper.openMyNoticeList(this);
    }
    
    @Override
    protected void onDestroy() {
        // Dropping queued messages stops a finished upload from updating this activity; the thread
        // itself keeps running.
        if (profileHandler != null) profileHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the earlier paths and bitmap stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:// image pick
                    try {
                        // Resolves the gallery URI to a file path and crops it at a 1:1 aspect to
                        // 300x300; any failure is only printed.
                        String photoPath = UIHelper.getImagePath(this, data.getData());
                        photoUri = Uri.fromFile(new File(photoPath));
                        UIHelper.cropImage(this, photoUri, 1, 1, 300, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:// captured
                    UIHelper.cropImage(this, photoUri, 1, 1, 300, 300);
                    break;
                case 2:// cropped
                    try {
                        // Saves the cropped bitmap from the "data" extra at quality 100; the
                        // upload below still starts if saving threw.
                        ImageUtils
                                .saveBitmap(
                                        cropPath,
                                        (Bitmap) data
                                                .getParcelableExtra("data"), 100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    uploadAvatar();
                    break;
            }
        }
    }
    
    /**
     * Static, and holds the activity only weakly, so a pending message does not keep a destroyed
     * activity alive; after collection the message is ignored.
     */
    static class MyProfileHandler extends Handler {
        WeakReference<MyProfile> activityRef;
        
        MyProfileHandler(MyProfile activity) {
            activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            MyProfile activity = activityRef.get();
            if (activity != null) {
                // -1 means the upload threw; otherwise the server message is shown, and the image
                // changes only on success, using the bitmap decoded on the worker thread.
                if (msg.what == -1) {
                    UIHelper.showToast(activity, R.string.upload_unsuccessfully);
                } else {
                    SingleResult result = (SingleResult) msg.obj;
                    UIHelper.showToast(activity, result.getMessage());
                    if (result.isSuccess())
                        activity.ivAvatar.setImageBitmap(activity.avatarBitmap);
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the user on each resume shows values that changed while the screen was away.
        loginUser = AppContext.currentUser;
        initView();
        showUserInfo(loginUser);
        tvPoint.setText(UIHelper.formatPrice(AppContext.currentUser.PointBalance));
    }
}
