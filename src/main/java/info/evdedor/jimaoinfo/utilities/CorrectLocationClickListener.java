/*
 * Carries a business id, coordinates and address out of the location error dialog. On click it
 * shows the marking dialog with the same values, then dismisses the current dialog.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.content.DialogInterface;

final class CorrectLocationClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final long businessId;
	final double latitude, longitude;
	final String address;

	CorrectLocationClickListener(Context context, long businessId, double latitude, double longitude, String
			address) {
		this.context = context;
		this.businessId = businessId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UIHelper.showMarkingDialog(context, businessId, latitude, longitude, address);
		dialog.dismiss();
	}
}
