/*
 * Drives a progress bar from a WebView's load progress: it hides the bar at 100 and otherwise
 * shows it with the current value.
 */
package info.evdedor.jimaoinfo.widgets;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient
{
	private ProgressBar progressBar;

	public WebChromeClient(ProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// 100 means loaded: the bar is hidden.
		if (newProgress == 100)
		{
			this.progressBar.setVisibility(View.GONE);
		} else
		{
			// Makes the bar visible again when a later load starts after an earlier one finished.
			if (this.progressBar.getVisibility() == View.GONE)
			{
				this.progressBar.setVisibility(View.VISIBLE);
			}
			this.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
