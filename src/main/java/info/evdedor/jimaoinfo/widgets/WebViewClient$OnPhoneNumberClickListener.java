/*
 * Callback receiving a tapped tel: link's number without the prefix.
 */
package info.evdedor.jimaoinfo.widgets;

public abstract interface WebViewClient$OnPhoneNumberClickListener
{
  public abstract void onPhoneNumberClick(String number);
}
