/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served: what a platform reports back after a
 * third-party sign-in.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
