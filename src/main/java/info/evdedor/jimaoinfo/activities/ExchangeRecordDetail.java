/*
 * Shows one point-product exchange record passed in the intent under the "record" key, and lets
 * the user open its shop, product or comment screen, or delete it. onCreate inflates the layout,
 * binds the views with ButterKnife and fills them from the record. When the extra is absent the
 * views keep their layout defaults. Deleting asks for confirmation, runs the delete call on a
 * worker thread and posts the outcome to ExchangeRecordDetailHandler. The handler shows a toast
 * and closes the screen only when the server reports success.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.results.NoDataResult;

import java.lang.ref.WeakReference;

public class ExchangeRecordDetail extends BaseActivity {
	@InjectView(R.id.ivBarCode)
	ImageView ivBarCode;
	@InjectView(R.id.divider01)
	View divider01;
	@InjectView(R.id.divider03)
	View divider03;
	@InjectView(R.id.rlContact)
	RelativeLayout rlContact;
	@InjectView(R.id.tvContactName)
	TextView tvContactName;
	@InjectView(R.id.tvContactPhone)
	TextView tvContactPhone;
	@InjectView(R.id.tvContactAddress)
	TextView tvContactAddress;

	@InjectView(R.id.tvShopName)
	TextView tvShopName;
	@InjectView(R.id.ivLogo)
	ImageView ivLogo;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.tvTime)
	TextView tvTime;
	@InjectView(R.id.tvPoints)
	TextView tvPoints;
	@InjectView(R.id.tvCounts)
	TextView tvCounts;
	@InjectView(R.id.tvDelivery)
	TextView tvDelivery;

	@InjectView(R.id.tvCount)
	TextView tvCount;
	@InjectView(R.id.tvOrderId)
	TextView tvOrderId;
	@InjectView(R.id.tvExchangeTime)
	TextView tvExchangeTime;

	/**
	 * Null when the intent has no record extra; the shop, product and comment actions check it
	 * first and then do nothing.
	 */
	PointProductExchangeRecords record;
	ExchangeRecordDetailHandler handler;

	@OnClick(R.id.tvShopName)
	public void showShop() {
		if (record != null) {
			UIHelper.openShopDetail(this, record.ShopId);
		}
	}

	@OnClick(R.id.rlProduct)
	public void showProductInfo() {
		if (record != null) {
			UIHelper.openPointProductDetail(this, null, record.PointProductId);
		}
	}

	@OnClick(R.id.btnDelete)
	public void deleteRecord() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定要删除吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The delete call runs off the UI thread; what 0 carries the server's
						// result and -1 the exception.
						new Thread() {
							@Override
							public void run() {
								Message msg = handler.obtainMessage();
								try {
									msg.what = 0;
									msg.obj = app.deleteExchangeRecord(record.Id);
								} catch (Exception e) {
									msg.what = -1;
									msg.obj = e;
								}
								handler.sendMessage(msg);
							}

						}.start();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.btnComment)
	public void comment() {
		if (record != null) {
			UIHelper.openEditComment(this, record.ShopId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record_detail);
		// Must follow setContentView, since the views are looked up in the inflated layout.
		ButterKnife.inject(this);
		setPageTitleText("兑换详情");
		// Created before any delete can post to it.
		handler = new ExchangeRecordDetailHandler(this);
		record = (PointProductExchangeRecords) getIntent().getSerializableExtra(
				"record");
		if (record != null) {
			// The contact block is shown only when at least one contact field is set; divider01 is
			// then hidden and divider03 shown in its place.
			if (record.Contact != null || record.ContactPhone != null
					|| record.ContactAddress != null) {
				rlContact.setVisibility(View.VISIBLE);
				divider01.setVisibility(View.GONE);
				divider03.setVisibility(View.VISIBLE);
				tvContactName.setText(record.Contact);
				tvContactPhone.setText(record.ContactPhone);
				// A missing address prints an empty string after the label rather than the word
				// null.
				tvContactAddress.setText("收货地址："
						+ (record.ContactAddress != null ? record.ContactAddress : ""));
			}
			// The barcode image is fetched from the server with the code as a query
			// parameter, and hidden when the code is empty.
			if (!StringUtils.isEmpty(record.BarCode)) {
				ivBarCode.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						AppConfig.BASE_URL + "/tools/barcode?numbers="
								+ record.BarCode, ivBarCode);
			} else {
				ivBarCode.setVisibility(View.GONE);
			}
			tvShopName.setText(record.ShopName);
			if (!StringUtils.isEmpty(record.LogoUrl)) {
				ImageLoader.getInstance().displayImage(
						ImageUtils.toImageUrl(record.LogoUrl), ivLogo);
			} else {
				ivLogo.setImageResource(R.drawable.ic_empty_picture);
			}
			tvTitle.setText(record.Title);
			tvTime.setText(StringUtils.formatDate(record.ExchangeTime,
					"yyyy.MM.dd HH:mm"));
			tvPoints.setText(UIHelper.formatPoints(record.Point));
			tvCounts.setText("x" + record.ExchangeAmount);
			// Only codes 0, 1 and 2 set a label; any other value leaves the text as the layout
			// defines it.
			if (record.DeliveryMethod == 0) {
				tvDelivery.setText("送上门");
			} else if (record.DeliveryMethod == 1) {
				tvDelivery.setText("到店取");
			} else if (record.DeliveryMethod == 2) {
				tvDelivery.setText("当面兑");
			}
			// The total is the amount times the unit points, so 3 exchanged at 150 points each
			// passes 450 to formatPoints.
			tvCount.setText(getString(R.string.exchange_record_total,
					record.ExchangeAmount)
					+ UIHelper.formatPoints(record.ExchangeAmount * record.Point));
			tvOrderId.setText("兑换编号：" + record.Id);
			// Uses a dashed date pattern, unlike the dotted one in tvTime.
			tvExchangeTime.setText("兑换时间："
					+ StringUtils.formatDate(record.ExchangeTime,
							"yyyy-MM-dd HH:mm"));
		}
	}

	static class ExchangeRecordDetailHandler extends Handler {
		/**
		 * Held weakly so a pending result does not keep a finished screen alive; if the screen is
		 * gone the result is dropped.
		 */
		WeakReference<ExchangeRecordDetail> detailRef;

		ExchangeRecordDetailHandler(ExchangeRecordDetail detail) {
			detailRef = new WeakReference<ExchangeRecordDetail>(detail);
		}

		@Override
		public void handleMessage(Message msg) {
			ExchangeRecordDetail detail = detailRef.get();
			if (detail != null) {
				if (msg.what == -1) {
					UIHelper.showToast(detail, "操作失败");
				} else {
					// Any what other than -1 is treated as a delete result; on failure its message
					// is shown and the screen stays open.
					NoDataResult result = (NoDataResult) msg.obj;
					UIHelper.showToast(detail, result.getMessage());
					if (result.isSuccess()) {
						detail.finish();
					}
				}
			}
		}
	}

}
