/*
 * Callback invoked with no arguments after each finished page load.
 */
package info.evdedor.jimaoinfo.widgets;

public abstract interface WebViewClient$OnPageFinishedListener
{
  public abstract void onPageLoaded();
}
