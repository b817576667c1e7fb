/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which is not served and needs
 * the platforms' apps and servers: show() shares nothing; it keeps this share in lastShared for
 * tests and shows a Toast "分享: <title>". paramsFor(name) gives what a platform would be sent,
 * after the customize callback. The title URL, comment, site and SSO settings are not kept: nothing
 * here reads them.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    public static OnekeyShare lastShared;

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
        lastShared = this;
        Toast.makeText(context, "分享: " + title, Toast.LENGTH_SHORT).show();
    }

    public Platform.ShareParams paramsFor(String platformName) {
        Platform.ShareParams params = new Platform.ShareParams(text);
        if (callback != null) {
            callback.onShare(new Platform(platformName), params);
        }
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
