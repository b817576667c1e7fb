package info.evdedor.jimaoinfo.activities;

import android.os.Message;

/**
 * Runs the save call off the main thread. The fields of address written before start() are visible
 * here. An Id of 0 is passed through as is.
 */
class CreateAddressActivity$3 extends Thread {
  final CreateAddressActivity activity;

  CreateAddressActivity$3(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Message message = activity.saveHandler.obtainMessage();
    try
    {
      message.what = 0;
      message.obj = activity.app.saveAddress(activity.address.Id, activity.address.Contact, activity.address.ContactPhone, activity.address.Province, activity.address.City, activity.address.District, activity.address.Street, activity.address.IsDefault);
    }
    catch (Exception e)
    {
      message.what = -1;
      // The exception is attached but SaveAddressHandler does not read it.
      message.obj = e;
    }
    activity.saveHandler.sendMessage(message);
  }
}
