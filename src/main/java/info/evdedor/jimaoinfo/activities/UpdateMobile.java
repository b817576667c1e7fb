/*
 * Screen where the current user replaces their phone number: it shows the old number, requests a
 * verification code for the new one, and submits the password, the new number and the code. Both
 * network calls run on background threads and report to UpdateMobileHandler with a message code (0
 * for the code request, 1 for the submission, -1 for an exception), which closes the progress
 * dialogs and shows a toast. A daemon Timer posts a tick each second to countdownHandler, which
 * drives the resend countdown on the UI thread. While the activity is started, an SMS content
 * observer passes codes through smsCodeHandler into the code field.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.receivers.SmsContentObserver;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.widgets.LabeledEditText;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateMobile extends BaseActivity {

	@InjectView(R.id.tv_mobile)
	TextView tvMobile;

	@InjectView(R.id.let_password)
	LabeledEditText letPassword;

	@InjectView(R.id.let_new_mobile)
	LabeledEditText letNewMobile;

	@InjectView(R.id.et_verify_code)
	EditText etVerifyCode;

	@InjectView(R.id.tv_resend)
	TextView tvResend;

	@InjectView(R.id.btn_ok)
	Button btnOk;

	/**
	 * Registered in onStart and unregistered in onStop, so SMS changes are watched only while the
	 * screen is started.
	 */
	private ContentObserver smsObserver;

	// 验证码发送中窗口
	ProgressDialog sendCodeDialog;

	// 提交窗口
	ProgressDialog submitDialog;

	/**
	 * Created lazily by the first request and shared by both request threads.
	 */
	UpdateMobileHandler updateHandler;

	/**
	 * 任务调度Timer
	 */
	private Timer timer = new Timer(true);

	TimerTask resendTask;

	/**
	 * Seconds left before the code can be requested again; it equals AppConfig.verifyCodeSeconds
	 * whenever no countdown is running.
	 */
	int countdown;

	/**
	 * Handler for updating button status periodically.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The pre-decrement shows the new value, so if verifyCodeSeconds were 60 the label
			// reads 59, 58 … 0, and the tick after 0 takes the else branch.
			if (countdown > 0) {
				tvResend.setText(String.format("(%1$s)秒后" + getString(R.string.txt_resend), --countdown));
			} else {
				// Restoring the full value is what lets sendVerifyCode treat any lower value as a
				// countdown still running.
				countdown = AppConfig.verifyCodeSeconds;
				// stop
				resendTask.cancel();
				tvResend.setText(R.string.txt_reget_code);
				tvResend.setClickable(true);
			}
		}
	};

	private Handler smsCodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				// Only a what of 0 with a non-null payload fills the code field.
				if (msg.what == 0 && msg.obj != null) {
					etVerifyCode.setText(msg.obj.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void registerSmsObserver() {
		Uri uri = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(uri, true, smsObserver);
	}

	private void unregisterSmsObserver() {
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@OnClick(R.id.tv_resend)
	public void sendVerifyCode() {
		// The number is checked first, so an invalid one neither starts the countdown nor sends a
		// request.
		if (!RegexUtils.isMobile(letNewMobile.getText().toString())) {
			ToastUtils.showToast(UpdateMobile.this, R.string.tip_mobile_invalid);
			return;
		}

		// Stays disabled until countdownHandler finishes the countdown and re-enables it.
		tvResend.setClickable(false);

		// Cancelling the earlier task keeps a single task ticking, so the count drops by one per
		// second.
		if (resendTask != null) {
			resendTask.cancel();
		}
		resendTask = new TimerTask() {
			@Override
			public void run() {
				Message message = countdownHandler.obtainMessage();
				countdownHandler.sendMessage(message);
			}
		};
		// Delay 0 and period 1000 ms post the first tick at once and then one each second.
		timer.schedule(resendTask, 0, 1000);

		// If a countdown is under way and the number equals AppConfig.verifyCodeMobile, the
		// countdown restarts but no new code is requested.
		if (countdown < AppConfig.verifyCodeSeconds && letNewMobile.getText().toString().equals(AppConfig.verifyCodeMobile))

		{
			return;
		}

		sendCodeDialog = ProgressDialog.show(this, null, "验证码发送中…", false);

		if (updateHandler == null) {
			updateHandler = new UpdateMobileHandler(this);
		}

		// The request runs off the UI thread; its result comes back as what 0 and any exception as
		// what -1.
		new Thread() {
			@Override
			public void run() {
				Message message = updateHandler.obtainMessage();
				try {
					message.what = 0;
					message.obj = app.sendVerifyCodeDefault(letNewMobile.getText().toString());
				} catch (Exception e) {
					message.what = -1;
					message.obj = e;
				}
				updateHandler.sendMessage(message);
			}
		}.start();
	}

	@OnClick(R.id.btn_ok)
	public void submitNewMobile() {
		// validate data
		final String password = letPassword.getText().toString();
		// Fields are checked in order and only the first blank one is reported.
		if (StringUtils.isBlank(password)) {
			ToastUtils.showToast(this, R.string.txt_input_old_password);
			return;
		}

		final String newMobile = letNewMobile.getText().toString();
		if (StringUtils.isBlank(newMobile)) {
			ToastUtils.showToast(this, "请输入新的手机号码");
			return;
		}

		final String verifyCode = etVerifyCode.getText().toString();
		if (StringUtils.isBlank(verifyCode)) {
			ToastUtils.showToast(this, R.string.txt_input_verify_code);
			return;
		}

		submitDialog = ProgressDialog.show(this, null, "提交中", true);
		if (updateHandler == null) {
			updateHandler = new UpdateMobileHandler(this);
		}
		// Same pattern as the code request, but with what 1, so the handler reads the payload as a
		// SingleResult.
		new Thread() {
			@Override
			public void run() {
				Message message = updateHandler.obtainMessage();
				try {
					message.what = 1;
					message.obj = app.updateMobile(newMobile, password, verifyCode);
				} catch (Exception e) {
					message.what = -1;
					message.obj = e;
				}
				updateHandler.sendMessage(message);
			}
		}.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_mobile);
		ButterKnife.inject(this);

		setPageTitleText("修改手机");
		smsObserver = new SmsContentObserver(this, smsCodeHandler);
		// Starting at the full value means the first resend request always passes the skip check
		// in sendVerifyCode.
		countdown = AppConfig.verifyCodeSeconds;

		LoginUser currentUser = AppContext.currentUser;
		if (currentUser != null && currentUser.Mobile != null) {
			tvMobile.setText("原手机号  " + currentUser.Mobile);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Stopping the timer and removing pending updateHandler messages keeps later ticks and
		// results from reaching a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		if (resendTask != null) {
			resendTask.cancel();
		}
		if (updateHandler != null) {
			updateHandler.removeCallbacksAndMessages(null);
		}
		if (sendCodeDialog != null) {
			sendCodeDialog.dismiss();
		}
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		// The save menu item submits exactly as the OK button does.
		case R.id.item_save:
			submitNewMobile();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerSmsObserver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterSmsObserver();
	}

	/**
	 * Being static and holding the activity weakly, it does not keep the activity alive during a
	 * pending request; if the activity is gone, the message is dropped.
	 */
	static class UpdateMobileHandler extends Handler {

		WeakReference<UpdateMobile> activityRef;

		UpdateMobileHandler(UpdateMobile activity) {
			activityRef = new WeakReference<UpdateMobile>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			UpdateMobile activity = activityRef.get();
			if (activity != null) {
				// Both dialogs are dismissed for every code, whichever request finished.
				if (activity.sendCodeDialog != null) {
					activity.sendCodeDialog.dismiss();
				}
				if (activity.submitDialog != null) {
					activity.submitDialog.dismiss();
				}

				// An exception closes the dialogs and shows a failure message.
				if (msg.what == -1) {
					ToastUtils.showToast(activity, "请求失败，请检查网络后重试");
					return;
				}
				switch (msg.what) {
				case 0:
					showNoDataResult(msg, activity);
					break;
				case 1:
					showSingleResult(msg, activity);
					break;
				}
			}
		}

		private void showNoDataResult(Message msg, UpdateMobile activity) {
			NoDataResult result = (NoDataResult) msg.obj;
			ToastUtils.showToast(activity, result.getMessage());
		}

		private void showSingleResult(Message msg, UpdateMobile activity) {
			SingleResult result = (SingleResult) msg.obj;
			ToastUtils.showToast(activity, result.getMessage());
			// Only a successful update closes the screen; on failure the form stays filled for
			// another try.
			if (result.isSuccess()) {
				activity.finish();
			}
		}
	}
}
