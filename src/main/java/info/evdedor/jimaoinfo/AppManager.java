/*
 * Keeps open Activities in a stack so the app can finish them all at once, and counts how many are
 * resumed to tell whether the app is in the foreground. The first addActivity call registers
 * lifecycle callbacks on that Activity's Application. Those callbacks raise resumedCount on each
 * resume and lower it on each pause. Activities must call addActivity and removeActivity
 * themselves, because nothing else removes entries from the stack.
 */
package info.evdedor.jimaoinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序 Activity 管理类：用于 Activity 管理和应用程序退出
 */
public class AppManager {

    private static AppManager instance;

    private Stack<Activity> activityStack = new Stack<Activity>();

    // 已登记生命周期回调的 Application
    private Application application;

    // 处于 resumed 状态的 Activity 数量
    private int resumedCount;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static AppManager getAppManager() {
        return getInstance();
    }

    /**
     * 添加 Activity 到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
        // Only the first Activity of a given Application triggers registration; watch returns
        // early for later ones.
        watch(activity.getApplication());
    }

    /**
     * 从堆栈移除 Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有 Activity，退出应用程序
     */
    public void exitApp(Context context) {
        // Loops over a copy, so the loop is not disturbed if removeActivity changes the stack
        // during it.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 应用是否在前台：有本应用的 Activity 处于 resumed 状态
     */
    public static boolean isForeground(Context context) {
        // The result comes only from resumedCount. It stays 0 until some Activity has been added
        // and then resumed.
        return getInstance().resumedCount > 0;
    }

    // 通过生命周期回调统计 resumed 的 Activity
    private void watch(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        // Counting restarts with the new Application. An Activity that calls addActivity in
        // onCreate is watched before its own onResume, so that first resume is counted.
        resumedCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Each pause undoes a resume. When screen A opens screen B, A pauses before B
                // resumes, so the count goes 1, then 0, then back to 1.
                resumedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
