/*
 * Shows the release notes of a new version and, on confirmation, downloads the package. onCreate
 * registers the activity with AppManager and reads url, newVersionName and newVersionIntro from
 * the launching intent. starDownload makes the url absolute, queues it in the system
 * DownloadManager, and stores the download id and url in shared preferences. If queuing fails, it
 * opens the url with an ACTION_VIEW intent instead. Both buttons finish the dialog.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;

/**
 * Dialog offering the download of a new app version.
 */
public class NewVersionDialogActivity extends Activity {
    private SharedPreferenceUtils prefs;

    /**
     * Closes the dialog.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    /**
     * Both fields are filled from the intent in onCreate and read later by starDownload.
     */
    private String url;
    private String newVersionName;

    @OnClick(R.id.ok)
    public void starDownload() {
        String downloadUrl;
        // A url without an http or https scheme is taken as relative to AppConfig.BASE_URL, so
        // "/app.apk" becomes BASE_URL + "/app.apk".
        if (url.startsWith("http://") || url.startsWith("https://")) {
            downloadUrl = url;
        } else {
            downloadUrl = AppConfig.BASE_URL + url;
        }


        try {

            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setTitle("示例应用" + newVersionName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            // The file name embeds the version name: version 2.1 is saved as exampleApp_2.1.apk in
            // the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "exampleApp_" + newVersionName + ".apk");
            request.setMimeType("application/vnd.android.package-archive");
            // The returned id is the only handle to the queued download, so it is persisted before
            // the activity finishes.
            final long downloadId = downloadManager.enqueue(request);
            // 保存下载id
            prefs.putLong("jmInfo_download_key", downloadId);
            // 顺便存个下载链接
            prefs.putString("jmInfo_download_url", downloadUrl);
            ToastUtils.showToast(this, "新版本下载中");
        } catch (Exception e) {
            e.printStackTrace();
            // 下载管理器不可用时交给浏览器打开
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(it);
        }
        // finish runs on both the queued path and the fallback path, so the dialog closes whatever
        // happens to the download.
        finish();
    }

    @InjectView(R.id.tvVersionInfo)
    TextView tvVersionInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.dialog_new_version);
        // inject must follow setContentView, because it looks the views up in the layout that was
        // just set.
        ButterKnife.inject(this);
        prefs = SharedPreferenceUtils.getInstance(this);

        // 获取传递过来的新版本信息（使用intent）
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        newVersionName = intent.getStringExtra("newVersionName");
        String newVersionIntro = intent.getStringExtra("newVersionIntro");
        // 显示内容
        if (!StringUtils.isBlank(newVersionIntro)) {
            // Semicolons separate lines, so "Fix bugs;New theme" shows as two lines. A blank intro
            // leaves the layout's own text in place.
            tvVersionInfo.setText(newVersionIntro.replaceAll(";", "\n"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
