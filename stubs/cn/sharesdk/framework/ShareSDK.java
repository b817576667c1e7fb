/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served and needs its platforms' apps and
 * servers: there is nothing to set up, so initSDK does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
