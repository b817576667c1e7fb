/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served: a share target named as ShareSDK
 * names it ("SinaWeibo", "Wechat", ...), the content sent to it, and its sign-in, which always
 * refuses.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Third-party sign-in needs the platform's app and servers, which can't be had: it is refused.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable("不支持" + name + "登录"));
        }
    }

    public static class ShareParams {

        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
