/*
 * Receives broadcasts from the push service: action 10001 carries a message payload and 10002
 * carries this device's push client id. A client id is saved on the application object, and push
 * binding is then run again. A payload is parsed as JSON with title, content and url, and the url
 * decides where the message leads. Targets include lottery pages, a resident-status notice, shop,
 * activity, product and notice pages with a numeric id, several fixed list pages, and a browser
 * fallback. Most cases post a system notification through showNotification; lottery-award and
 * resident-status messages open a dialog directly when the app is in the foreground.
 */
package info.evdedor.jimaoinfo.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.ActivityDetail;
import info.evdedor.jimaoinfo.activities.BrowserActivity;
import info.evdedor.jimaoinfo.activities.MyNoticeList;
import info.evdedor.jimaoinfo.activities.MyShops;
import info.evdedor.jimaoinfo.activities.PointProductDetail;
import info.evdedor.jimaoinfo.activities.PointRecordBrowserActivity;
import info.evdedor.jimaoinfo.activities.ResidentStatusDialogActivity;
import info.evdedor.jimaoinfo.activities.ShopDetail;
import info.evdedor.jimaoinfo.activities.ShopMessageDetail;
import info.evdedor.jimaoinfo.activities.ShopSubscribeRecords;
import info.evdedor.jimaoinfo.activities.ShowOnLotteryActivity;
import info.evdedor.jimaoinfo.activities.UserCenterSignUpRecords;
import info.evdedor.jimaoinfo.activities.UserOrderList;
import info.evdedor.jimaoinfo.utilities.RegexUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送接收器
 */
public class EvdedorInfoPushReceiver extends BroadcastReceiver {

    private static final String TAG = EvdedorInfoPushReceiver.class.getSimpleName();

    /**
     * 获取推送图标
     *
     * @return 推送图标资源ID
     */
    private int getNotificationIcon() {
        //  判断系统版本
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        // Lollipop and later get the white icon; earlier versions get the colour icon.
        return useWhiteIcon ? R.drawable.ic_push_white : R.drawable.ic_push_color;
    }

    /**
     * 保存个推的clientId
     *
     * @param context  Context
     * @param clientId 个推的cid
     */
    private void saveClientId(Context context, String clientId) {
        AppContext appContext = (AppContext) context.getApplicationContext();
        // Stores the new client id on the application object, then re-runs push binding there.
        appContext.saveGeTuiCid(clientId);
        appContext.bindPush();
    }

    /**
     * 显示通知
     *
     * @param context        Context
     * @param title          通知标题
     * @param messageContent 通知内容
     * @param intent         被激活Activity的Intent
     * @param id             通知ID
     * @param soundUri       通知铃声，null为系统通知铃声
     */
    private void showNotification(Context context, String title, String messageContent, Intent intent, int id,
                                  Uri soundUri) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification whose intent matches
        // this one, ignoring extras, reuses the same PendingIntent and overwrites its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentText(messageContent);
        builder.setContentTitle(title);
        int icon = getNotificationIcon();
        builder.setSmallIcon(icon);
        builder.setContentIntent(contentIntent);

        //  此处使用系统声音
        builder.setDefaults(Notification.DEFAULT_SOUND);
        if (soundUri != null) {
            builder.setSound(soundUri);
        }
        //  自定义通知中显示的不读通知的数量
        builder.setNumber(100);
        Notification notification = builder.build();
        // A notification with an id already in use replaces the earlier one. Several url types
        // share the NoticationYiYuangou id, so they overwrite each other.
        notificationManager.notify(id, notification);
    }

    /**
     * 处理消息推送
     *
     * @param context Context
     * @param payload 个推消息Payload数据
     */
    private void handlePayload(Context context, byte[] payload) {
        if (payload == null) {
            return;
        }
        try {
            // Decodes the bytes with the platform default charset.
            String strPayload = new String(payload);
            JSONObject object = new JSONObject(strPayload);
            // A missing or JSON-null url drops the message. title and content are read with
            // getString, which throws JSONException if either is absent; that exception is caught
            // below.
            if (object.isNull("url")) {
                return;
            }
            String title = object.getString("title");
            String content = object.getString("content");
            String url = object.getString("url");
            Log.i(TAG, url);
            // The branches are tried in order and the first match wins. The two lottery branches
            // use plain substring tests on the url.
            if (url.contains("http://m.portal.example/yiyuangou/productConfirm")) {
                Log.i(TAG, "onDelivery");
                Intent intent = new Intent(context, MyNoticeList.class);
                showNotification(context, title, content, intent, R.id.NoticationYiYuangou, null);
            } else if (url.contains("http://m.portal.example/yiyuangou/AwardNotice")) {
                if (AppManager.isForeground(context)) {
                    Intent intent = new Intent(context, ShowOnLotteryActivity.class);
                    // The id, number and count query parameters must be present and numeric. A
                    // missing or bad one throws NumberFormatException, which is caught below, and
                    // nothing is shown.
                    long periodId = Long.parseLong(Uri.parse(url).getQueryParameter("id"));
                    int number = Integer.parseInt(Uri.parse(url).getQueryParameter("number"));
                    String product = Uri.parse(url).getQueryParameter("name");
                    int count = Integer.parseInt(Uri.parse(url).getQueryParameter("count"));

                    intent.putExtra("periodId", periodId);
                    intent.putExtra("number", number);
                    intent.putExtra("product", product);
                    intent.putExtra("count", count);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyNoticeList.class);
                    showNotification(context, title, content, intent, R.id.NoticationYiYuangou, null);
                }
            } else if ("居民身份变更通知".equals(title) &&
                    RegexUtils.isMatch("(?i)(http|portal|https)://(test)?m\\.portal\\.example/notificationList", url)) {
                if (AppManager.isForeground(context)) {
                    Intent i = new Intent(context, ResidentStatusDialogActivity.class);
                    i.putExtra("title", title);
                    i.putExtra("content", content);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(i);
                } else {
                    Intent nextIntent = new Intent(context, MyNoticeList.class);
                    showNotification(context, title, content, nextIntent, R.id.NoticationYiYuangou, null);
                }
            } else if (RegexUtils.isMatch("(?i)(http|portal|https)://(test)?m\\.portal\\.example/shop/\\d+(\\??(.+=.*)?(&.+=.*)?)?", url)) {
                // Takes the first run of digits in the url as the id. For example, a url ending
                // /shop/42?from=7 gives 42.
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    Intent nextIntent = new Intent(context, ShopDetail.class);
                    nextIntent.putExtra("shopId", Long.parseLong(matcher.group(0)));
                    showNotification(context, title, content, nextIntent, R.id.NoticationShop, null);
                }
            } else if (RegexUtils.isMatch("(?i)(http|portal|https)://(test)?m\\.portal\\.example/(new)?Activity/\\d+(\\??(.+=.*)?(&.+=.*)?)?", url)) {
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    Intent nextIntent = new Intent(context, ActivityDetail.class);
                    nextIntent.putExtra("activityId", Long.parseLong(matcher.group(0)));
                    showNotification(context, title, content, nextIntent, R.id.NoticationActivity, null);
                }
            } else if (RegexUtils.isMatch("(?i)(http|portal|https)://(test)?m\\.portal\\.example/product/\\d+(\\??(.+=.*)?(&.+=.*)?)?", url)) {
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    Intent nextIntent = new Intent(context, PointProductDetail.class);
                    nextIntent.putExtra("productId", Long.parseLong(matcher.group(0)));
                    showNotification(context, title, content, nextIntent, R.id.NoticationProdcut, null);
                }
            } else if (RegexUtils.isMatch("(?i)(http|portal|https)://(test)?m\\.portal\\.example/notice/\\d+(\\??(.+=.*)?(&.+=.*)?)?", url)) {
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    Intent nextIntent = new Intent(context, ShopMessageDetail.class);
                    nextIntent.putExtra("shopMessageId", Long.parseLong(matcher.group(0)));
                    showNotification(context, title, content, nextIntent, R.id.NoticationMessage, null);
                }
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/pointList", url)) {
                Intent nextIntent = new Intent(context, PointRecordBrowserActivity.class);
                // Opens a fixed point-record page built from the app's base url, not the pushed
                // url.
                nextIntent.putExtra("url", AppConfig.BASE_URL + "/Point/PointRecordIndex");
                showNotification(context, title, content, nextIntent, R.id.NoticationPointRecord, null);
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/notificationList", url)) {
                Intent nextIntent = new Intent(context, MyNoticeList.class);
                showNotification(context, title, content, nextIntent, R.id.NoticationYiYuangou, null);
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/signupList", url)) {
                Intent nextIntent = new Intent(context, UserCenterSignUpRecords.class);
                showNotification(context, title, content, nextIntent, R.id.NoticationUserCenterActivity, null);
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/exchangeRecords", url)) {
                Intent nextIntent = new Intent(context, UserOrderList.class);
                showNotification(context, title, content, nextIntent, R.id.NoticationOrderList, null);
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/bookings", url)) {
                Intent nextIntent = new Intent(context, ShopSubscribeRecords.class);
                showNotification(context, title, content, nextIntent, R.id.NoticationBookings, null);
            } else if (Pattern.matches("(?i)(http|portal|https)://(test)?m\\.portal\\.example/favShops", url)) {
                Intent nextIntent = new Intent(context, MyShops.class);
                showNotification(context, title, content, nextIntent, R.id.NoticationFavShops, null);
            } else {
                // Any url not matched above opens as-is in the in-app browser.
                Intent nextIntent = new Intent(context, BrowserActivity.class);
                nextIntent.putExtra("url", url);
                showNotification(context, title, content, nextIntent, R.id.NoticationDefault, null);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Action codes other than 10001 and 10002 are ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                //  个推收到透传消息
                byte[] payload = bundle.getByteArray("payload");
                handlePayload(context, payload);
                break;

            case 10002:
                //  个推返回clientid
                String clientId = bundle.getString("clientid");
                saveClientId(context, clientId);
                break;

            default:
                break;
        }
    }
}
