/*
 * Sets up a WebView with a JS bridge client, a chrome client that takes the progress bar, DOM
 * storage, and an app-prefixed user agent. The bar is a child placed with AbsoluteLayout
 * coordinates, and onScrollChanged moves it to the scroll offset so it stays at the visible top.
 * loadUrl(url, authorization) adds the JIMAOAUTH header only when RegexUtils accepts the URL.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a horizontal progress bar overlaid as a child, fed by WebChromeClient, and a
 * JS bridge client handling navigation.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;
    private EvdedorJsBridgeWebViewClient webViewClient;
    private OnScrollChangedListener onScrollChangedListener;

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with a null parent drops the layout's root parameters, so they are set
        // explicitly below.
        progressbar = (ProgressBar) View.inflate(context, R.layout.widget_horicontal_progressbar, null);
        // Full width, height set by the bar itself, placed at x 0 and y 0; WebView is an
        // AbsoluteLayout, so these parameter types apply.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams
                .WRAP_CONTENT, 0, 0);
        progressbar.setLayoutParams(layoutParams);
        addView(progressbar);

        webViewClient = new EvdedorJsBridgeWebViewClient(this);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient(progressbar));

        WebSettings settings = this.getSettings();
        // The original agent is read before any change so it can be kept as a suffix, for example
        // "infoAndroid_42/" followed by the old string for version code 42.
        String oldUserAgent = settings.getUserAgentString();
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString("infoAndroid_" + AppContext.getVersionCode() + "/" + oldUserAgent);

        // The static method exists only from API 19 on, and the flag limits it to debuggable
        // builds; it affects every WebView in the process.
        if (Build.VERSION.SDK_INT >= 19
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public ProgressBar getProgressBar() {
        return progressbar;
    }

    public EvdedorJsBridgeWebViewClient getWebViewClient_2() {
        return webViewClient;
    }

    public void loadUrl(String url, String authorization) {
        // A blank URL is ignored; any other URL is loaded, with an empty header map when it is not
        // an auth URL.
        if (!StringUtils.isBlank(url)) {
            Map<String, String> headers = new HashMap<String, String>();
            if (RegexUtils.isAuthUrl(url)) {
                headers.put("JIMAOAUTH", authorization);
            }
            this.loadUrl(url, headers);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolling moves child views along with the content, so setting the bar's x and y to the
        // scroll offsets keeps it pinned: at t = 500 the bar sits at y = 500, the top of the
        // viewport.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener runs after the bar has moved and after the superclass has handled the
        // scroll.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.call(l, t, oldl, oldt);
        }

    }

    public void registerJsBridgeHandler(String handlerName, WVJBWebViewClient.WVJBHandler handler) {
        // Forwards to the bridge client created in the constructor.
        if (webViewClient != null) {
            webViewClient.registerHandler(handlerName, handler);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void call(int l, int t, int oldl, int oldt);
    }
}
