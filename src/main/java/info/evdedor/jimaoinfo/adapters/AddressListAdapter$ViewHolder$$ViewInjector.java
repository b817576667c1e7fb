/*
 * Looks up the five views of an address row (contact, phone, full address, edit icon and default
 * marker) and stores each in the matching holder field. Every lookup is required, so a layout
 * lacking any of these ids makes injection fail with a message naming the field. Reset nulls all
 * five, so the holder no longer keeps the row's views.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class AddressListAdapter$ViewHolder$$ViewInjector<T extends AddressListAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.tv_contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_full_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_full_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.iv_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.iv_is_default, "field 'isDefault'");
    target.isDefault = finder.castView(view, R.id.iv_is_default, "field 'isDefault'");
  }

  @Override public void reset(T target) {
    target.contact = null;
    target.phone = null;
    target.address = null;
    target.edit = null;
    target.isDefault = null;
  }
}
