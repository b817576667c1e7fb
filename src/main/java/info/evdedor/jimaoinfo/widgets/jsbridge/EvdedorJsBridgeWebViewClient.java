/*
 * A WebView client that connects page scripts to native features and routes special links. The
 * one-argument constructor registers a fixed set of named bridge handlers with the base client,
 * all built on the WebView's context. The two-argument constructor only forwards its handler and
 * registers none. Clicked links go first to EvdedorUrlUtils; tel: and mqqwpa: links are then sent
 * to other apps, and anything else goes to the base class. Two optional listeners report finished
 * page loads and dialed numbers.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class EvdedorJsBridgeWebViewClient extends WVJBWebViewClient {

    protected OnPageFinishedListener onPageFinishedListener;
    protected OnPhoneNumberClickListener onPhoneNumberClickListener;

    public EvdedorJsBridgeWebViewClient(final WebView view) {
        super(view);

        // Test handler: it shows the payload in a long toast and sends a fixed reply back to the
        // script.
        registerHandler("testObjcCallback", new WVJBHandler() {
            @Override
            public void request(Object data, WVJBResponseCallback jsCallback) {
                Toast.makeText(view.getContext(), "testObjcCallback called:" + data, Toast.LENGTH_LONG).show();
                jsCallback.callback("Response from testObjcCallback!");
            }
        });

        // The string keys are the names page scripts use to reach each handler.
        registerHandler("toast", new ToastHandler(view.getContext()));
        registerHandler("alert", new AlertHandler(view.getContext()));
        registerHandler("share", new ShareHandler(view.getContext()));
        registerHandler("openMap", new OpenMapHandler(view.getContext()));
        registerHandler("getLocation", new GetLocationHandler());
        registerHandler("getVersion", new GetVersionHandler());
        registerHandler("openSystemBrowser", new OpenSystemBrowserHandler(view.getContext()));
        registerHandler("openGallery", new OpenGalleryHandler(view.getContext()));
        registerHandler("beep", new BeepHandler(view.getContext()));
        registerHandler("showLogin", new ShowLoginHandler(view.getContext()));
        registerHandler("checkIn", new CheckInCookieHandler(view.getContext()));
        registerHandler("updateLocation", new UpdateLocationHandler(view.getContext()));
    }

    public EvdedorJsBridgeWebViewClient(WebView view, WVJBHandler handler) {
        super(view, handler);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The listener fires after the base class has done its own page-finished work.
        super.onPageFinished(view, url);
        if (onPageFinishedListener != null) {
            onPageFinishedListener.call(view);
        }
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    public void setOnPhoneNumberClickListener(OnPhoneNumberClickListener onPhoneNumberClickListener) {
        this.onPhoneNumberClickListener = onPhoneNumberClickListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL itself, so links that
        // EvdedorUrlUtils accepts never reach the scheme checks below.
        if (EvdedorUrlUtils.handleUrl(view.getContext(), url)) {
            return true;
        }
        if (url != null && url.startsWith("tel:")) {
            Intent myIntentDial = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // startActivity throws ActivityNotFoundException if no app handles the URI.
            view.getContext().startActivity(myIntentDial);
            if(onPhoneNumberClickListener != null)
                onPhoneNumberClickListener.call(url.replace("tel:", ""));
            return true;
        } else if (url != null && url.startsWith("mqqwpa:")) {
            Intent myIntentDial = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.getContext().startActivity(myIntentDial);
            return true;
        } else {
            // Any other URL gets the base client's handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public interface OnPageFinishedListener {
        void call(WebView view);
    }

    public interface OnPhoneNumberClickListener {
        void call(String url);
    }
}
