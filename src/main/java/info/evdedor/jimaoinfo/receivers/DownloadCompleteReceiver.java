/*
 * Responds to a download broadcast by looking up the download whose id is saved in shared
 * preferences and acting on its status. onReceive fills the context, download service and
 * preference fields that handleDownloadStatus and installApk read, so it must run first. On
 * success the file goes to the system package installer. On failure the saved url is reopened with
 * a view intent, and the download entry and both saved keys are removed. Pending, paused and
 * running states are only logged.
 */
package info.evdedor.jimaoinfo.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;

import java.io.File;

/**
 * 系统更新通知Receiver 在down完成时安装apk
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * These fields are refilled on every onReceive and are used only within that call.
     */
    private DownloadManager downloadManager;
    private SharedPreferenceUtils prefs;
    private String downloadUrl;
    private Context context;

    private void handleDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        // An id that matches no download gives an empty cursor, and the method returns after
        // closing it.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

            case DownloadManager.STATUS_FAILED://下载失败
                Log.v("down", "STATUS_FAILED");
                //  重下一次
                if (!StringUtils.isBlank(downloadUrl)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
                // Removing the entry and both preference keys stops later broadcasts from finding
                // this failed download again.
                downloadManager.remove(downloadId);
                prefs.remove("jmInfo_download_key");
                prefs.remove("jmInfo_download_url");
                break;
            // Paused and pending fall through the cases below them, so a paused download logs
            // three lines and a pending one logs two before the single break.
            case DownloadManager.STATUS_PAUSED:
                Log.v("jmInfo_download_key", "STATUS_PAUSED");
            case DownloadManager.STATUS_PENDING:
                Log.v("jmInfo_download_key", "STATUS_PENDING");
            case DownloadManager.STATUS_RUNNING:
                Log.v("jmInfo_download_key", "STATUS_RUNNING");
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                Log.v("jmInfo_download_key", "下载完成");
                //下载完成安装APK
                String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                ToastUtils.showToast(context, "下载完成");
                installApk(filePath);
                break;
        }
        cursor.close();
    }

    /**
     * 安装apk
     *
     * @param path apk文件路径
     */
    private void installApk(String path) {
        File file;
        // A null path makes the File constructor throw; the catch logs it and no install starts.
        try {
            file = new File(path);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + file.toString()),
                        "application/vnd.android.package-archive");
                //  设置意图不在Activity任务栈中启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //  填充类全局变量context
        this.context = context;
        //  取出downloadManger以及相关系统服务
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        prefs = SharedPreferenceUtils.getInstance(context);

        //  获取下载ID以及下载地址
        long downloadId = prefs.getLong("jmInfo_download_key", 0L);
        downloadUrl = prefs.getString("jmInfo_download_url", "");
        handleDownloadStatus(downloadId);
    }
}
