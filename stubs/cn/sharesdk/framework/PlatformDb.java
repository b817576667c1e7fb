/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served: the account a platform signed in.
 * No sign-in ever completes here, so it holds nothing.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
