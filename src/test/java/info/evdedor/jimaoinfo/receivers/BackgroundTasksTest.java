/*
 * Tests the app's background chores: the version check and download of a new build, installing it
 * when the download manager finishes, the lottery prize popup, reporting the active user and
 * binding the push id at launch, crash logging, and reading an SMS code from the inbox.
 * ShadowDownloads extends Robolectric's download manager so a query also returns the local file
 * name that the completion handling reads. download opens the new-version offer and taps update.
 * enqueued finds the queued request through the id the app saved in its preferences.
 */
package info.evdedor.jimaoinfo.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppCrashHandler;
import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.AppStart;
import info.evdedor.jimaoinfo.activities.LotteryDialogActivity;
import info.evdedor.jimaoinfo.activities.Main;
import info.evdedor.jimaoinfo.activities.NewVersionDialogActivity;
import info.evdedor.jimaoinfo.activities.NoviceGuide;
import info.evdedor.jimaoinfo.activities.ResetPasswordConfirm;
import info.evdedor.jimaoinfo.activities.Settings;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * New version, install the download, lottery prize, push id, active user, log out in the background,
 * crash log, SMS code auto-fill.
 */
public class BackgroundTasksTest extends AppTest {

    /** Robolectric's download manager, also answering the file a finished download was saved to. */
    @Implements(DownloadManager.class)
    public static class ShadowDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The inherited query gives the status and local URI of the queried download. If it
            // has no row, the returned cursor is empty too.
            Cursor found = super.query(query);
            // The answer has only two columns, status and local file name; the file name is the
            // path part of the download's local URI.
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_FILENAME});
            if (found.moveToFirst())
                c.addRow(new Object[]{found.getInt(found.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                        Uri.parse(found.getString(found.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath()});
            return c;
        }
    }

    private static boolean started(Class<?> type) {
        // Each call takes intents off the application's started-activity queue until one targets
        // the class or the queue is empty. Implicit intents, which have no component, are skipped,
        // and the intents it looked at are gone from the queue.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return true;
        return false;
    }

    /** The next screen started, whatever it is. */
    private Intent next() {
        // The array lets the lambda keep the intent it took off the queue.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null);
        return i[0];
    }

    /** Opens the offer as NewVersionReceiver does and taps "update"; returns the download's request. */
    private DownloadManager.Request download() {
        // The url is relative and must be prefixed with AppConfig.BASE_URL before it is
        // downloaded.
        Intent offer = new Intent(app(), NewVersionDialogActivity.class).putExtra("url", "/download/jimaoinfo-3.1.0.apk")
                .putExtra("newVersionName", "3.1.0").putExtra("newVersionIntro", "修复已知问题");
        click(start(NewVersionDialogActivity.class, offer), R.id.tvOk);
        return enqueued();
    }

    /** The download the app last handed to the download manager. */
    private DownloadManager.Request enqueued() {
        // The app saves the id of its queued download under jmInfo_download_key; 0 is read when
        // nothing was saved.
        long id = SharedPreferenceUtils.getInstance(app()).getLong("jmInfo_download_key", 0L);
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
    }

    @Test
    public void launcherOffersTheNewVersionAndUpdateStartsItsDownload() {
        start(AppStart.class);
        // The start-up check is silent and waits five seconds first.
        NewVersionDialogActivity dialog = start(NewVersionDialogActivity.class,
                waitForStarted(NewVersionDialogActivity.class));
        // The server's intro text is shown as it comes, with its line break.
        assertEquals("1. 新增一元购晒单\n2. 修复已知问题", text(dialog, R.id.tvVersionInfo));
        click(dialog, R.id.tvOk);
        assertEquals("新版本下载中", lastToast());
        assertTrue(dialog.isFinishing());
        // Example: the relative "/download/jimaoinfo-3.1.0.apk" is queued as BASE_URL followed by
        // that path.
        assertEquals(AppConfig.BASE_URL + "/download/jimaoinfo-3.1.0.apk", shadowOf(enqueued()).getUri().toString());

        // A full link is downloaded as it is, also over https.
        click(start(NewVersionDialogActivity.class, new Intent(app(), NewVersionDialogActivity.class)
                .putExtra("url", "https://dl.example.com/jimaoinfo-3.1.0.apk").putExtra("newVersionName", "3.1.0")), R.id.tvOk);
        // An absolute https url is queued unchanged instead of being prefixed.
        assertEquals("https://dl.example.com/jimaoinfo-3.1.0.apk", shadowOf(enqueued()).getUri().toString());
    }

    @Test
    public void checkingByHandWhenCurrentSaysSo() {
        // A null newVersion makes the server report no update, so a check by hand ends in the
        // up-to-date toast.
        store().newVersion = null;
        click(start(Settings.class), R.id.tvCheckUpdate);
        waitFor(() -> "客官，当前版本已是最新版本，不需要再更新了".equals(lastToast()));
        // No offer dialog may be among the activities started since the check.
        assertFalse(started(NewVersionDialogActivity.class));
    }

    @Test
    @Config(shadows = ShadowDownloads.class)
    public void finishedDownloadIsInstalledAndAFailedOneReopensItsUrl() throws Exception {
        // ShadowDownloads is active here through the Config annotation, so the completion handling
        // can read the file name.
        DownloadManager.Request request = download();
        // The file is written with two bytes at the request's destination, so a real file exists
        // where the finished download claims to be.
        File apk = new File(Uri.parse(shadowOf(request).getDestination().toString()).getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // A successful download starts an install view for the saved file with the APK mime type,
        // and shows the 下载完成 toast.
        Intent install = next();
        assertEquals("下载完成", lastToast());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());

        // A second download is marked failed. Its completion opens the download's own url instead,
        // and the saved download url is cleared to empty.
        shadowOf(download()).setStatus(DownloadManager.STATUS_FAILED);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals(AppConfig.BASE_URL + "/download/jimaoinfo-3.1.0.apk", next().getDataString());
        assertEquals("", SharedPreferenceUtils.getInstance(app()).getString("jmInfo_download_url", ""));
    }

    @Test
    public void lotteryPrizeFoundOnTheHomeTabPopsUp() {
        login();
        // The balance is read before Main starts, because the prize found on the home tab is added
        // to it.
        double before = store().user(1).PointBalance;
        start(Main.class);
        LotteryDialogActivity dialog = start(LotteryDialogActivity.class, waitForStarted(LotteryDialogActivity.class));
        // The 8-point prize is shown with two decimals, as 8.00.
        assertEquals("8.00鸡毛", text(dialog, R.id.tvPoints));
        assertEquals("恭喜您获得8积分", text(dialog, R.id.tvHint));
        // A delta of 0 requires the balance to grow by exactly 8.
        assertEquals(before + 8, store().user(1).PointBalance, 0);
        assertEquals("关闭", text(dialog, R.id.ibClose));
        click(dialog, R.id.ibClose);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aPrizeOfATenthOfAPointOrLessShowsNothing() {
        login();
        store().prizes.get(0).Points = 0.1;
        start(Main.class);
        // Delivered proves the prize was fetched. Idling the main looper for one second then runs
        // any delayed popup before the check.
        waitFor(() -> store().prizes.get(0).Delivered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(started(LotteryDialogActivity.class));
    }

    @Test
    public void launcherReportsTheActiveUserOnceAndBindsThePushId() {
        login();
        // The push id is saved before launch, so AppStart binds it to the logged-in user 1.
        app().saveGeTuiCid("cid-7");
        start(AppStart.class);
        waitFor(() -> store().activeReports.size() == 1 && store().pushClients.containsKey("cid-7"));
        assertEquals(Long.valueOf(1), store().pushClients.get("cid-7"));
        assertEquals("1", store().activeReports.get(0).get("UserId"));
        // Waiting until the launch has moved on to NoviceGuide, and still counting one report,
        // shows the active user was reported once.
        waitForStarted(NoviceGuide.class);
        assertEquals(1, store().activeReports.size());
    }

    @Test
    public void anUncaughtExceptionIsLoggedToAFileAndHandedOn() throws Exception {
        Throwable[] handed = new Throwable[1];
        // The capturing handler is installed before AppCrashHandler is initialised, and the test
        // expects the exception to reach it after the log is written.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
        AppCrashHandler.getInstance().init(app());
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "worker");
            worker.start();
            worker.join();
        } finally {
            // Clearing the default handler and initialising again keeps the capturing lambda out
            // of later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
            AppCrashHandler.getInstance().init(app());
        }
        assertEquals("boom", handed[0].getMessage());
        // Crash logs go to a crash folder under the app's files directory, one file for this one
        // exception.
        File[] logs = new File(app().getFilesDir(), "crash").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        // The log must hold the crashing thread's name and the exception line; passing the log as
        // the message shows it when the assertion fails.
        assertTrue(log, log.contains(" worker\n") && log.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void smsCodeIsFilledInWhenTheMessageArrives() {
        // Opening the screen with a phone number makes it request a code, which the store records
        // under that number.
        ResetPasswordConfirm a = start(ResetPasswordConfirm.class,
                new Intent(app(), ResetPasswordConfirm.class).putExtra("phone", "13800000000"));
        waitFor(() -> store().smsCodes.containsKey("13800000000"));
        String code = store().smsCodes.get("13800000000");
        // The inbox holds one message whose body contains the code the store issued.
        RoboCursor inbox = new RoboCursor();
        inbox.setColumnNames(Arrays.asList("body"));
        inbox.setResults(new Object[][]{{"【鸡毛信息】您的验证码是" + code + "，5分钟内有效"}});
        Uri sms = Uri.parse("content://sms/inbox");
        shadowOf(app().getContentResolver()).setCursor(sms, inbox);
        // Notifying a change on the SMS inbox URI makes the app read it and fill etCode with the
        // code.
        app().getContentResolver().notifyChange(sms, null);
        waitFor(() -> code.equals(text(a, R.id.etCode)));
    }
}
