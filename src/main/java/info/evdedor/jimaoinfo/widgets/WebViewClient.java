/*
 * Intercepts WebView navigation: detail links open a native detail screen, tel: links start a view
 * intent and notify a listener, and other URLs load normally. Page completion is forwarded to an
 * optional listener.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewClient extends android.webkit.WebViewClient
{
	private WebViewClient$OnPageFinishedListener pageFinishedListener;
	private WebViewClient$OnPhoneNumberClickListener phoneNumberClickListener;

	public void setOnPageFinishedListener(WebViewClient$OnPageFinishedListener listener)
	{
		this.pageFinishedListener = listener;
	}

	public void setOnPhoneNumberClickListener(WebViewClient$OnPhoneNumberClickListener listener)
	{
		this.phoneNumberClickListener = listener;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if (this.pageFinishedListener != null)
			this.pageFinishedListener.onPageLoaded();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean rlt = true;
		if (RegexUtils.isDetailUrl(url))
		{
			// The first digit run becomes the id, so a URL containing 'item/42/7' opens 42; a run
			// beyond long range throws from parseLong.
			Matcher matcher = Pattern.compile("(\\d+)").matcher(url);
			if (matcher.find())
			{
				UIHelper.openActivityDetail(view.getContext(), Long.parseLong(matcher.group(0)));
				return true;
			}
		}
		// A detail URL without any digits falls through to this check.
		if ((url != null) && (url.startsWith("tel:")))
		{
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			(view.getContext()).startActivity(intent);
			if (this.phoneNumberClickListener != null)
				this.phoneNumberClickListener.onPhoneNumberClick(url.replace("tel:", ""));
			rlt = true;
		} else
		{
			// false lets the WebView load the URL itself.
			rlt = false;
		}
		return rlt;
	}
}
