/*
 * Lists delivery addresses, one row each, showing the contact, the phone, the joined
 * province-city-district-street address and a marker for the default address. Rows are recycled
 * through a holder kept under tag_first. Each bind installs a fresh edit-click listener tied to
 * that row's address, which opens the address editor through UIHelper with the adapter's context.
 * Elements of the Object list are cast to DeliveryAddress on every read.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.DeliveryAddress;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    /**
     * Package-private so the nested click listener can hand it to UIHelper.
     */
    Context context;
    private List<Object> addresses;

    public AddressListAdapter(Context context, List<Object> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public DeliveryAddress getAddress(int position) {
        return ((DeliveryAddress) addresses.get(position));
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public long getItemId(int position) {
        DeliveryAddress item = (DeliveryAddress) addresses.get(position);
        // The row id is the address Id.
        return item.Id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressListAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (AddressListAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_address_item, parent, false);
            viewHolder = new AddressListAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        final DeliveryAddress address = (DeliveryAddress) addresses.get(position);
        viewHolder.contact.setText(address.Contact);
        viewHolder.phone.setText(address.ContactPhone);
        // The parts are joined with no separator, and string concatenation writes a null part as
        // "null".
        viewHolder.address.setText(address.Province + address.City + address.District + address.Street);
        // GONE rather than INVISIBLE, so non-default rows keep no empty space for the marker.
        viewHolder.isDefault.setVisibility(address.IsDefault ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // address, so a recycled row never opens the wrong address.
        viewHolder.edit.setOnClickListener(new EditAddressClickListener(this, address));
        return convertView;
    }

    /**
     * A static nested class that holds the adapter and the address as explicit fields instead of
     * capturing them.
     */
    static class EditAddressClickListener implements View.OnClickListener {
        final AddressListAdapter adapter;
        final DeliveryAddress address;

        EditAddressClickListener(AddressListAdapter adapter, DeliveryAddress address) {
            this.adapter = adapter;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            UIHelper.openCreateAddress(adapter.context, address);
        }
    }
}
