/*
 * Writes every uncaught exception to its own timestamped file under the app's files/crash
 * directory, then passes it on to the handler that was the default before. getInstance hands out
 * one shared instance. init must run before a crash, because saveCrashLog needs the Context that
 * init stores. If there was no earlier handler, the exception is only written to the file.
 */
package info.evdedor.jimaoinfo;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：把异常堆栈写入 files/crash 目录，再交给原来的处理器
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;

    private Context context;

    // 原来的未捕获异常处理器
    private Thread.UncaughtExceptionHandler defaultHandler;

    private AppCrashHandler() {
    }

    public static synchronized AppCrashHandler getInstance() {
        if (instance == null) {
            instance = new AppCrashHandler();
        }
        return instance;
    }

    /**
     * 安装为默认处理器；重复调用只更新 Context
     */
    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skips registration when this handler is already the default. Otherwise defaultHandler
        // would point to this instance, and uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    // 保存异常信息到文件
    private void saveCrashLog(Thread thread, Throwable ex) {
        PrintWriter writer = null;
        try {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            Date now = new Date();
            // The file name carries the time down to milliseconds, so two crashes in the same
            // second still get separate files.
            File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(now) + ".log");
            writer = new PrintWriter(new FileWriter(file));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
