/*
 * Turns the app's own web addresses into native screens. A detail address of type, number and
 * optional query opens the matching detail screen. A fixed list of list addresses opens the
 * matching list screen. handleUrl returns true when it opened a screen and false otherwise,
 * including for null.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.Intent;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.activities.ShopMessageDetail;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本应用网页地址转到原生界面，地址形式与推送（EvdedorInfoPushReceiver）相同
 */
public class EvdedorUrlUtils {

    /**
     * 能转到原生界面时打开该界面并返回 true，否则返回 false
     */
    public static boolean handleUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        String prefix = RegexUtils.appUrlPrefix();
        // Example: prefix + "/newActivity/42?x=1" matches with type "newActivity" and id "42"; the
        // query part is allowed but ignored.
        Matcher m = Pattern.compile(prefix + "/(?<type>shop|(new)?Activity|product|notice)/(?<id>\\d+)(\\?.*)?").matcher(url);
        if (m.matches()) {
            // Lowercasing lets "activity" and "newactivity" both go to the activity branch through
            // endsWith; "notice" falls through to the last branch.
            String type = m.group("type").toLowerCase();
            // The id group is digits only, so parsing fails only for numbers beyond long range,
            // which throws NumberFormatException.
            long id = Long.parseLong(m.group("id"));
            if (type.equals("shop")) {
                UIHelper.openShopDetail(context, id);
            } else if (type.endsWith("activity")) {
                UIHelper.openActivityDetail(context, id);
            } else if (type.equals("product")) {
                UIHelper.openPointProductDetail(context, null, id);
            } else {
                Intent intent = new Intent(context, ShopMessageDetail.class);
                intent.putExtra("shopMessageId", id);
                context.startActivity(intent);
            }
            return true;
        }
        // The list addresses are tried in order, and the first match wins.
        if (RegexUtils.isMatch(prefix + "/pointList", url)) {
            UIHelper.openPointRecordBrowser(context, AppConfig.BASE_URL + "/Point/PointRecordIndex");
        } else if (RegexUtils.isMatch(prefix + "/notificationList", url)) {
            UIHelper.openMyNoticeList(context);
        } else if (RegexUtils.isMatch(prefix + "/signupList", url)) {
            UIHelper.openUserCenterSignUpRecords(context);
        } else if (RegexUtils.isMatch(prefix + "/exchangeRecords", url)) {
            UIHelper.openUserOrderList(context);
        } else if (RegexUtils.isMatch(prefix + "/bookings", url)) {
            // With no signed-in user, 0 is passed as the user id.
            UIHelper.openShopSubscribeRecords(context, AppContext.currentUser != null ? AppContext.currentUser.Id : 0);
        } else if (RegexUtils.isMatch(prefix + "/favShops", url)) {
            UIHelper.openMyShops(context);
        } else {
            return false;
        }
        return true;
    }
}
