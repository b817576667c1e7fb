/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served: a share target named as ShareSDK
 * names it ("SinaWeibo", "Wechat", ...), and the content sent to it.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {

        private String text;

        public ShareParams(String text) {
            this.text = text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
