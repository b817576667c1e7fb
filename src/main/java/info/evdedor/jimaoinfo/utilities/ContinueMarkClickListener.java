/*
 * Holds a shop's id, coordinates and address. When its button is pressed, it opens the location
 * correction screen for that shop with business type "shop", then dismisses the dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.DialogInterface;

final class ContinueMarkClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final long shopId;
	final double latitude, longitude;
	final String address;

	ContinueMarkClickListener(Context context, long shopId, double latitude, double longitude, String address) {
		this.context = context;
		this.shopId = shopId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UIHelper.openCorrectLocation(context, "shop", shopId, latitude, longitude, address);
		dialog.dismiss();
	}
}
