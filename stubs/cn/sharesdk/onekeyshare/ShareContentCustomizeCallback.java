/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which is not served: lets the
 * caller change what one platform is sent.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
