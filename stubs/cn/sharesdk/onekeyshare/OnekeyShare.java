/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which is not served and needs
 * the platforms' apps and servers: show() shares nothing; its share sheet is a Toast showing what
 * would be shared, one line each: "分享: <title>", "正文: <text>", "链接: <url>", "图片: <image url>"
 * and "新浪微博: <text>", the text Sina Weibo would be sent after the customize callback. The title
 * URL, comment, site and SSO settings are not kept: nothing here reads them.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private ShareContentCustomizeCallback callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform.ShareParams weibo = new Platform.ShareParams();
        weibo.setText(text);
        if (callback != null) {
            callback.onShare(new Platform("SinaWeibo"), weibo);
        }
        Toast.makeText(context, "分享: " + title + "\n正文: " + text + "\n链接: " + url + "\n图片: " + imageUrl
                + "\n新浪微博: " + weibo.getText(), Toast.LENGTH_SHORT).show();
    }
}
