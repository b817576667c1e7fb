/*
 * Keeps references to the text and icon views of one delivery address row, filled by ButterKnife
 * from the row view passed to the constructor, so the adapter can rebind them cheaply.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class AddressListAdapter$ViewHolder {
    @InjectView(R.id.tv_contact)
    TextView contact;
    @InjectView(R.id.tv_phone)
    TextView phone;
    @InjectView(R.id.tv_full_address)
    TextView address;
    @InjectView(R.id.iv_edit)
    ImageView edit;
    @InjectView(R.id.iv_is_default)
    ImageView isDefault;

    public AddressListAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
