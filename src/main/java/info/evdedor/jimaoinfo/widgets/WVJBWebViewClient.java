/*
 * Connects a WebView page to native handlers. After each page load it injects a script that
 * defines window.WebViewJavascriptBridge, whose send and callHandler serialize {handlerName, data,
 * callbackId} to JSON and pass it to the notice method of the Java object. notice moves the text
 * to the main thread, where dispatchMessage picks a registered handler by name, or the default
 * handler, and gives it a WVJBResponseCallback. sendResponse wraps the answer with the callback id
 * and runs it in the page, which calls and then removes the stored callback.
 */
package info.evdedor.jimaoinfo.widgets;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewJavascriptBridge 的 Android 端：页面加载完成后注入桥接脚本，
 * 页面通过 WebViewJavascriptBridge.callHandler(name, data, callback) 调用本地注册的处理器，
 * 处理器的回应经 _handleMessageFromJava 送回页面的 callback。
 */
public class WVJBWebViewClient extends WebViewClient {

    /**
     * BRIDGE_JS calls window.WVJBInterface, so this name and the one used in
     * addJavascriptInterface must stay the same.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    // 页面端的桥接脚本：send/callHandler 把消息交给 WVJBInterface，回应按 responseId 找回 callback
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},uid=1;"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}"
            + "window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(){},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "_handleMessageFromJava:function(j){var m=JSON.parse(j),cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    protected WebView webView;
    private WVJBHandler messageHandler;
    /**
     * Later registrations under the same name replace earlier ones.
     */
    private Map<String, WVJBHandler> messageHandlers = new HashMap<String, WVJBHandler>();
    /**
     * Incoming dispatch and outgoing loadUrl are both posted here, so handlers and WebView calls
     * run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebViewClient(WebView webView) {
        this(webView, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new JavascriptBridge(), INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is silently ignored.
        if (handlerName == null || handler == null)
            return;
        messageHandlers.put(handlerName, handler);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script's first check makes a second injection into the same page do nothing, so
        // callbacks still pending there are kept.
        view.loadUrl("javascript:" + BRIDGE_JS);
        super.onPageFinished(view, url);
    }

    /**
     * 处理页面发来的一条消息：{handlerName, data, callbackId}，没有 handlerName 的交给默认处理器
     */
    private void dispatchMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // An unknown handlerName, or no handlerName with no default handler, yields null and
            // the message is dropped with no reply.
            WVJBHandler handler = message.has("handlerName")
                    ? messageHandlers.get(message.getString("handlerName")) : messageHandler;
            if (handler == null)
                return;

            // A missing or JSON-null data becomes Java null; otherwise handlers receive a
            // JSONObject, string, number or similar, and call toString on it.
            Object data = message.isNull("data") ? null : message.get("data");
            // With no callbackId the page asked for no reply, so the callback below sends nothing.
            final String callbackId = message.optString("callbackId", null);
            handler.request(data, new WVJBResponseCallback() {
                @Override
                public void callback(String responseData) {
                    if (callbackId != null)
                        sendResponse(callbackId, responseData);
                }
            });
        } catch (Exception e) {
            // Malformed JSON and exceptions thrown synchronously by a handler end up here and are
            // only printed.
            e.printStackTrace();
        }
    }

    private void sendResponse(String callbackId, String responseData) {
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", responseData);
            // quote turns the JSON into a JS string literal for the page's JSON.parse, e.g. id
            // "cb_1" and data "ok" give
            // _handleMessageFromJava("{\"responseId\":\"cb_1\",\"responseData\":\"ok\"}").
            final String js = "javascript:WebViewJavascriptBridge._handleMessageFromJava("
                    + JSONObject.quote(response.toString()) + ");";
            // Handlers may answer from other threads, such as a location listener, and WebView
            // must be driven from the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 页面脚本调用的本地接口，运行在 JavaBridge 线程，转到主线程处理
    public class JavascriptBridge {
        @JavascriptInterface
        public void notice(final String json) {
            // notice is called off the main thread, so the message is handed to mainHandler before
            // any handler sees it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(json);
                }
            });
        }
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(String data);
    }
}
