package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.DeliveryAddress;

/**
 * Edit-button click: opens the create-address screen with the address captured when the row was
 * bound.
 */
class AddressListAdapter$1 implements View.OnClickListener {
    final AddressListAdapter adapter;
    final DeliveryAddress address;

    AddressListAdapter$1(AddressListAdapter adapter, DeliveryAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        UIHelper.openCreateAddress(adapter.context, address);
    }
}
