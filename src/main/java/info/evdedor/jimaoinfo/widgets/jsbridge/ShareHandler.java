/*
 * Shares a title, text, optional image and link from a page request through the one-key share
 * sheet. The request data is parsed as a JSON object, escaped unicode in title and text is
 * decoded, and the same url is used as title link, content link and site link.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

import org.json.JSONObject;

/**
 * 页面传入 {title, text, imageUrl, url}，用一键分享分享出去
 */
public class ShareHandler implements WVJBHandler {
    private Context context;

    public ShareHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // Null or blank data shows nothing and sends no reply.
        if (data == null || StringUtils.isBlank(data.toString()))
            return;

        try {
            JSONObject share = new JSONObject(data.toString());
            String title = StringUtils.decodeUnicode(share.optString("title"));
            String text = StringUtils.decodeUnicode(share.optString("text"));
            // The url is used as is, with no unicode decoding.
            String url = share.optString("url");

            // The SDK is initialised on every request, before the share object is built.
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            oks.setTitleUrl(url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(text);
            // isNull is true for both a missing key and JSON null, so the image is set only when a
            // value was sent.
            if (!share.isNull("imageUrl"))
                oks.setImageUrl(share.getString("imageUrl"));
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(url);
            // The comment field reuses the title.
            oks.setComment(title);
            oks.setSite(context.getString(R.string.app_name));
            oks.setSiteUrl(url);
            oks.show(context);
        } catch (Exception ex) {
            // Bad JSON is only printed; no sheet opens and jsCallback is never called.
            ex.printStackTrace();
        }
    }
}
