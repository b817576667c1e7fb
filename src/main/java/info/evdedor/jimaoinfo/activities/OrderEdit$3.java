package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.results.SingleResult;

/**
 * Handles the address reply sent by OrderEdit$4. A failed or empty result shows the no-address row
 * (0 = VISIBLE) and hides the address row (8 = GONE).
 */
class OrderEdit$3 extends Handler {
    final OrderEdit activity;

    OrderEdit$3(OrderEdit orderEdit) {
        this.activity = orderEdit;
    }

    @Override
    public void handleMessage(Message msg) {
        // A thrown fetch (-1) changes neither row.
        if (msg.what != -1) {
            SingleResult<DeliveryAddress> result = (SingleResult) msg.obj;
            if (result.isSuccess() && result.getData() != null) {
                DeliveryAddress address = (DeliveryAddress) result.getData();
                this.activity.showAddress(address);
                return;
            }
            this.activity.rlNoAddress.setVisibility(0);
            this.activity.rlAddress.setVisibility(8);
        }
    }
}
