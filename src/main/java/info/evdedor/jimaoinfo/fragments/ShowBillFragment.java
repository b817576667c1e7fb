/*
 * Shows the current user's page at /yiyuangou/Dynamics in a WebView, rebuilding its settings and
 * link routing and reloading it on each resume. Downloads with http or https urls go to an outside
 * viewer. Link taps go to the app's url handler or to a separate web page when they can, and only
 * other urls load inside this view. No access token is passed here; the user id goes in the query
 * string instead.
 */
package info.evdedor.jimaoinfo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;
import info.evdedor.jimaoinfo.widgets.jsbridge.EvdedorJsBridgeWebViewClient;

public class ShowBillFragment extends Fragment {
	
	@InjectView(R.id.webView) ProgressWebView webView;

	private void loadPage() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

		webView.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// A null url or any scheme other than http and https is ignored.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); 
				}
			}
		});

		try {
			EvdedorJsBridgeWebViewClient client = new EvdedorJsBridgeWebViewClient(webView) {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true keeps this view from navigating; only urls that neither
					// handler takes fall through to the base client.
					if (!EvdedorUrlUtils.handleUrl(view.getContext(), url)) {
						if (RegexUtils.isUrl(url)) {
							UIHelper.openWebPage(view.getContext(), url);
						} else {
							return super.shouldOverrideUrlLoading(view, url);
						}
					}
					return true;
				}
			};
			client.setOnPageFinishedListener(new EvdedorJsBridgeWebViewClient.OnPageFinishedListener() {
				@Override
				public void call(WebView webView) {
				}
			});
			webView.setWebViewClient(client);
			// Needs AppContext.currentUser to be set; if it is null, the exception is caught below
			// and printed, and no page loads.
			webView.loadUrl(AppConfig.BASE_URL + "/yiyuangou/Dynamics?userid=" + AppContext.currentUser.Id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web_view_bill, container, false);
        ButterKnife.inject(this, rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the page is set up and loaded afresh each time.
		loadPage();
	}
}
