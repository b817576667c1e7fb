/*
 * Lets the user book a service at a shop. The form is prefilled from the current user, the mobile
 * number can be replaced through ValidateMobile, and the time comes from a dialog holding a date
 * picker plus hour and minute pickers. checkAndSubscribe validates the name, the mobile and the
 * time in that order, then calls submitSubscribe, which shows a progress dialog and runs the
 * booking on a worker thread. The result returns through ShopSubscribeHandler, which holds the
 * activity weakly, closes the dialog, and then either reports failure or opens the success screen
 * and finishes.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.NumberPicker.Formatter;
import android.widget.NumberPicker.OnScrollListener;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.results.NoDataResult;

public class ShopSubscribe extends BaseActivity implements Formatter,
		OnScrollListener, OnValueChangeListener {
	@InjectView(R.id.et_Name)
	EditText etName;
	@InjectView(R.id.tv_Mobile)
	TextView tvMobile;
	@InjectView(R.id.et_Remark)
	EditText etRemark;
	@InjectView(R.id.rg_Gender)
	RadioGroup rgGender;
	@InjectView(R.id.rb_Male)
	RadioButton rbMale;
	@InjectView(R.id.rb_Female)
	RadioButton rbFemale;
	@InjectView(R.id.tv_SubTime)
	TextView tvSubTime;

	long shopId;
	NumberPicker hourPicker, minutePicker;
	/**
	 * Minute picker index i maps to minutes[i], giving six ten-minute steps.
	 */
	String[] minutes = new String[] { "00", "10", "20", "30", "40", "50" };
	/**
	 * Built on first use of the time picker and then reused, so the pickers keep their last values
	 * between openings.
	 */
	Dialog dialog;
	/**
	 * Stays null until the time dialog is confirmed; checkAndSubscribe refuses to submit while it
	 * is null.
	 */
	String subscribeTime;
	ProgressDialog progressDialog;
	ShopSubscribeHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_subscribe);
		ButterKnife.inject(this);
		setPageTitleText("服务预约");
		shopId = getIntent().getLongExtra("shopId", 0);
		if (AppContext.currentUser != null) {
			tvMobile.setText(AppContext.currentUser.Mobile);
			etName.setText(AppContext.currentUser.NickName);
			// Gender 2 checks the female button; any other value, including 0, checks male.
			if (AppContext.currentUser.Gender == 2) {
				rbFemale.setChecked(true);
			} else {
				rbMale.setChecked(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending result message, so the handler does not act after the activity is
		// destroyed.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@OnClick(R.id.ib_EditMobile)
	public void changeMobile() {
		Intent intent = new Intent(this, ValidateMobile.class);
		// Request code 7 must match the check in onActivityResult.
		startActivityForResult(intent, 7);
	}

	@OnClick(R.id.ll_Time)
	public void showDateTimePicker() {
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.view_date_time_picker, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_pickerPopWin);
			builder.setView(view);
			// The minimum date is set to just before now, so earlier days cannot be picked.
			datePicker.setMinDate(System.currentTimeMillis() - 2000);
			hourPicker = (NumberPicker) view
					.findViewById(R.id.hours_numberpicker_secondPopWin);
			minutePicker = (NumberPicker) view
					.findViewById(R.id.mins_numberpicker_secondPopWin);
			setupPickers();
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface di, int which) {
							StringBuilder sb = new StringBuilder();
							// DatePicker months are zero-based, hence the +1.
							String datetime = String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth());
							sb.append(datetime).append("  ");
							String minute = "10";
							// Looks up the picker index in minutes; an index outside 0 to 5 would
							// leave the default "10".
							for (int i = 0; i < minutes.length; i++) {
								if (minutePicker.getValue() == i) {
									minute = minutes[i];
									break;
								}
							}
							// The hour is appended without padding: hour 9 with minute index 3
							// ends the string with "9:30", after the date and two spaces.
							sb.append(hourPicker.getValue()).append(":")
									.append(minute);
							subscribeTime = sb.toString();
							tvSubTime.setText(subscribeTime);
							di.dismiss();
						}
					});
			dialog = builder.create();
		}
		dialog.show();
	}

	@OnClick(R.id.btn_Ok)
	public void checkAndSubscribe() {
		String name = etName.getText().toString();
		// The checks run in order (name, then mobile, then time), and each stops with a toast at
		// the first failure.
		if (StringUtils.isBlank(name)) {
			ToastUtils.showToast(this, R.string.please_input_name);
			etName.requestFocus();
			return;
		}
		String mobile = tvMobile.getText().toString();
		if (!RegexUtils.isMobile(mobile)) {
			ToastUtils.showToast(this, R.string.mobile_format_error);
			tvMobile.requestFocus();
			return;
		}
		if (subscribeTime == null) {
			ToastUtils.showToast(this, R.string.please_choose_appointment_time);
			return;
		}
		String remark = etRemark.getText().toString();
		// Gender is 2 when the checked button id equals R.id.rbFemale, and 1 for anything else,
		// including no selection.
		int gender = rgGender.getCheckedRadioButtonId() == R.id.rbFemale ? 2
				: 1;
		submitSubscribe(name, mobile, remark, gender, subscribeTime);
	}

	private void setupPickers() {
		hourPicker.setFormatter(this);
		hourPicker.setOnValueChangedListener(this);
		hourPicker.setOnScrollListener(this);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(18);
		// Displayed values are set before the range; the maximum of minutes.length - 1 makes the
		// range 0 to 5, which covers exactly the six strings.
		minutePicker.setDisplayedValues(minutes);
		minutePicker.setFormatter(this);
		minutePicker.setOnValueChangedListener(this);
		minutePicker.setOnScrollListener(this);
		minutePicker.setMaxValue(minutes.length - 1);
		minutePicker.setMinValue(0);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}

	@Override
	public String format(int val) {
		// Pads single digits to two characters: 7 gives "07", while 18 stays "18".
		String result = String.valueOf(val);
		if (val < 10)
			result = "0" + result;
		return result;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 7 is used, and the returned number is checked again
		// before it replaces the shown one.
		if (resultCode == RESULT_OK)
			if (requestCode == 7) {
				String mobile = data.getStringExtra("mobile");
				if (RegexUtils.isMobile(mobile))
					tvMobile.setText(mobile);
				else
					ToastUtils.showToast(this, "手机号无效，请重新验证");
			}
	}

	private void submitSubscribe(final String name, final String mobile,
			final String remark, final int gender, final String subscribeTime) {
		// Shown before the worker starts; ShopSubscribeHandler dismisses it on every message it
		// receives while the activity is still alive.
		progressDialog = ProgressDialog.show(this, null, "提交中", true);
		// Created once and reused for later submissions, which lets onDestroy clear its queue.
		if (handler == null)
			handler = new ShopSubscribeHandler(this);
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 0;
					msg.obj = app.submitBooking(shopId, gender, name, mobile,
							remark, subscribeTime);
				} catch (Exception e) {
					// On an exception, obj stays unset. The handler then closes the progress
					// dialog and shows a failure message.
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	static class ShopSubscribeHandler extends Handler {
		/**
		 * Held weakly, so a pending message does not keep a finished activity alive; messages
		 * arriving after the activity is collected are ignored.
		 */
		WeakReference<ShopSubscribe> subscribeRef;

		ShopSubscribeHandler(ShopSubscribe activity) {
			subscribeRef = new WeakReference<ShopSubscribe>(activity);
		}

		private void handleResult(Message msg, ShopSubscribe activity) {
			NoDataResult result = (NoDataResult) msg.obj;
			// A failed NoDataResult shows its message and leaves the form open for another try;
			// success opens the confirmation screen and closes this one.
			if (!result.isSuccess()) {
				ToastUtils.showToast(activity, result.getMessage());
			} else {
				UIHelper.openShopSubscribeSuccess(activity);
				activity.finish();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			ShopSubscribe activity = subscribeRef.get();
			if (activity != null) {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				// A what of -1 means submitBooking threw and 0 carries the result; any other value
				// is ignored once the dialog is closed.
				if (msg.what != -1) {
					switch (msg.what) {
					case 0:
						handleResult(msg, activity);
						break;
					}
				} else {
					ToastUtils.showToast(activity, "提交失败，请重试");
				}
			}
		}
	}
}
