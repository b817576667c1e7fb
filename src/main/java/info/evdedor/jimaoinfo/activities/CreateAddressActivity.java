/*
 * Creates a new delivery address or edits an existing one, which arrives as the intent extra
 * "deliveryAddress". Id 0 marks a new address; any other Id pre-fills the form. Three wheel
 * pickers cascade province → city → district through name tables inherited from BaseWheelActivity.
 * The inherited defaultProvince, defaultCity, defaultDistrict and defaultZipCode fields hold the
 * current picks, and onChanged copies them into address. Saving copies the text inputs into
 * address, validates them, shows a progress dialog and runs SaveAddressThread, which posts its
 * result to saveHandler. Deleting runs DeleteAddressThread, which posts to a fresh
 * DeleteAddressHandler.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.addresswheel.OnWheelChangedListener;
import info.evdedor.jimaoinfo.activities.addresswheel.WheelView;
import info.evdedor.jimaoinfo.activities.addresswheel.adapters.ArrayWheelAdapter;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.results.NoDataResult;

public class CreateAddressActivity extends BaseWheelActivity implements View.OnClickListener, View.OnTouchListener,
        OnWheelChangedListener
{
    private InputMethodManager inputMethodManager;
    /**
     * This is the one object that bindAddress, validateInput and onChanged write into, and that
     * the save and delete threads read from their worker threads.
     */
    DeliveryAddress address;
    /**
     * It stays null until the first save, when requestSave creates it; SaveAddressHandler
     * dismisses it when the result arrives.
     */
    ProgressDialog progressDialog;
    CreateAddressActivity$SaveAddressHandler saveHandler;

    @InjectView(R.id.btn_save_address)
    TextView saveAddress;
    @InjectView(R.id.et_contact)
    EditText contact;
    @InjectView(R.id.et_phone)
    EditText contactPhone;
    @InjectView(R.id.et_street)
    EditText street;
    @InjectView(R.id.tv_province_city_district)
    TextView tvProvinceCityDistrict;
    @InjectView(R.id.cb_default)
    CheckBox isDefault;
    @InjectView(R.id.id_province)
    WheelView mViewProvince;
    @InjectView(R.id.id_city)
    WheelView mViewCity;
    @InjectView(R.id.id_district)
    WheelView mViewDistrict;
    @InjectView(R.id.ll_address_wheel)
    LinearLayout llAddressWheel;
    @InjectView(R.id.btn_delete_address)
    TextView deleteAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        // Injection must follow setContentView and come before bindAddress, because bindAddress
        // writes straight into the injected views.
        ButterKnife.inject(this);

        // Callers must supply this extra, because bindAddress reads address.Id right away.
        address = (DeliveryAddress) getIntent().getSerializableExtra("deliveryAddress");
        // The handler is created before any save can start, so SaveAddressThread always finds
        // saveHandler set.
        saveHandler = new CreateAddressActivity$SaveAddressHandler(this);

        bindAddress(address);

        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Registering on all three wheels routes every wheel movement into onChanged.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);

        // Only this label gets the activity as its click listener, so its taps are routed into
        // onClick.
        tvProvinceCityDistrict.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        if (saveHandler != null)
        {
            // Passing null removes every queued message and callback for this handler, so a save
            // result already queued is not handled after destroy.
            saveHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void bindAddress(DeliveryAddress address)
    {
        // A nonzero Id is an existing address, so its stored values fill the form; a new address
        // has nothing to delete, so the delete button is hidden.
        if (address.Id != 0)
        {
            contact.setText(address.Contact);
            contactPhone.setText(address.ContactPhone);
            tvProvinceCityDistrict.setText(address.Province + " " + address.City + " " + address.District);
            street.setText(address.Street);

            isDefault.setChecked(address.IsDefault);
        }
        else
        {
            deleteAddress.setVisibility(View.GONE);
        }

        loadAddressData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));

        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);

        // The city wheel is filled for the province wheel's current item. updateCityWheel then
        // refreshes the district wheel and sets the default* fields.
        updateCityWheel();
        updateDistrictWheel();

        // For a new address the wheels' first picks become its location, so saving without
        // touching the wheels still sends a province, a city and a district.
        if (address.Id == 0)
        {
            tvProvinceCityDistrict.setText(defaultProvince + " " + defaultCity + " " + defaultDistrict);
            address.Province = defaultProvince;
            address.City = defaultCity;
            address.District = defaultDistrict;
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackClick()
    {
        finish();
    }

    @OnClick(R.id.btn_save_address)
    public void onSaveClick()
    {
        if (validateInput())
        {
            requestSave();
        }
    }

    @OnClick(R.id.btn_delete_address)
    public void onDeleteClick()
    {
        // A new address exists only on this screen, so deleting it just closes the screen without
        // a request.
        if (address.Id == 0)
        {
            finish();
        }
        else
        {
            confirmDelete();
        }
    }

    private void confirmDelete()
    {
        // Each delete gets its own handler; no progress dialog is shown, and a what of -1 produces
        // no message.
        DeleteAddressHandler deleteHandler = new DeleteAddressHandler(this);

        new DeleteAddressThread(this, deleteHandler).start();
    }

    private void requestSave()
    {
        // The dialog is shown before the thread starts, so the handler always has a dialog to
        // dismiss.
        progressDialog = ProgressDialog.show(this, null, "保存中", true);

        new SaveAddressThread(this).start();
    }

    private boolean validateInput()
    {
        // Every check runs, so the user sees one toast per empty field; for example, an empty
        // contact and an empty street give two toasts and the method returns false.
        boolean canSave = true;

        // The inputs are copied before they are checked, so even a failed validation leaves
        // address holding the current text.
        address.Contact = contact.getText().toString();
        address.ContactPhone = contactPhone.getText().toString();
        address.Street = street.getText().toString();
        address.IsDefault = isDefault.isChecked();

        if (address.Contact.isEmpty())
        {
            canSave = false;
            ToastUtils.showToast(this, R.string.address_msg_contact);
        }

        if (address.ContactPhone.isEmpty())
        {
            canSave = false;
            ToastUtils.showToast(this, R.string.address_msg_phone);
        }

        if (address.Street.isEmpty())
        {
            canSave = false;
            ToastUtils.showToast(this, R.string.address_msg_address);
        }

        return canSave;
    }

    private void updateCityWheel()
    {
        int pCurrent = mViewProvince.getCurrentItem();
        defaultProvince = provinceNames[pCurrent];
        String[] cities = cityNamesByProvince.get(defaultProvince);
        // A province with no city list gets a single empty entry, so the wheel is never built from
        // a null array.
        if (cities == null)
        {
            cities = new String[] { "" };
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Moving to a new province resets the city wheel to its first entry, then refreshes the
        // districts for that city.
        mViewCity.setCurrentItem(0);
        updateDistrictWheel();
    }

    private void updateDistrictWheel()
    {
        int pCurrent = mViewCity.getCurrentItem();
        String[] cities = cityNamesByProvince.get(defaultProvince);
        // The city is found by the wheel's index into the province's list. For example, with
        // cities [A, B] and the wheel at 1, defaultCity becomes B and B's districts fill the next
        // wheel.
        defaultCity = cities == null ? "" : cities[pCurrent];

        String[] districts = districtNamesByCity.get(defaultCity);
        if (districts == null)
        {
            districts = new String[] { "" };
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
        mViewDistrict.setCurrentItem(0);
        defaultDistrict = districts[0];
        // Map.get returns null when the district has no entry, so defaultZipCode can be null.
        defaultZipCode = zipCodeByDistrict.get(defaultDistrict);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // A province change cascades to both lower wheels and a city change to the district wheel;
        // a district change only updates the district name and zip code.
        if (wheel == mViewProvince)
        {
            updateCityWheel();
        }
        else if (wheel == mViewCity)
        {
            updateDistrictWheel();
        }
        else if (wheel == mViewDistrict)
        {
            defaultDistrict = districtNamesByCity.get(defaultCity)[newValue];
            defaultZipCode = zipCodeByDistrict.get(defaultDistrict);
        }

        // The label is refreshed after every wheel change, whichever wheel moved.
        tvProvinceCityDistrict.setText(defaultProvince + " " + defaultCity + " " + defaultDistrict);

        // Province, City and District are copied into address here and, for a new address, in
        // bindAddress; validateInput does not touch them.
        address.Province = defaultProvince;
        address.City = defaultCity;
        address.District = defaultDistrict;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.tvProvinceCityDistrict)
        {
            llAddressWheel.setVisibility(View.VISIBLE);
            // The keyboard is closed for each of the three inputs while the wheel panel is shown.
            UIHelper.hideKeyboard(CreateAddressActivity.this, contact);
            UIHelper.hideKeyboard(CreateAddressActivity.this, contactPhone);
            UIHelper.hideKeyboard(CreateAddressActivity.this, street);
        }
        else
        {
            llAddressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * This behaves like onClick, and returning true consumes the touch event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if (view.getId() == R.id.tvProvinceCityDistrict)
        {
            llAddressWheel.setVisibility(View.VISIBLE);
            UIHelper.hideKeyboard(CreateAddressActivity.this, contact);
            UIHelper.hideKeyboard(CreateAddressActivity.this, contactPhone);
            UIHelper.hideKeyboard(CreateAddressActivity.this, street);
        }
        else
        {
            llAddressWheel.setVisibility(View.GONE);
        }

        return true;
    }

    /**
     * It finishes the activity on a successful result and toasts the server's message on failure;
     * a what of -1 is ignored.
     */
    static class DeleteAddressHandler extends Handler {
      final CreateAddressActivity activity;

      DeleteAddressHandler(CreateAddressActivity activity) {
        this.activity = activity;
      }

      @Override
      public void handleMessage(Message message) {
        if (message.what != -1) {
          NoDataResult result = (NoDataResult)message.obj;
          if (result.isSuccess()) {
            activity.finish();
          } else {
            ToastUtils.showToast(activity, result.getMessage());
          }
        }
      }
    }

    static class DeleteAddressThread extends Thread {
      final CreateAddressActivity activity;
      final Handler handler;

      DeleteAddressThread(CreateAddressActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
      }

      @Override
      public void run() {
        // Obtaining the message from the handler makes the handler its target. Exactly one message
        // is sent: what is 0 with the result, or -1 if the request throws anything.
        Message message = handler.obtainMessage();
        try
        {
          NoDataResult result = activity.app.deleteAddress(activity.address.Id);
          message.what = 0;
          message.obj = result;
        }
        catch (Exception e)
        {
          message.what = -1;
        }
        handler.sendMessage(message);
      }
    }

    static class SaveAddressThread extends Thread {
      final CreateAddressActivity activity;

      SaveAddressThread(CreateAddressActivity activity) {
        this.activity = activity;
      }

      @Override
      public void run() {
        // The request reads address as it was left by validateInput and onChanged on the UI
        // thread.
        Message message = activity.saveHandler.obtainMessage();
        try
        {
          // what is set to 0 before the call, so an exception during the call overwrites it with
          // -1 and leaves the exception in obj.
          message.what = 0;
          message.obj = activity.app.saveAddress(activity.address.Id, activity.address.Contact, activity.address.ContactPhone, activity.address.Province, activity.address.City, activity.address.District, activity.address.Street, activity.address.IsDefault);
        }
        catch (Exception e)
        {
          message.what = -1;
          message.obj = e;
        }
        activity.saveHandler.sendMessage(message);
      }
    }
}
