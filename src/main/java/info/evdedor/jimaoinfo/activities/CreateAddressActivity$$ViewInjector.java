/*
 * Binds CreateAddressActivity's views and click handlers through ButterKnife's Finder, after the
 * base injector has bound the views every BaseActivity shares. inject looks up each view by
 * numeric id with findRequiredView, casts it to the type its field declares and stores it on the
 * activity. If a required view is absent, ButterKnife raises an error, and the description string
 * names the field or method in that error. Three views also get a listener from a
 * DebouncingOnClickListener subclass that forwards to onSaveClick, onDeleteClick or onBackClick.
 * reset runs the base reset, then nulls the same fields so the activity no longer holds its views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.activities.addresswheel.WheelView;

public class CreateAddressActivity$$ViewInjector<T extends CreateAddressActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(Finder finder, T activity, Object source) {
    super.inject(finder, activity, source);
    // The save view is looked up once and kept in a local, because the same view both fills
    // saveAddress and receives the save click listener.
    View saveView = (View)finder.findRequiredView(source, 2131624313, "field 'saveAddress' and method 'setSaveAddress'");
    activity.saveAddress = ((TextView)finder.castView(saveView, 2131624313, "field 'saveAddress'"));
    // Clicks pass through DebouncingOnClickListener, which drops a click that arrives before it
    // re-enables, so a quick double tap calls onSaveClick once.
    saveView.setOnClickListener(new SaveClickListener(this, activity));
    activity.contact = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624113, "field 'contact'"), 2131624113, "field 'contact'"));
    activity.contactPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624114, "field 'contactPhone'"), 2131624114, "field 'contactPhone'"));
    activity.street = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624116, "field 'street'"), 2131624116, "field 'street'"));
    activity.tvProvinceCityDistrict = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624115, "field 'tvProvinceCityDistrict'"), 2131624115, "field 'tvProvinceCityDistrict'"));
    activity.isDefault = ((CheckBox)finder.castView((View)finder.findRequiredView(source, 2131624118, "field 'isDefault'"), 2131624118, "field 'isDefault'"));
    // The three wheels are the province, city and district pickers that the activity chains
    // together in onChanged.
    activity.mViewProvince = ((WheelView)finder.castView((View)finder.findRequiredView(source, 2131624120, "field 'mViewProvince'"), 2131624120, "field 'mViewProvince'"));
    activity.mViewCity = ((WheelView)finder.castView((View)finder.findRequiredView(source, 2131624121, "field 'mViewCity'"), 2131624121, "field 'mViewCity'"));
    activity.mViewDistrict = ((WheelView)finder.castView((View)finder.findRequiredView(source, 2131624122, "field 'mViewDistrict'"), 2131624122, "field 'mViewDistrict'"));
    activity.llAddressWheel = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624119, "field 'llAddressWheel'"), 2131624119, "field 'llAddressWheel'"));
    // This uses the same single-lookup pattern as the save view: one view becomes deleteAddress
    // and also carries the delete listener.
    View deleteView = (View)finder.findRequiredView(source, 2131624117, "field 'deleteAddress' and method 'deleteAddress'");
    activity.deleteAddress = ((TextView)finder.castView(deleteView, 2131624117, "field 'deleteAddress'"));
    deleteView.setOnClickListener(new DeleteClickListener(this, activity));
    ((View)finder.findRequiredView(source, 2131624231, "method 'back'")).setOnClickListener(new BackClickListener(this, activity));
  }

  @Override
  public void reset(T activity) {
    super.reset(activity);
    // The back button has a listener but no field, so there is nothing to clear for it here.
    activity.saveAddress = null;
    activity.contact = null;
    activity.contactPhone = null;
    activity.street = null;
    activity.tvProvinceCityDistrict = null;
    activity.isDefault = null;
    activity.mViewProvince = null;
    activity.mViewCity = null;
    activity.mViewDistrict = null;
    activity.llAddressWheel = null;
    activity.deleteAddress = null;
  }

  /**
   * The activity is kept in a final field, and doClick calls its public onSaveClick directly.
   */
  static class SaveClickListener extends DebouncingOnClickListener {
    final CreateAddressActivity$$ViewInjector injector;
    final CreateAddressActivity activity;

    SaveClickListener(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onSaveClick();
    }
  }

  /**
   * This follows the save listener's pattern but forwards to onDeleteClick.
   */
  static class DeleteClickListener extends DebouncingOnClickListener {
    final CreateAddressActivity$$ViewInjector injector;
    final CreateAddressActivity activity;

    DeleteClickListener(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onDeleteClick();
    }
  }

  /**
   * This follows the same pattern and forwards to onBackClick.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    final CreateAddressActivity$$ViewInjector injector;
    final CreateAddressActivity activity;

    BackClickListener(CreateAddressActivity$$ViewInjector injector, CreateAddressActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onBackClick();
    }
  }
}
