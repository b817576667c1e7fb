/*
 * A thin wrapper over the app's private SharedPreferences file named by PREFS_NAME. getInstance
 * builds a new wrapper on each call, and every put or remove commits with apply, which updates
 * memory at once and writes to disk in the background.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具类
 */
public class SharedPreferenceUtils {

    private static final String PREFS_NAME = "jimaoinfo";

    private SharedPreferences preferences;

    private SharedPreferenceUtils(Context context) {
        // Using the application context means the wrapper keeps no reference to an Activity passed
        // in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance(Context context) {
        return new SharedPreferenceUtils(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
