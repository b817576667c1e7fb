/*
 * Shows one booking passed in through the launching intent and lets the user cancel it while it is
 * unconfirmed. onCreate reads the serialized booking and bindData fills the views once. Confirming
 * the cancel dialog runs the request on a new background thread, which posts its outcome as a
 * Message to a handler made on the main thread. The handler shows a toast and closes the page on
 * success; it is created on the first cancel, reused afterwards, and its queue is cleared in
 * onDestroy.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.BookingListApi;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;

public class ShopSubscribeDetail extends BaseActivity {

	@InjectView(R.id.tvStatus) TextView tvStatus;
	@InjectView(R.id.tvSubscribeDate) TextView tvSubscribeDate;
	@InjectView(R.id.tvShopName) TextView tvShopName;
	@InjectView(R.id.tvAddress) TextView tvAddress;
	@InjectView(R.id.ibMobile) ImageButton ibMobile;
	@InjectView(R.id.vPhoneAddressDivider) View vPhoneAddressDivider;
	@InjectView(R.id.tvSignUpTime) TextView tvSignUpTime;
	@InjectView(R.id.tvName) TextView tvName;
	@InjectView(R.id.tvMobile) TextView tvMobile;
	@InjectView(R.id.tvBookingId) TextView tvBookingId;
	@InjectView(R.id.tvRemark) TextView tvRemark;
	@InjectView(R.id.btnCancel) Button btnCancel;
	@InjectView(R.id.llCancelbar) LinearLayout llCancelbar;

	BookingListApi booking;
	ShopSubscribeDetailHandler handler;
	
	private void bindData(){
		// A missing booking extra leaves every view with its layout defaults and only shows the
		// network-error toast.
		if(booking == null){
			ToastUtils.showToast(this, R.string.tip_net_error);
			return;
		}
		
		// The cancel bar is shown only for unconfirmed bookings, so a confirmed one cannot be
		// cancelled from this page.
		if(booking.IsConfirmed){
			llCancelbar.setVisibility(View.GONE);
		}
		else{
			llCancelbar.setVisibility(View.VISIBLE);
		}

		tvStatus.setText(booking.Status);
		tvSubscribeDate.setText(getString(R.string.lbl_subscribe_date, booking.SubscribeTime));
		tvShopName.setText(booking.ShopName);
		tvAddress.setText(booking.ShopAddress);
		tvAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.openMap(ShopSubscribeDetail.this, booking.ShopLatitude, booking.ShopLongitude, booking.ShopAddress);
			}
		});
		
		// The dial button and its divider appear together only when at least one phone exists; a
		// tap always dials the first number, so with two numbers the second is never offered.
		if(booking.Phones != null && !booking.Phones.isEmpty()){
			ibMobile.setVisibility(View.VISIBLE);
			vPhoneAddressDivider.setVisibility(View.VISIBLE);
			ibMobile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.dialPhone(ShopSubscribeDetail.this, booking.Phones.get(0));
				}
			});
		}
		else{
			ibMobile.setVisibility(View.GONE);
			vPhoneAddressDivider.setVisibility(View.GONE);
		}
		
		tvSignUpTime.setText(getString(R.string.lbl_sign_up_time, booking.CreateTime));
		tvName.setText(getString(R.string.lbl_name2, booking.UserName));
		tvMobile.setText(getString(R.string.lbl_mobile2, booking.UserPhone));
		tvBookingId.setText(getString(R.string.lbl_booking_id2, booking.BookingId));
		// A blank remark leaves the line empty rather than showing the label with nothing after
		// it.
		tvRemark.setText(StringUtils.isBlank(booking.Remark) ? "" : getString(R.string.lbl_booking_remark2, booking.Remark));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_subscribe_detail);
		ButterKnife.inject(this);
		setPageTitleText("预约详情");

		booking = (BookingListApi) this.getIntent().getSerializableExtra("booking");
		bindData();
	}

	@Override
	protected void onDestroy() {
		if(handler != null){
			// Passing null removes every message already queued on this handler, so a waiting
			// cancel result is not handled after the page is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
	@OnClick(R.id.btnCancel) public void cancelSignUp(){
		if(booking == null) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(R.string.cancel);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelBooking(booking.BookingId);
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.show();
	}

	private void cancelBooking(final long id){
		// Created here, from the dialog's click on the main thread, so its messages are handled on
		// the main thread where views and toasts may be touched.
		if(handler == null){
			handler = new ShopSubscribeDetailHandler(this);
		}
		
		new Thread(){
			@Override
			public void run() {
				// The message is sent in both branches: what 0 carries the value returned by the
				// cancel call in obj, while what -1 means the call threw and obj stays empty.
				Message message = handler.obtainMessage();
				try{
					message.what = 0;
					message.obj = app.cancelSubscribe(id);
				}
				catch(Exception e){
					message.what = -1;
				}
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Holds the activity weakly so a pending request does not keep a destroyed page alive. Results
	 * for a collected activity are dropped; a failed call shows the network-error toast.
	 */
	static class ShopSubscribeDetailHandler extends Handler{
		WeakReference<ShopSubscribeDetail> detailRef;

		ShopSubscribeDetailHandler(ShopSubscribeDetail detail){
			detailRef = new WeakReference<ShopSubscribeDetail>(detail);
		}

		@Override
		public void handleMessage(Message msg) {
			ShopSubscribeDetail detail = detailRef.get();
			if(detail == null) return;

			// These codes match the ones the background thread sets; any other value is ignored.
			switch (msg.what) {
			case -1:
				ToastUtils.showToast(detail, R.string.tip_net_error);
				break;
			case 0:
				handleCancelResult(msg, detail);
				break;
			default:
				break;
			}
		}

		private void handleCancelResult(Message msg, ShopSubscribeDetail detail){
			// Only reached for what 0, where obj holds the cancel call's returned value.
			NoDataResult result = (NoDataResult) msg.obj;
			// On success the page closes; on failure the server's message is shown and the page
			// stays open so cancelling can be tried again.
			if(result.isSuccess()){
				ToastUtils.showToast(detail, "取消成功");
				detail.finish();
			}
			else{
				ToastUtils.showToast(detail, result.getMessage());
			}
		}
	}
}
