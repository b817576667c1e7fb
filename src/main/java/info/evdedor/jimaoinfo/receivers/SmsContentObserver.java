/*
 * Watches for SMS changes and pulls a verification code from the newest inbox message. On each
 * change it queries the inbox newest first and takes the first 4 to 6 digit run that is not part
 * of a longer number. It sends that run to the handler as a message with what 0. The handler is
 * also passed to the ContentObserver, so onChange runs on the handler's thread.
 */
package info.evdedor.jimaoinfo.receivers;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听：收到新短信时读取最新一条，取出 4 到 6 位验证码，以 what 0、obj 验证码发给 handler
 */
public class SmsContentObserver extends ContentObserver {

    private Activity activity;
    private Handler handler;

    public SmsContentObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Only the body column is read, sorted newest first, so moveToFirst lands on the
            // latest message.
            cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                // The lookarounds reject digits inside longer runs: "code 123456" yields 123456,
                // "1234567" yields nothing, and "a 12 b 4821" yields 4821. A null body is treated
                // as empty, so nothing matches.
                Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(body == null ? "" : body);
                if (matcher.find()) {
                    // Only the first qualifying run is sent, even when the message has several.
                    handler.obtainMessage(0, matcher.group()).sendToTarget();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
