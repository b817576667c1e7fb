/*
 * Shows one award record, found through the period id in the launching intent, as a staged
 * progress view and drives its claim steps. onCreate reads the intent into purchaseModel and
 * tvTakeCount, then loadAwardRecord fetches the record into awardRecord, and showAwardRecord picks
 * a stage painter from ProductType and AwardStatus. Stage buttons lead to submitAward,
 * confirmReceipt or the address list, and each successful server action reloads the record so the
 * stages repaint from the new status. Every server call runs through app on a new Thread and
 * returns a Message to a Handler made on the calling thread, with what set to -1 when the call
 * threw.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.TimeUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.AwardRecordModel;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.PeriodModel;
import info.evdedor.sdk.models.PurchaseDetailModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecordModel;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

public class ProductConfirmActivity extends BaseActivity {
    static final String TAG = ProductConfirmActivity.class.getSimpleName();
    /**
     * These view fields are filled by ButterKnife.inject in onCreate and are null before it; every
     * method below that touches a view assumes inject has run.
     */
    @InjectView(R.id.bt_confirm_receipt)
    Button btConfirmReceipt;
    @InjectView(R.id.bt_share)
    Button btShare;
    @InjectView(R.id.bt_confirm_address)
    Button btConfirmAddress;
    @InjectView(R.id.bt_select_another_address)
    Button btSelectAnotherAddress;
    @InjectView(R.id.bt_confirm_select)
    Button btConfirmSelect;
    @InjectView(R.id.bt_take_part_in)
    Button btTakePartIn;

    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_take_count)
    TextView tvTakeCount;
    @InjectView(R.id.logo)
    ImageView logo;

    @InjectView(R.id.tv_status_str)
    TextView tvStatusStr;
    @InjectView(R.id.tv_lottery_time)
    TextView tvLotteryTime;
    @InjectView(R.id.iv_select_award_method_mark)
    ImageView ivSelectAwardMethodMark;
    @InjectView(R.id.tv_award_method)
    TextView tvAwardMethod;
    @InjectView(R.id.ll_select_award_method)
    LinearLayout llSelectAwardMethod;
    @InjectView(R.id.ll_select_award_method_rule)
    LinearLayout llSelectAwardMethodRule;
    @InjectView(R.id.rl_select_award_method_confirm)
    RelativeLayout rlSelectAwardMethodConfirm;
    @InjectView(R.id.rb_get_product)
    RadioButton rbGetProduct;
    @InjectView(R.id.rb_exchange)
    RadioButton rbExchange;
    @InjectView(R.id.tv_exchange_jijin)
    TextView tvExchangeJiJin;
    @InjectView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @InjectView(R.id.tv_show_award_type)
    TextView tvShowAwardType;
    @InjectView(R.id.ll_show_default_address)
    LinearLayout llShowDefaultAddress;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.ll_address_rule)
    LinearLayout llAddressRule;
    @InjectView(R.id.ll_confirm_address)
    LinearLayout llConfirmAddress;
    @InjectView(R.id.ll_shipment_info)
    LinearLayout llShipmentInfo;
    @InjectView(R.id.iv_confirm_address_mark)
    ImageView ivConfirmAddressMark;
    @InjectView(R.id.tv_confirm_address)
    TextView tvConfirmAddress;
    @InjectView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @InjectView(R.id.iv_deliver_mark)
    ImageView ivDeliverMark;
    @InjectView(R.id.tv_delivery)
    TextView tvDelivery;
    @InjectView(R.id.tv_shipment_name)
    TextView tvShipmentName;
    @InjectView(R.id.tv_shipment_number)
    TextView tvShipmentNumber;
    @InjectView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @InjectView(R.id.iv_receipt_mark)
    ImageView ivReceiptMark;
    @InjectView(R.id.tv_receipt)
    TextView tvReceipt;
    @InjectView(R.id.tv_receipt_time)
    TextView tvReceiptTime;
    @InjectView(R.id.iv_share_mark)
    ImageView ivShareMark;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_share_time)
    TextView tvShareTime;
    @InjectView(R.id.tv_share_tips)
    TextView tvShareTips;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Tracks whether tvVirtualPassword currently shows plain text; it starts false, and onShow
     * flips it together with the label and the transformation.
     */
    private boolean passwordVisible = false;
    @InjectView(R.id.ll_show_select_address)
    LinearLayout llShowSelectAddress;
    @InjectView(R.id.ll_show_delivery)
    LinearLayout llShowDelivery;
    @InjectView(R.id.tv_confirm_tip)
    TextView tvConfirmTip;
    @InjectView(R.id.tv_get_virtual)
    TextView tvGetVirtual;


    @InjectView(R.id.ll_virtual_info)
    LinearLayout llVirtualInfo;
    @InjectView(R.id.ll_get_product)
    LinearLayout llGetProduct;
    @InjectView(R.id.ll_exchange)
    LinearLayout llExchange;
    @InjectView(R.id.v_divider)
    View vDivider;

    @InjectView(R.id.tv_how_to_use)
    TextView tvHowToUse;
    @InjectView(R.id.tv_virtual_name)
    TextView tvVirtualName;
    @InjectView(R.id.tv_virtual_account)
    TextView tvVirtualAccount;
    @InjectView(R.id.tv_virtual_password)
    TextView tvVirtualPassword;
    @InjectView(R.id.tv_show_password)
    TextView tvShowPassword;
    /**
     * Request code shared by the publish screen and the share browser; onActivityResult reloads
     * the record whenever a result comes back with it, and treats any other code as an address
     * pick.
     */
    private int dynamicRequestCode = 10;

    /**
     * Chosen claim method, set by selectAwardMethod: 0 makes submitAward send the displayed
     * address, 1 sends none. It starts at 0, so confirming without tapping either option claims
     * with 0.
     */
    int awardType = 0;

    /**
     * Carries the period id: readRecordFromIntent sets it, loadAwardRecord and fetchPurchaseDetail
     * read it, and loadPeriod overwrites it with the current period before opening the quantity
     * screen, so any later reload reads the new id.
     */
    PurchaseProductModel purchaseModel = new PurchaseProductModel();
    AwardRecordModel awardRecord;   // 根据当前状态显示不同内容


    /**
     * First step of taking part again: fetches the purchase detail for purchaseModel.Id, copies
     * its ProductLogo into purchaseModel and hands its ProductId to loadPeriod, which opens the
     * quantity screen.
     */
    private void fetchPurchaseDetail() {
        final ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", true);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is dismissed before any branch, so it closes on a failed result and
                // on a thrown call alike.
                dialog.dismiss();
                // what is -1 only when the background call threw; that case just closes the dialog
                // and shows no message.
                if (msg.what != -1) {
                    SingleResult<PurchaseDetailModel> result = (SingleResult<PurchaseDetailModel>) msg.obj;
                    Log.i(TAG, String.valueOf(result.isSuccess()));
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(ProductConfirmActivity.this, result.getMessage());
                    } else {
                        // Any exception while reading the detail is swallowed, so a result without
                        // usable data ends silently and loadPeriod is never called.
                        try {
                            PurchaseDetailModel detailModel = result.getData();
                            purchaseModel.ProductLogo = detailModel.ProductLogo;
                            loadPeriod(detailModel.ProductId);   // Load New Period Id
                        } catch (Exception e) {
                        }
                    }
                }
            }
        };
        // The network call runs off the UI thread; the Handler above delivers the Message back to
        // the thread that created it.
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // purchaseModel.Id is read at the moment the worker runs, not when the button
                    // was tapped.
                    msg.obj = app.getPurchaseDetail(purchaseModel.Id);
                } catch (Exception e) {
                    Log.i(TAG, "inException " + e.toString());
                    msg.what = -1;
                }
                handler.sendMessage(msg);

            }
        }.start();
    }

    /**
     * Fetches the default address without a progress dialog and hands it to showDeliveryAddress; a
     * thrown call leaves the screen unchanged.
     */
    final void loadDeliveryAddress() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != -1) {
                    SingleResult<DeliveryAddress> result = (SingleResult<DeliveryAddress>) msg.obj;
                    // A failed result and a successful one without data both fall back to the
                    // address picker, and the failure message is not shown. For example a success
                    // with null data gives selectAddress true and a null address, which
                    // showDeliveryAddress then does not read.
                    boolean selectAddress = !result.isSuccess() || result.getData() == null;
                    showDeliveryAddress(selectAddress, result.getData());
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.getDefaultAddress();
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Second step of taking part again: fetches the current period for productId and opens the
     * quantity screen for it.
     */
    private void loadPeriod(final long productId) {
        final ProgressDialog dialog = ProgressDialog.show(this, null, "加载中...", false);
        Log.i(TAG, "in get");
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                if (msg.what != -1) {
                    SingleResult<PeriodModel> result = (SingleResult<PeriodModel>) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(ProductConfirmActivity.this, result.getMessage());
                    } else {
                        purchaseModel.Id = result.getData().PeriodId;  // Set new period id
                        Log.i(TAG, purchaseModel.ProductLogo.toString());
                        // purchaseModel now carries the new period id and the logo copied in by
                        // fetchPurchaseDetail, the only caller of this method.
                        UIHelper.openSelectQuantity(ProductConfirmActivity.this, purchaseModel);
                        Log.i(TAG, "now // " + String.valueOf(purchaseModel.Id));
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.obj = app.getCurrentPeriod(productId);
                    msg.what = 0;
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Moves the timeline from the award-method step to the address step: the method marker turns
     * solid and grey, the address marker becomes the current one in green, the selection panel is
     * hidden, and either the picker entry or the given address with its confirm controls is shown.
     */
    final void showDeliveryAddress(boolean selectAddress, DeliveryAddress address) {
        ivConfirmAddressMark.setImageResource(R.drawable.circle_background);
        tvConfirmAddress.setTextColor(getResources().getColor(R.color.color_green));
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
        tvShowAwardType.setVisibility(View.VISIBLE);
        // awardType values other than 0 and 1 leave tvShowAwardType with whatever text it held
        // before.
        if (awardType == 0) {
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.get_product)));
        } else if (awardType == 1) {
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.camula_user_jijin)));
        }
        llSelectAwardMethod.setVisibility(View.GONE);
        llSelectAwardMethodRule.setVisibility(View.GONE);
        rlSelectAwardMethodConfirm.setVisibility(View.GONE);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));

        // With selectAddress true the address argument is not read, so null is accepted; the
        // picker opens the address list, whose result arrives in onActivityResult.
        if (selectAddress) {
            llSelectAddress.setVisibility(View.VISIBLE);
        } else {
            llSelectAddress.setVisibility(View.GONE);
            llShowDefaultAddress.setVisibility(View.VISIBLE);
            tvUserName.setText(address.Contact);
            tvUserMobile.setText(address.ContactPhone);
            // Province, City and Street are joined with no separator, and submitAward later sends
            // this exact text.
            tvUserAddress.setText(address.Province + address.City + address.Street);
            llAddressRule.setVisibility(View.VISIBLE);
            llConfirmAddress.setVisibility(View.VISIBLE);
            // Setting a listener replaces the previous one, so repeated calls do not stack
            // handlers on these buttons.
            btSelectAnotherAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.openAddressList(ProductConfirmActivity.this);
                }
            });
            btConfirmAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // submitAward reads the name, phone and address text written just above, so
                    // the confirmed address is exactly what is displayed.
                    submitAward();

                }
            });
        }
    }

    /**
     * Fetches the award record for purchaseModel.Id and repaints through showAwardRecord; called
     * from onCreate and after each successful submit, receipt confirmation or publish/share
     * return.
     */
    final void loadAwardRecord() {
        final ProgressDialog dialog = ProgressDialog.show(this, null, "加载数据中...", true);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                if (msg.what != -1) {
                    SingleResult<AwardRecordModel> result = (SingleResult<AwardRecordModel>) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(ProductConfirmActivity.this, result.getMessage());
                    } else if (result.isSuccess() && result.getData() != null) {
                        // awardRecord is read by every stage painter and by createDynamic,
                        // onShare, howToUse, confirmReceipt and submitAward, so those need a
                        // successful load first.
                        awardRecord = result.getData();
                        showAwardRecord();

                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.getAwardRecord(purchaseModel.Id);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Paints the header (status, product name, lottery time, logo) and then dispatches to the
     * stage painter for this product type.
     */
    final void showAwardRecord() {
        tvStatusStr.setText(getString(R.string.lucky_record_status, awardRecord.AwardStatusStr));
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvStatusStr.getText().toString());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        // Colors the status red on the assumption that the formatted string places it at index 6.
        // For example a status of length 3 colors characters 6 to 8; a null status counts as the
        // four characters of "null". If the text is shorter than 6 plus that length, setSpan
        // throws.
        ssb.setSpan(fcs, 6, 6 + String.valueOf(awardRecord.AwardStatusStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStatusStr.setText(ssb);

        tvProductName.setText(awardRecord.ProductName);
        tvLotteryTime.setText(TimeUtils.formatTime(awardRecord.LuckyTime));
        // The placeholder drawable is shown while loading, for an empty URI and on failure, and
        // the bitmap is cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.product_list_grid)
                .showImageForEmptyUri(R.drawable.product_list_grid)
                .showImageOnFail(R.drawable.product_list_grid)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // ImageLoader fetches asynchronously and sets the bitmap on logo when ready, so this call
        // returns before the image appears.
        ImageLoader.getInstance().displayImage(awardRecord.ProductLogo, logo, options);

        // ProductType 0 uses the physical-goods stages and 1 the virtual ones; any other value
        // leaves only the header painted.
        switch (awardRecord.ProductType) {
            case 0:
                showPhysicalStatus();

                break;
            case 1:
                showVirtualStatus();
                break;
        }

    }

    /**
     * Virtual products handle only statuses 1, 4 and 5; any other status leaves the stage views as
     * the layout or an earlier paint left them.
     */
    private void showVirtualStatus() {
        switch (awardRecord.AwardStatus) {
            case 1:
                showAwardMethodSelection();
                break;
            case 4:
                showVirtualReceived();
                break;
            case 5:
                showVirtualShared();
                break;
        }
    }


    /**
     * Physical products map statuses 1 to 5 onto five painters. The painters only set the views
     * they name, so on a reload any view they skip keeps what an earlier stage set.
     */
    private void showPhysicalStatus() {
        switch (awardRecord.AwardStatus) {
            case 1:
                showExchangeSelection();
                break;
            case 2:
                showPendingAddress();
                break;
            case 3:
                showShippedStage();
                break;
            case 4:
                showDeliveringStage();
                break;
            case 5:
                showShareStage();
                break;
        }
    }

    /**
     * Status 5 for a physical product: every step is marked done with its time, the share step is
     * current, and the llShare link is shown without the share button. AwardType 1 hides the
     * address and delivery sections and shows the RepurchaseJijin tip instead; any other AwardType
     * paints nothing here.
     */
    private void showShareStage() {
        if (awardRecord.AwardType == 0) {
            btShare.setVisibility(View.GONE);
            llShare.setVisibility(View.VISIBLE);
            tvShareTips.setVisibility(View.GONE);
            tvReceipt.setTextColor(getResources().getColor(R.color.color_orange));
            ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
            tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            ivConfirmAddressMark.setImageResource(R.drawable.circle_solid_background);
            tvConfirmAddress.setText(R.string.waiting_delivery);
            tvConfirmAddress.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvShowAwardType.setVisibility(View.VISIBLE);
            tvConfirmTime.setVisibility(View.VISIBLE);
            ivDeliverMark.setImageResource(R.drawable.circle_solid_background);
            tvDelivery.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvDeliveryTime.setVisibility(View.VISIBLE);
            llShipmentInfo.setVisibility(View.VISIBLE);
            ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
            tvReceipt.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceiptTime.setVisibility(View.VISIBLE);
            ivShareMark.setImageResource(R.drawable.circle_background);
            tvShare.setTextColor(getResources().getColor(R.color.color_green));
            tvShareTime.setVisibility(View.VISIBLE);

            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.get_product)));

            llShowDefaultAddress.setVisibility(View.VISIBLE);
            tvUserName.setText(awardRecord.ContactName);
            tvUserMobile.setText(awardRecord.ContactPhone);
            tvUserAddress.setText(awardRecord.ContactAddress);

            // Shipment name and number go through format strings, and each timestamp below is
            // converted by TimeUtils.formatTime.
            tvShipmentName.setText(getString(R.string.shipment_name, awardRecord.ShipmentName));
            tvShipmentNumber.setText(getString(R.string.shipment_number, awardRecord.ShipmentNumber));

            tvConfirmTime.setText(TimeUtils.formatTime(awardRecord.AwardTime));
            tvDeliveryTime.setText(TimeUtils.formatTime(awardRecord.DeliverTime));
            tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.ReceiptTime));

            tvDelivery.setText(R.string.prepare_deliver);
            tvReceipt.setText(R.string.confirm_receipt);

            tvShareTime.setText(TimeUtils.formatTime(awardRecord.ShareTime));
        } else if (awardRecord.AwardType == 1) {  //fanxian
            btShare.setVisibility(View.GONE);
            ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
            tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceipt.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceiptTime.setVisibility(View.VISIBLE);
            tvShowAwardType.setVisibility(View.VISIBLE);
            llShowSelectAddress.setVisibility(View.GONE);
            llShowDelivery.setVisibility(View.GONE);
            tvConfirmTip.setVisibility(View.VISIBLE);

            ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
            ivShareMark.setImageResource(R.drawable.circle_background);
            tvShare.setTextColor(getResources().getColor(R.color.color_green));
            tvShareTime.setVisibility(View.VISIBLE);

            tvShareTips.setVisibility(View.GONE);
            llShare.setVisibility(View.VISIBLE);
            tvShareTime.setText(TimeUtils.formatTime(awardRecord.ShareTime));
            tvReceipt.setText(R.string.confirm_receipt);
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.camula_user_jijin)));
            tvConfirmTip.setText(getString(R.string.camula_user_jijin_note, awardRecord.RepurchaseJijin));
            tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.ReceiptTime));


        }
    }

    /**
     * Status 4 for a virtual product: receipt is done and sharing is current, with btShare shown
     * for createDynamic. AwardType 0 shows the card name, number and password; AwardType 1 shows
     * the tip built from RepurchaseJijin.
     */
    private void showVirtualReceived() {
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
        tvShowAwardType.setVisibility(View.VISIBLE);
        llSelectAwardMethod.setVisibility(View.GONE);
        llSelectAwardMethodRule.setVisibility(View.GONE);
        rlSelectAwardMethodConfirm.setVisibility(View.GONE);
        ivShareMark.setImageResource(R.drawable.circle_background);
        tvShare.setTextColor(getResources().getColor(R.color.color_green));
        tvReceiptTime.setVisibility(View.VISIBLE);
        // The receipt-step time shown here is DeliverTime, as in showVirtualShared.
        tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.DeliverTime));
        llShowSelectAddress.setVisibility(View.GONE);
        llShowDelivery.setVisibility(View.GONE);
        btShare.setVisibility(View.VISIBLE);


        // AwardType picks the claim-specific part; values other than 0 and 1 leave that part
        // unpainted.
        if (awardRecord.AwardType == 0) {
            tvReceipt.setText(R.string.open_virtual);
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.virtual_product)));
            llVirtualInfo.setVisibility(View.VISIBLE);
            tvVirtualName.setText(getString(R.string.virtual_product_name, awardRecord.ProductName));
            tvVirtualAccount.setText(awardRecord.VirtualCardSn);
            tvVirtualPassword.setText(awardRecord.VirtualCardPassword);
        } else if (awardRecord.AwardType == 1) {  //fanxian
            tvReceipt.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceipt.setText(R.string.confirm_receipt);
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.camula_user_jijin)));
            tvConfirmTip.setVisibility(View.VISIBLE);
            tvConfirmTip.setText(getString(R.string.camula_user_jijin_note, awardRecord.RepurchaseJijin));
        }
    }

    /**
     * Status 5 for a virtual product: the same layout as the received stage, but btShare is hidden
     * and the share time and llShare link are shown.
     */
    private void showVirtualShared() {
        btShare.setVisibility(View.GONE);
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
        tvShowAwardType.setVisibility(View.VISIBLE);
        llSelectAwardMethod.setVisibility(View.GONE);
        llSelectAwardMethodRule.setVisibility(View.GONE);
        rlSelectAwardMethodConfirm.setVisibility(View.GONE);
        ivShareMark.setImageResource(R.drawable.circle_background);
        tvShare.setTextColor(getResources().getColor(R.color.color_green));
        tvReceiptTime.setVisibility(View.VISIBLE);
        tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.DeliverTime));
        llShowSelectAddress.setVisibility(View.GONE);
        llShowDelivery.setVisibility(View.GONE);
        tvShareTime.setVisibility(View.VISIBLE);

        if (awardRecord.AwardType == 0) {
            tvReceipt.setText(R.string.open_virtual);
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.virtual_product)));

            llVirtualInfo.setVisibility(View.VISIBLE);
            tvVirtualName.setText(getString(R.string.virtual_product_name, awardRecord.ProductName));
            tvVirtualAccount.setText(awardRecord.VirtualCardSn);
            tvVirtualPassword.setText(awardRecord.VirtualCardPassword);
        } else if (awardRecord.AwardType == 1) {  //fanxian
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.camula_user_jijin)));

            tvConfirmTip.setVisibility(View.VISIBLE);
            tvConfirmTip.setText(getString(R.string.camula_user_jijin_note, awardRecord.RepurchaseJijin));
        }
        tvShareTime.setText(TimeUtils.formatTime(awardRecord.ShareTime));
        tvShareTips.setVisibility(View.GONE);
        llShare.setVisibility(View.VISIBLE);
    }

    /**
     * Status 4 for a physical product: delivery and receipt are done and sharing is current, with
     * btShare shown and btConfirmReceipt hidden. AwardType 1 instead hides the selection, address
     * and delivery sections and shows the RepurchaseJijin tip.
     */
    private void showDeliveringStage() {
        if (awardRecord.AwardType == 0) {
            btConfirmReceipt.setVisibility(View.GONE);
            tvReceipt.setTextColor(getResources().getColor(R.color.color_orange));
            ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
            tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            ivConfirmAddressMark.setImageResource(R.drawable.circle_solid_background);
            tvConfirmAddress.setText(R.string.waiting_delivery);
            tvConfirmAddress.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvShowAwardType.setVisibility(View.VISIBLE);
            tvConfirmTime.setVisibility(View.VISIBLE);
            ivDeliverMark.setImageResource(R.drawable.circle_solid_background);
            tvDelivery.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvDeliveryTime.setVisibility(View.VISIBLE);
            llShipmentInfo.setVisibility(View.VISIBLE);
            ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
            tvReceipt.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceiptTime.setVisibility(View.VISIBLE);
            ivShareMark.setImageResource(R.drawable.circle_background);
            tvShare.setTextColor(getResources().getColor(R.color.color_green));
            btShare.setVisibility(View.VISIBLE);

            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.get_product)));

            llShowDefaultAddress.setVisibility(View.VISIBLE);
            tvUserName.setText(awardRecord.ContactName);
            tvUserMobile.setText(awardRecord.ContactPhone);
            tvUserAddress.setText(awardRecord.ContactAddress);

            tvShipmentName.setText(getString(R.string.shipment_name, awardRecord.ShipmentName));
            tvShipmentNumber.setText(getString(R.string.shipment_number, awardRecord.ShipmentNumber));

            tvConfirmTime.setText(TimeUtils.formatTime(awardRecord.AwardTime));
            tvDeliveryTime.setText(TimeUtils.formatTime(awardRecord.DeliverTime));
            tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.ReceiptTime));

            tvDelivery.setText(R.string.prepare_deliver);
            tvReceipt.setText(R.string.confirm_receipt);
        } else if (awardRecord.AwardType == 1) {  //fanxian

            llSelectAwardMethod.setVisibility(View.GONE);
            llSelectAwardMethodRule.setVisibility(View.GONE);
            rlSelectAwardMethodConfirm.setVisibility(View.GONE);
            ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
            tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceipt.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
            tvReceiptTime.setVisibility(View.VISIBLE);
            tvShowAwardType.setVisibility(View.VISIBLE);
            llShowSelectAddress.setVisibility(View.GONE);
            llShowDelivery.setVisibility(View.GONE);
            tvConfirmTip.setVisibility(View.VISIBLE);

            ivReceiptMark.setImageResource(R.drawable.circle_solid_background);
            ivShareMark.setImageResource(R.drawable.circle_background);
            tvShare.setTextColor(getResources().getColor(R.color.color_green));
            btShare.setVisibility(View.VISIBLE);

            tvReceipt.setText(R.string.confirm_receipt);
            tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.camula_user_jijin)));
            tvConfirmTip.setText(getString(R.string.camula_user_jijin_note, awardRecord.RepurchaseJijin));
            tvReceiptTime.setText(TimeUtils.formatTime(awardRecord.ReceiptTime));


        }
    }

    /**
     * Status 3 for a physical product: the address and delivery steps are done, receipt is
     * current, and btConfirmReceipt is shown and wired to confirmReceipt.
     */
    private void showShippedStage() {
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        ivConfirmAddressMark.setImageResource(R.drawable.circle_solid_background);
        tvConfirmAddress.setText(R.string.waiting_delivery);
        tvConfirmAddress.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        tvShowAwardType.setVisibility(View.VISIBLE);
        tvConfirmTime.setVisibility(View.VISIBLE);
        ivDeliverMark.setImageResource(R.drawable.circle_solid_background);
        tvDelivery.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        tvDeliveryTime.setVisibility(View.VISIBLE);
        llShipmentInfo.setVisibility(View.VISIBLE);
        ivReceiptMark.setImageResource(R.drawable.circle_background);
        tvReceipt.setTextColor(getResources().getColor(R.color.color_green));
        btConfirmReceipt.setVisibility(View.VISIBLE);

        tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.get_product)));

        llShowDefaultAddress.setVisibility(View.VISIBLE);
        tvUserName.setText(awardRecord.ContactName);
        tvUserMobile.setText(awardRecord.ContactPhone);
        tvUserAddress.setText(awardRecord.ContactAddress);

        tvShipmentName.setText(getString(R.string.shipment_name, awardRecord.ShipmentName));
        tvShipmentNumber.setText(getString(R.string.shipment_number, awardRecord.ShipmentNumber));

        tvConfirmTime.setText(TimeUtils.formatTime(awardRecord.AwardTime));
        tvDeliveryTime.setText(TimeUtils.formatTime(awardRecord.DeliverTime));

        tvDelivery.setText(R.string.prepare_deliver);

        btConfirmReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmReceipt();

            }
        });
    }

    /**
     * Confirms receipt for awardRecord.Id; success reloads the record, whose new status repaints
     * the stages, while a failed result shows the server message and keeps the current stage.
     */
    final void confirmReceipt() {
        final ProgressDialog dialog = ProgressDialog.show(this, null, "确认收货中...", true);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                if (msg.what != -1) {
                    NoDataResult result = (NoDataResult) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(ProductConfirmActivity.this, result.getMessage());
                    }
                    if (result.isSuccess()) {
                        loadAwardRecord();
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.receiptProduct(awardRecord.Id);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Status 2 for a physical product: method and address are fixed, so the picker, rule link and
     * confirm buttons are hidden, the delivery step is current, and the stored contact details are
     * shown.
     */
    private void showPendingAddress() {
        llSelectAddress.setVisibility(View.GONE);
        llAddressRule.setVisibility(View.GONE);
        llConfirmAddress.setVisibility(View.GONE);
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_solid_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        ivConfirmAddressMark.setImageResource(R.drawable.circle_solid_background);
        tvConfirmAddress.setText(R.string.waiting_delivery);
        tvConfirmAddress.setTextColor(getResources().getColor(R.color.textcolor_darkgray));
        tvConfirmTime.setVisibility(View.VISIBLE);
        tvConfirmTime.setText(TimeUtils.formatTime(awardRecord.AwardTime));
        ivDeliverMark.setImageResource(R.drawable.circle_background);
        tvDelivery.setTextColor(getResources().getColor(R.color.color_green));

        tvShowAwardType.setVisibility(View.VISIBLE);
        tvShowAwardType.setText(getString(R.string.award_type, getString(R.string.get_product)));

        llShowDefaultAddress.setVisibility(View.VISIBLE);
        tvUserName.setText(awardRecord.ContactName);
        tvUserMobile.setText(awardRecord.ContactPhone);
        tvUserAddress.setText(awardRecord.ContactAddress);
    }

    /**
     * Status 1 for a virtual product: shows the method choice, and confirming submits straight
     * away with no address step.
     */
    private void showAwardMethodSelection() {
        llShowSelectAddress.setVisibility(View.GONE);
        llShowDelivery.setVisibility(View.GONE);
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.color_green));
        tvGetVirtual.setText(R.string.get_virtual);


        llSelectAwardMethod.setVisibility(View.VISIBLE);
        // With RepurchaseJijin 0 the exchange option and its divider are hidden, leaving
        // ll_get_product as the only choice.
        if (awardRecord.RepurchaseJijin == 0) {
            llExchange.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);

        }
        llSelectAwardMethodRule.setVisibility(View.VISIBLE);
        rlSelectAwardMethodConfirm.setVisibility(View.VISIBLE);
        // The exchange amount is formatted by UIHelper.formatPrice even when the exchange option
        // is hidden.
        tvExchangeJiJin.setText(getString(R.string.exchange_jijin, UIHelper.formatPrice(awardRecord.RepurchaseJijin)));
        btConfirmSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With awardType 0 this sends whatever tvUserName, tvUserMobile and tvUserAddress
                // currently display, since no address step precedes it on this path.
                submitAward();

            }
        });
    }

    /**
     * Status 1 for a physical product: shows the method choice; unlike the virtual path,
     * confirming may lead to an address step first.
     */
    private void showExchangeSelection() {
        ivSelectAwardMethodMark.setImageResource(R.drawable.circle_background);
        tvAwardMethod.setTextColor(getResources().getColor(R.color.color_green));


        llSelectAwardMethod.setVisibility(View.VISIBLE);
        if (awardRecord.RepurchaseJijin == 0) {
            llExchange.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        llSelectAwardMethodRule.setVisibility(View.VISIBLE);
        rlSelectAwardMethodConfirm.setVisibility(View.VISIBLE);
        tvExchangeJiJin.setText(getString(R.string.exchange_jijin, UIHelper.formatPrice(awardRecord.RepurchaseJijin)));
        btConfirmSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // awardType 0 needs an address, so it loads the default address and submission
                // waits for btConfirmAddress; awardType 1 submits at once without one.
                if (awardType == 0) {
                    loadDeliveryAddress();
                } else if (awardType == 1) {
                    submitAward();
                }
            }
        });
    }

    /**
     * Submits the chosen method for awardRecord.Id and reloads the record on success; a failed
     * result shows the server message.
     */
    final void submitAward() {
        final ProgressDialog dialog = ProgressDialog.show(this, null, "兑换中...", true);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                if (msg.what != -1) {
                    NoDataResult result = (NoDataResult) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(ProductConfirmActivity.this, result.getMessage());
                    }
                    if (result.isSuccess()) {
                        loadAwardRecord();
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // The address fields are read when the worker runs, so they must already hold
                    // the address put there by showDeliveryAddress or onActivityResult.
                    if (awardType == 0) {
                        msg.obj = app.awardProduct(awardRecord.Id, awardType, tvUserAddress.getText().toString(), tvUserMobile.getText().toString(),
                                tvUserName.getText().toString());

                    } else if (awardType == 1) {
                        // The exchange path sends null for address, phone and name.
                        msg.obj = app.awardProduct(awardRecord.Id, awardType, null, null, null);
                    }
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * Requires a RecordModel under the "recordModel" extra; its PeriodId becomes purchaseModel.Id,
     * which loadAwardRecord sends, so this must run before that load.
     */
    private void readRecordFromIntent() {
        RecordModel record = (RecordModel) getIntent().getSerializableExtra("recordModel");
        purchaseModel.Id = record.PeriodId;   // Period ID
        tvTakeCount.setText(getString(R.string.take_count, record.Quantity));
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvTakeCount.getText().toString());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        // The red span starts at index 6 and covers the digits of Quantity, assuming take_count
        // places the number there; for example Quantity 25 colors characters 6 and 7.
        ssb.setSpan(fcs, 6, 6 + String.valueOf(record.Quantity).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTakeCount.setText(ssb);
    }

    /**
     * Both radio buttons are set explicitly, so only the tapped option shows checked and awardType
     * matches it; the clicked view's id decides which.
     */
    @OnClick({R.id.ll_get_product, R.id.ll_exchange})
    public void selectAwardMethod(LinearLayout v) {
        switch (v.getId()) {
            case R.id.ll_get_product:
                rbGetProduct.setChecked(true);
                rbExchange.setChecked(false);
                awardType = 0;
                break;
            case R.id.ll_exchange:
                rbGetProduct.setChecked(false);
                rbExchange.setChecked(true);
                awardType = 1;
                break;
        }
    }


    /**
     * Opens the address list; the picked address comes back through the branch of onActivityResult
     * that handles request codes other than dynamicRequestCode.
     */
    @OnClick(R.id.ll_select_address)
    public void onSelectAddress() {
        UIHelper.openAddressList(this);
    }

    /**
     * Starts the chain fetchPurchaseDetail, then loadPeriod, then the quantity screen.
     */
    @OnClick(R.id.bt_take_part_in)
    public void onTakePartIn() {
        fetchPurchaseDetail();

    }


    /**
     * Toggles between masked and plain text, and the label always names the action the next tap
     * will take.
     */
    @OnClick(R.id.tv_show_password)
    public void onShow() {
        if (passwordVisible) {
            tvShowPassword.setText("显示");
            passwordVisible = false;
            tvVirtualPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            tvShowPassword.setText("隐藏");
            passwordVisible = true;
            tvVirtualPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Opens the publish screen for this record with dynamicRequestCode, so returning from it
     * reloads the record.
     */
    @OnClick(R.id.bt_share)
    public void createDynamic() {
        UIHelper.openPublishDynamic(this, dynamicRequestCode, awardRecord.Id);
    }

    /**
     * Opens the shared record's page, built from AppConfig.BASE_URL and ShareRecordId, also with
     * dynamicRequestCode, so returning from it reloads the record too.
     */
    @OnClick(R.id.ll_share)
    public void onShare() {
        UIHelper.openBrowser(this, AppConfig.BASE_URL + "/yiyuangou/DynamicDetail?id=" + String.valueOf(awardRecord.ShareRecordId), dynamicRequestCode);
    }

    /**
     * Both rule links open the same page under AppConfig.BASE_URL.
     */
    @OnClick({R.id.ll_address_rule, R.id.ll_select_award_method_rule})
    public void showRule() {
        UIHelper.openWebPage(this, AppConfig.BASE_URL + "/yiyuangou/useragreement");
    }

    /**
     * Builds the page address from awardRecord.ProductId, so it needs a loaded record.
     */
    @OnClick({R.id.tv_how_to_use})
    public void howToUse() {
        UIHelper.openWebPage(this, AppConfig.BASE_URL + "/yiyuangou/ProductDetail?id=" + String.valueOf(awardRecord.ProductId));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "ONRETURN");
        // Results carrying dynamicRequestCode reload the record whatever their result code.
        if (requestCode == dynamicRequestCode) {
            Log.i(TAG, "DYNAMIC_REQUEST_CODE");
            loadAwardRecord();
        } else {
            // Any other request code counts as an address pick only with RESULT_OK, and data must
            // then hold a DeliveryAddress under "address". The handlers bound here replace those
            // from showDeliveryAddress and behave the same.
            if (resultCode == RESULT_OK) {
                llSelectAddress.setVisibility(View.GONE);
                llShowDefaultAddress.setVisibility(View.VISIBLE);
                llAddressRule.setVisibility(View.VISIBLE);
                llConfirmAddress.setVisibility(View.VISIBLE);
                btSelectAnotherAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIHelper.openAddressList(ProductConfirmActivity.this);
                    }

                });

                DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("address");
                btConfirmAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitAward();

                    }
                });
                // These are the fields submitAward sends when btConfirmAddress is tapped.
                tvUserName.setText(address.Contact);
                tvUserMobile.setText(address.ContactPhone);
                tvUserAddress.setText(address.Province + address.City + address.Street);
            }
        }

    }

    /**
     * The order matters: the layout must exist before inject looks up its required views, inject
     * must run before readRecordFromIntent writes tvTakeCount, and readRecordFromIntent must set
     * purchaseModel.Id before loadAwardRecord sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_confirm);
        ButterKnife.inject(this);
        setPageTitleText(getString(R.string.congrats));
        readRecordFromIntent();
        loadAwardRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
