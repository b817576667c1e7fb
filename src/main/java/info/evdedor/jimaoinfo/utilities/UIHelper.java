/*
 * Static helpers for navigation, dialogs, number formatting and view sizing. Most open methods
 * build an explicit Intent for one screen, attach extras by key, and start it unless the calling
 * context already is that screen. Some of them use startActivityForResult with fixed request
 * codes, so they need an Activity context. Dialog helpers chain through the package's click
 * listeners: the location error dialog leads to the marking dialog and then to the location
 * correction screen, and the logout and password dialogs start UserRefreshThread, which reports
 * back through a Handler. Static state is limited to the last login dialog, the last location
 * dialog and one shared location option object.
 */
package info.evdedor.jimaoinfo.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.amap.api.location.AMapLocationClientOption;
import com.google.zxing.BarcodeFormat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.About;
import info.evdedor.jimaoinfo.activities.ActivityCommentList;
import info.evdedor.jimaoinfo.activities.ActivityDetail;
import info.evdedor.jimaoinfo.activities.ActivityRecommendShop;
import info.evdedor.jimaoinfo.activities.ActivitySignUp;
import info.evdedor.jimaoinfo.activities.ActivitySignUpSuccess;
import info.evdedor.jimaoinfo.activities.AddressListActivity;
import info.evdedor.jimaoinfo.activities.BrowserActivity;
import info.evdedor.jimaoinfo.activities.CategoriesActivity;
import info.evdedor.jimaoinfo.activities.CategoryDetailActivity;
import info.evdedor.jimaoinfo.activities.CorrectLocationActivity;
import info.evdedor.jimaoinfo.activities.CreateAddressActivity;
import info.evdedor.jimaoinfo.activities.CustomerCommentList;
import info.evdedor.jimaoinfo.activities.EarnPointsList;
import info.evdedor.jimaoinfo.activities.EditComment;
import info.evdedor.jimaoinfo.activities.EditFeedback;
import info.evdedor.jimaoinfo.activities.ExchangeProductActivity;
import info.evdedor.jimaoinfo.activities.ExchangeRecordDetail;
import info.evdedor.jimaoinfo.activities.FastRegisterActivity;
import info.evdedor.jimaoinfo.activities.GalleryActivity;
import info.evdedor.jimaoinfo.activities.IdentifyCodeActivity;
import info.evdedor.jimaoinfo.activities.Login;
import info.evdedor.jimaoinfo.activities.LoginGuide;
import info.evdedor.jimaoinfo.activities.LotteryBrowserActivity;
import info.evdedor.jimaoinfo.activities.Main;
import info.evdedor.jimaoinfo.activities.Map;
import info.evdedor.jimaoinfo.activities.MoreUserRecordActivity;
import info.evdedor.jimaoinfo.activities.MyCollections;
import info.evdedor.jimaoinfo.activities.MyCommunities;
import info.evdedor.jimaoinfo.activities.MyNoticeList;
import info.evdedor.jimaoinfo.activities.MyProfile;
import info.evdedor.jimaoinfo.activities.MyQRCode;
import info.evdedor.jimaoinfo.activities.MyShops;
import info.evdedor.jimaoinfo.activities.NoviceGuide;
import info.evdedor.jimaoinfo.activities.OneYuanPurchasePay;
import info.evdedor.jimaoinfo.activities.OneYuanPurchaseProductDetail;
import info.evdedor.jimaoinfo.activities.OrderEdit;
import info.evdedor.jimaoinfo.activities.OrderPay;
import info.evdedor.jimaoinfo.activities.OrderResultFail;
import info.evdedor.jimaoinfo.activities.OrderResultSuccess;
import info.evdedor.jimaoinfo.activities.PointProductDetail;
import info.evdedor.jimaoinfo.activities.PointRecordBrowserActivity;
import info.evdedor.jimaoinfo.activities.PriceItemList;
import info.evdedor.jimaoinfo.activities.ProductConfirmActivity;
import info.evdedor.jimaoinfo.activities.PropertyMessageList;
import info.evdedor.jimaoinfo.activities.PublishDynamicActivity;
import info.evdedor.jimaoinfo.activities.RechargeActivity;
import info.evdedor.jimaoinfo.activities.RegisterActivity;
import info.evdedor.jimaoinfo.activities.RegisterFailDialog;
import info.evdedor.jimaoinfo.activities.RegistrationAgreement;
import info.evdedor.jimaoinfo.activities.ResetPassword;
import info.evdedor.jimaoinfo.activities.ResetPasswordActivity;
import info.evdedor.jimaoinfo.activities.ResetPasswordConfirm;
import info.evdedor.jimaoinfo.activities.ResetPasswordInSettingActivity;
import info.evdedor.jimaoinfo.activities.ScanResult;
import info.evdedor.jimaoinfo.activities.SearchCommunities;
import info.evdedor.jimaoinfo.activities.SelectQuantityActivity;
import info.evdedor.jimaoinfo.activities.SetNewPasswordInSettingActivity;
import info.evdedor.jimaoinfo.activities.SetPasswordActivity;
import info.evdedor.jimaoinfo.activities.Settings;
import info.evdedor.jimaoinfo.activities.ShopActivityList;
import info.evdedor.jimaoinfo.activities.ShopDetail;
import info.evdedor.jimaoinfo.activities.ShopList;
import info.evdedor.jimaoinfo.activities.ShopMessageGroupList;
import info.evdedor.jimaoinfo.activities.ShopMessageList;
import info.evdedor.jimaoinfo.activities.ShopProductList;
import info.evdedor.jimaoinfo.activities.ShopSubscribe;
import info.evdedor.jimaoinfo.activities.ShopSubscribeDetail;
import info.evdedor.jimaoinfo.activities.ShopSubscribeRecords;
import info.evdedor.jimaoinfo.activities.ShopSubscribeSuccess;
import info.evdedor.jimaoinfo.activities.ShopSupiaDetail;
import info.evdedor.jimaoinfo.activities.UpdateNickName;
import info.evdedor.jimaoinfo.activities.UserCenterSignUpDetail;
import info.evdedor.jimaoinfo.activities.UserCenterSignUpRecords;
import info.evdedor.jimaoinfo.activities.UserOrderDetail;
import info.evdedor.jimaoinfo.activities.UserOrderList;
import info.evdedor.jimaoinfo.activities.UserRecordActivity;
import info.evdedor.jimaoinfo.zxing.CaptureActivity;
import info.evdedor.sdk.models.ActivitySignUpResult;
import info.evdedor.sdk.models.BookingListApi;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecordModel;
import info.evdedor.sdk.models.UserRecordModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UIHelper {
	/**
	 * Last dialogs shown. showLoginPromptDialog and showLocationErrorDialog build a new one on
	 * every call and keep it here.
	 */
	public static AlertDialog loginDialog;
	public static AlertDialog locationDialog;

	/**
	 * Shows a dialog with a single button that opens the login screen with toHome true, through
	 * ReturnToLoginClickListener.
	 */
	public static void showReturnToLoginDialog(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.dialog_return_login_title))
				.setMessage(context.getString(R.string.dialog_return_login_message))
				.setPositiveButton("返回登录", new ReturnToLoginClickListener(context))
				.show();
	}

	/**
	 * Opens the categories screen. Like most open methods here, it skips the launch when the
	 * context already is that activity, so a repeated call from that screen does not stack a
	 * second copy on the back stack.
	 */
	public static void openCategories(Context context) {
		if (!(context instanceof CategoriesActivity)) {
			Intent intent = new Intent(context, CategoriesActivity.class);
			context.startActivity(intent);
		}
	}

	public static void openAddressList(Context context) {
		// Starts the address list for a result with request code 1, so the result comes back to
		// the calling Activity's onActivityResult; the context must be an Activity or the cast
		// throws ClassCastException.
		if (!(context instanceof AddressListActivity)) {
			Intent intent = new Intent(context, AddressListActivity.class);
			((Activity) context).startActivityForResult(intent, 1);
		}
	}

	public static void openRecharge(Context context) {
		if (!(context instanceof RechargeActivity)) {
			Intent intent = new Intent(context, RechargeActivity.class);
			context.startActivity(intent);
		}
	}

	public static void openResetPasswordInSetting(Context context) {
		if (!(context instanceof ResetPasswordInSettingActivity)) {
			Intent intent = new Intent(context, ResetPasswordInSettingActivity.class);
			context.startActivity(intent);
		}
	}

	public static void openExchangeProduct(Context context) {
		if (!(context instanceof ExchangeProductActivity)) {
			Intent intent = new Intent(context, ExchangeProductActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline, using integer
	 * arithmetic. The cast binds to dp alone, so the fraction is dropped before scaling. For
	 * example, 10 dp at 480 dpi gives 10 * 480 / 160 = 30, and 1.5 dp at 480 dpi gives 1 * 480 /
	 * 160 = 3. The final division truncates toward zero.
	 */
	public static int dpToPx(Context context, double dp) {
		return (int) dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	/**
	 * Returns the builder without showing it; the caller shows it. OK starts a background logout
	 * whose result arrives on handler as what 0 on success or -1 on failure, and Cancel only
	 * dismisses.
	 */
	public static AlertDialog.Builder buildLogoutDialog(Context context, AppContext appContext, Handler
			handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(R.string.dialog_logout_title);
		builder.setPositiveButton(R.string.ok, new PasswordChangedClickListener(appContext, handler));
		builder.setNegativeButton(R.string.cancel, new CancelClickListener());
		return builder;
	}

	/**
	 * Location options shared by every caller of getLocationOption; all callers receive this same
	 * object, so a change made by one caller is seen by the others.
	 */
	public static AMapLocationClientOption locationOption = null;
	/**
	 * Creates the options on the first call and returns the cached object afterward. The settings
	 * ask for high-accuracy, continuous fixes every 2000 ms, with address lookup and active Wi-Fi
	 * scanning, and they refuse mock locations.
	 */
	public static AMapLocationClientOption getLocationOption() {
		if (locationOption == null) {
			locationOption = new AMapLocationClientOption();
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setNeedAddress(true);
			locationOption.setOnceLocation(false);
			locationOption.setWifiActiveScan(true);
			locationOption.setMockEnable(false);
			locationOption.setInterval(2000L);
		}

		return locationOption;
	}

	/**
	 * Builds a new options object on each call. It shows the default image while loading, for an
	 * empty URI and on failure, caches in memory and on disk, and renders through the given
	 * displayer.
	 */
	public static DisplayImageOptions createImageOptions(BitmapDisplayer displayer) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default_image)
				.showImageForEmptyUri(R.drawable.img_default_image)
				.showImageOnFail(R.drawable.img_default_image)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(displayer)
				.build();
	}


	// 可兑换积分
	public static String formatPoints(double points) {
		String result = "";

		// Values of 1 or more keep two decimals, rounded by DecimalFormat's default half-even
		// mode, so 2.5 becomes "2.50". Smaller values are multiplied by 10 and floored to a whole
		// number, so 0.37 becomes 3.7 and then "3", and 0 becomes "0". No unit is appended;
		// formatPointsWithUnit adds one.
		if (points >= 1) {
			DecimalFormat df = new DecimalFormat("0.00");
			result = df.format(points);
		} else {
			points *= 10;
			result = String.valueOf((int) Math.floor(points));
		}

		return result;
	}

	/**
	 * Builds HTML font markup for a points and price pair, choosing one of three shapes by which
	 * values are non-zero. When both are zero no branch matches and the empty string is returned.
	 */
	public static String formatPriceAndPoints(double points, double price) {
		String result = "";

		// 既有价格也可兑换积分的情况
		if (points != 0 && price != 0) {
			// Points of 1 or more print with two decimals in the first unit. Below 1 they are
			// multiplied by 10 and printed with one decimal in the second unit, so 0.5 becomes
			// "5.0".
			if (points >= 1) {
				DecimalFormat df = new DecimalFormat("0.00");
				result = "<font color='#f34b40'><strong>" + df.format(points) + "</strong>鸡毛</font>";
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				points *= 10;
				result = "<font color='#f34b40'><strong>" + df.format(points) + "</strong>鸡分</font>";
			}
			// The price part is appended after a plus sign, so points 2 and price 12 give the red
			// bold "2.00" amount, then "+", then the orange bold "12.00" amount.
			DecimalFormat df = new DecimalFormat("0.00");
			result += "+<font color='#FB8F37'><strong>" + df.format(price) + "</strong>元</font>";
		} else if (points != 0 && price == 0) {
			if (points >= 1) {
				DecimalFormat df = new DecimalFormat("0.00");
				result = "<font color='#f34b40'><strong>" + df.format(points) + "</strong>鸡毛</font>";
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				points *= 10;
				result = "<font color='#f34b40'><strong>" + df.format(points) + "</strong>鸡分</font>";
			}
		} else if (points == 0 && price != 0) {
			// Price only: two decimals in the price colour, so 9.5 gives "9.50".
			DecimalFormat df = new DecimalFormat("0.00");
			result = "<font color='#FB8F37'><strong>" + df.format(price) + "</strong>元</font>";
		}
		return result;
	}

	public static void pickImage(Context context) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		((Activity) context).startActivityForResult(intent, 0);

	}

	/**
	 * Opens the map screen with the coordinates and address as extras; the launch is skipped when
	 * already on the map screen.
	 */
	public static void openMap(Context context, double latitude, double longitude, String address) {
		if (!(context instanceof Map)) {
			Intent intent = new Intent(context, Map.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra("address", address);
			context.startActivity(intent);
		}
	}

	/**
	 * Shows a short toast from a string resource id; the String overload further down takes the
	 * text directly.
	 */
	public static void showToast(Context context, int message_id) {
		Toast.makeText(context, message_id, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the publish screen for a result with the caller's request code and needs an Activity
	 * context. The shop id goes under the key "id", not "shopId".
	 */
	public static void openPublishDynamic(Context context, int requestCode, long shopId) {
		if (!(context instanceof PublishDynamicActivity)) {
			Intent intent = new Intent(context, PublishDynamicActivity.class);
			intent.putExtra("id", shopId);
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	public static void openShopMessageList(Context context, long shopId) {
		if (!(context instanceof ShopMessageList)) {
			Intent intent = new Intent(context, ShopMessageList.class);
			intent.putExtra("shopId", shopId);
			context.startActivity(intent);
		}
	}

	/**
	 * The dialog is rebuilt on every call, so it always uses the given context, business id,
	 * coordinates and address.
	 */
	public static void showLocationErrorDialog(Context context, long businessId, double latitude, double longitude,
											   String address) {
		// The negative button hands the business id, coordinates and address to
		// CorrectLocationClickListener, which opens the marking dialog. The positive button only
		// dismisses. The new dialog overwrites whatever locationDialog held.
		locationDialog = null;
		if (locationDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.system_title))
					.setMessage(context.getString(R.string.dialog_location_error_message))
					.setNegativeButton("地理位置纠错", new CorrectLocationClickListener(context, businessId, latitude, longitude,
							address))
					.setPositiveButton("暂不兑换", new CancelExchangeClickListener());
			locationDialog = builder.create();
		}

		locationDialog.show();
	}

	/**
	 * 定位失败（得不到有效经纬度）时提示
	 */
	public static void showLocationError(Context context) {
		// The OK button has a null listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(context)
				.setTitle("定位失败")
				.setMessage("无法获取您的位置，请检查定位设置后重试")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * The period and user ids go under "periodId" and "userId".
	 */
	public static void openUserRecord(Context context, long periodId, long userId) {
		if (!(context instanceof UserRecordActivity)) {
			Intent intent = new Intent(context, UserRecordActivity.class);
			intent.putExtra("periodId", periodId);
			intent.putExtra("userId", userId);
			context.startActivity(intent);
		}
	}

	/**
	 * Unlike the other open methods, this always starts a new detail screen. When called from a
	 * detail screen it then finishes that one, so moving between messages replaces the current
	 * screen instead of stacking them.
	 */
	public static void openShopSupiaDetail(Context context, long shopMessageId, long shopId, int type) {
		Intent intent = new Intent(context, ShopSupiaDetail.class);
		intent.putExtra("shopMessageId", shopMessageId);
		intent.putExtra("shopId", shopId);
		intent.putExtra("type", type);
		context.startActivity(intent);

		if (context instanceof ShopSupiaDetail) {
			((ShopSupiaDetail) context).finish();
		}
	}

	public static void openShopList(Context context, long categoryId, String categoryName) {
		if (!(context instanceof ShopList)) {
			Intent intent = new Intent(context, ShopList.class);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("categoryName", categoryName);
			context.startActivity(intent);
		}
	}

	/**
	 * Forwards a decoded scan to the result screen; the bitmap, raw bytes, BarcodeFormat enum and
	 * timestamp all travel as intent extras.
	 */
	public static void openScanResult(Context context, Bitmap barcode, String text, byte[] rawBytes,
									  BarcodeFormat format, long timestamp) {
		if (!(context instanceof ScanResult)) {
			Intent intent = new Intent(context, ScanResult.class);
			intent.putExtra("barcode", barcode);
			intent.putExtra("text", text);
			intent.putExtra("rawBytes", rawBytes);
			intent.putExtra("format", format);
			intent.putExtra("timestamp", timestamp);
			context.startActivity(intent);
		}
	}


	/**
	 * With EXTRA_OUTPUT set, the camera writes the picture to tempUri. The result returns to the
	 * calling Activity under request code 1, which needs an Activity context.
	 */
	public static void captureImage(Context context, Uri tempUri) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		((Activity) context).startActivityForResult(intent, 1);
	}

	/**
	 * Sends uri to a crop activity through the com.android.camera.action.CROP action, with an
	 * aspect ratio and an output size. return-data true asks for the cropped bitmap in the result
	 * intent, delivered to the calling Activity under request code 2. Together, pickImage,
	 * captureImage and cropImage use codes 0, 1 and 2, so one onActivityResult can tell them
	 * apart.
	 */
	public static void cropImage(Context context, Uri uri, int aspectX, int aspectY, int outputX, int
			outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		((Activity) context).startActivityForResult(intent, 2);
	}

	/**
	 * Hides the soft keyboard for the window that holds editText; flags 0 adds no extra
	 * conditions.
	 */
	public static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void openMain(Context context, AppContext appContext) {
		if (!(context instanceof Main)) {
			Intent intent = new Intent(context, Main.class);
			context.startActivity(intent);
		}
	}

	public static void openSignUpSuccess(Context context, ActivitySignUpResult activitySignUpResult) {
		if (!(context instanceof ActivitySignUpSuccess)) {
			Intent intent = new Intent(context, ActivitySignUpSuccess.class);
			intent.putExtra("activitySignUpResult", activitySignUpResult);
			context.startActivity(intent);
		}
	}

	public static void openShopSubscribeDetail(Context context, BookingListApi booking) {
		if (!(context instanceof ShopSubscribeDetail)) {
			Intent intent = new Intent(context, ShopSubscribeDetail.class);
			intent.putExtra("booking", booking);
			context.startActivity(intent);
		}
	}

	public static void showExchangeRecordDetail(Context context, PointProductExchangeRecords record) {
		if (!(context instanceof ExchangeRecordDetail)) {
			Intent intent = new Intent(context, ExchangeRecordDetail.class);
			intent.putExtra("record", record);
			context.startActivity(intent);
		}
	}

	/**
	 * 打开分类详情
	 */
	public static void openCategoryDetail(Context context, CategoryModel categoryModel) {
		if (!(context instanceof CategoryDetailActivity)) {
			Intent intent = new Intent(context, CategoryDetailActivity.class);
			intent.putExtra("categoryModel", categoryModel);
			context.startActivity(intent);
		}
	}

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK, which lets this screen be started from a context that is not an
	 * Activity.
	 */
	public static void openCreateAddress(Context context, DeliveryAddress deliveryAddress) {
		if (!(context instanceof CreateAddressActivity)) {
			Intent intent = new Intent(context, CreateAddressActivity.class);
			intent.putExtra("deliveryAddress", deliveryAddress);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * The order goes under the key "record", not "order".
	 */
	public static void openUserOrderDetail(Context context, Order order) {
		if (!(context instanceof UserOrderDetail)) {
			Intent intent = new Intent(context, UserOrderDetail.class);
			intent.putExtra("record", order);
			context.startActivity(intent);
		}
	}

	public static void openOrderPay(Context context, Order order, Product product) {
		if (!(context instanceof OrderPay)) {
			Intent intent = new Intent(context, OrderPay.class);
			intent.putExtra("order", order);
			intent.putExtra("product", product);
			context.startActivity(intent);
		}
	}

	public static void openOrderResultSuccess(Context context, Order order, String message) {
		if (!(context instanceof OrderResultSuccess)) {
			Intent intent = new Intent(context, OrderResultSuccess.class);
			intent.putExtra("order", order);
			intent.putExtra("message", message);
			context.startActivity(intent);
		}
	}

	public static void openOrderEdit(Context context, Product pointProduct) {
		if (!(context instanceof OrderEdit)) {
			Intent intent = new Intent(context, OrderEdit.class);
			intent.putExtra("pointProduct", pointProduct);
			context.startActivity(intent);
		}
	}

	public static void openPointProductDetail(Context context, Product pointProduct, long productId) {
		if (!(context instanceof PointProductDetail)) {
			Intent intent = new Intent(context, PointProductDetail.class);
			intent.putExtra("pointProduct", pointProduct);
			intent.putExtra("productId", productId);
			context.startActivity(intent);
		}
	}

	/**
	 * Here the product goes under "product", while openOrderEdit and openPointProductDetail use
	 * "pointProduct".
	 */
	public static void openOrderResultFail(Context context, Product pointProduct, Order order, String message) {
		if (!(context instanceof OrderResultFail)) {
			Intent intent = new Intent(context, OrderResultFail.class);
			intent.putExtra("product", pointProduct);
			intent.putExtra("order", order);
			intent.putExtra("message", message);
			context.startActivity(intent);
		}
	}

	public static void openOneYuanPurchaseDetail(Context context, PurchaseProductModel purchaseProductModel) {
		if (!(context instanceof OneYuanPurchaseProductDetail)) {
			Intent intent = new Intent(context, OneYuanPurchaseProductDetail.class);
			intent.putExtra("purchaseProductModel", purchaseProductModel);
			context.startActivity(intent);
		}
	}

	public static void openProductConfirm(Context context, RecordModel recordModel) {
		if (!(context instanceof ProductConfirmActivity)) {
			Intent intent = new Intent(context, ProductConfirmActivity.class);
			intent.putExtra("recordModel", recordModel);
			context.startActivity(intent);
		}
	}

	/**
	 * 查看参与该活动用户记录
	 */
	public static void openMoreUserRecord(Context context, UserRecordModel userRecordModel) {
		if (!(context instanceof MoreUserRecordActivity)) {
			Log.i("UIHelper", "showMoreUserRecord");
			Intent intent = new Intent(context, MoreUserRecordActivity.class);
			intent.putExtra("userRecordModel", userRecordModel);
			context.startActivity(intent);
		}
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the in-app browser for a result under the caller's request code, so it needs an
	 * Activity context; openWebPage opens the same screen without expecting a result.
	 */
	public static void openBrowser(Context context, String url, int requestCode) {
		if (!(context instanceof BrowserActivity)) {
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra("url", url);
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Opens the location correction screen. businessType names which kind of record businessId
	 * refers to, and ContinueMarkClickListener passes "shop".
	 */
	public static void openCorrectLocation(Context context,String businessType, long businessId, double latitude,
										   double longitude, String address){
		if (!(context instanceof CorrectLocationActivity)) {
			Intent intent = new Intent(context, CorrectLocationActivity.class);
			intent.putExtra("businessType", businessType);
			intent.putExtra("businessId", businessId);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra("address", address);
			context.startActivity(intent);
		}
	}

	/**
	 * The token is passed under the key "code".
	 */
	public static void openResetPassword(Context context, String phone, String tokenString) {
		if (!(context instanceof ResetPasswordActivity)) {
			Intent intent = new Intent(context, ResetPasswordActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("code", tokenString);
			context.startActivity(intent);
		}
	}

	/**
	 * The type extras use the capitalized keys MessageType and MessageTypeId, unlike the
	 * lower-camel keys elsewhere, so the reading side must use the same spelling.
	 */
	public static void openEarnPointsList(Context context, String messageType, String messageTypeId, int position) {
		if (!(context instanceof EarnPointsList)) {
			Intent intent = new Intent(context, EarnPointsList.class);
			intent.putExtra("MessageType", messageType);
			intent.putExtra("MessageTypeId", messageTypeId);
			intent.putExtra("position", position);
			context.startActivity(intent);
		}
	}

	/**
	 * The phone goes under "mobile" and the referee number under "referralCode".
	 */
	public static void openSetPassword(Context context, String phone, String codeString, String refereeNo) {
		if (!(context instanceof SetPasswordActivity)) {
			Intent intent = new Intent(context, SetPasswordActivity.class);
			intent.putExtra("mobile", phone);
			intent.putExtra("code", codeString);
			intent.putExtra("referralCode", refereeNo);
			context.startActivity(intent);
		}
	}

	/**
	 * Casts the list to a raw ArrayList for putStringArrayListExtra, so callers must pass an
	 * ArrayList; any other List implementation throws ClassCastException. Unlike most open
	 * methods, this has no check against the gallery already being the current screen.
	 */
	public static void openImageGallery(Context context, List<String> images) {
		Intent intent = new Intent(context, GalleryActivity.class);
		intent.putStringArrayListExtra("imageUrls", (ArrayList) images);
		context.startActivity(intent);
	}

	/**
	 * Opens the login screen and passes toHome through unchanged. In this package only the
	 * return-to-login dialog passes true.
	 */
	public static void openLogin(Context context, boolean toHome) {
		if (!(context instanceof Login)) {
			Intent intent = new Intent(context, Login.class);
			intent.putExtra("toHome", toHome);
			context.startActivity(intent);
		}
	}

	/**
	 * isReside travels under the extra key "isNew"; isSettled and the record id keep their own
	 * names.
	 */
	public static void openSearchCommunities(Context context, boolean isSettled, long userCommunityRecordId,
											 boolean isReside) {
		if (!(context instanceof SearchCommunities)) {
			Intent intent = new Intent(context, SearchCommunities.class);
			intent.putExtra("isSettled", isSettled);
			intent.putExtra("isNew", isReside);
			intent.putExtra("userCommunityRecordId", userCommunityRecordId);
			context.startActivity(intent);
		}
	}

	/**
	 * Sets the ListView height to the sum of all row heights plus the dividers. Each row view is
	 * created with getView(i, null, lv) and measured with unspecified width and height. For 3 rows
	 * of 100 px and a 2 px divider, the height is 300 + 2 * 2 = 304. An empty adapter gives 0, and
	 * a null adapter leaves the height untouched. The view must already have layout params.
	 */
	public static void setListViewHeightToContent(ListView lv) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = lv.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, lv);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = lv.getLayoutParams();
			// Dividers sit only between rows, hence count - 1; Math.max keeps the product from
			// going negative when the adapter is empty.
			params.height = totalHeight + (lv.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

			lv.setLayoutParams(params);
		}
	}

	/**
	 * Runs the logout in a new UserRefreshThread so it stays off the caller's thread, and a new
	 * thread starts on every call. The result reaches handler as a message with what 0 or -1.
	 */
	static void startUserRefresh(AppContext appContext, Handler handler) {
		Thread thread = new UserRefreshThread(handler, appContext);
		thread.start();
	}

	/**
	 * Returns an unshown builder whose OK button starts a background logout and reports to
	 * handler. Unlike buildLogoutDialog, it has no cancel button.
	 */
	public static AlertDialog.Builder buildPasswordChangedDialog(Context context, AppContext appContext,
																 Handler handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("成功修改密码，请重新登入！");
		builder.setPositiveButton(R.string.ok,
				new PasswordChangedRetryClickListener(appContext, handler));
		return builder;
	}

	/**
	 * 修改密码成功：弹出提示，确定后退出登录，退出成功则打开登录页并关闭当前页
	 */
	public static void onPasswordChanged(final Activity activity, AppContext appContext) {
		// The no-argument Handler binds to the calling thread's Looper, so this method must run on
		// a thread that has one, normally the main thread; handleMessage then runs there. A what
		// of -1 from a failed logout is ignored, which leaves the user on the current screen.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					openLogin(activity, false);
					activity.finish();
				}
			}
		};
		buildPasswordChangedDialog(activity, appContext, handler).show();
	}

	/**
	 * Same options as createImageOptions, but with the avatar placeholder for loading, for an
	 * empty URI and on failure.
	 */
	public static DisplayImageOptions createAvatarOptions(BitmapDisplayer displayer) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avatar_holder)
				.showImageForEmptyUri(R.drawable.avatar_holder)
				.showImageOnFail(R.drawable.avatar_holder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(displayer)
				.build();
	}


	/**
	 * Same rounding as formatPoints, with a unit added. 1.2 gives "1.20" plus the first unit, and
	 * 0.46 scales to 4.6 and floors to "4" plus the second unit.
	 */
	public static String formatPointsWithUnit(double points) {
		String result = "";

		if (points >= 1) {
			DecimalFormat df = new DecimalFormat("0.00");
			result = df.format(points) + "鸡毛";
		} else {
			points *= 10;
			result = String.valueOf((int) Math.floor(points)) + "鸡分";
		}

		return result;
	}

	/**
	 * Same three shapes as formatPriceAndPoints, but without the strong tags. The two branches for
	 * points below 1 differ: with a price, the scaled points keep one decimal (0.5 gives "5.0");
	 * without one, they are floored to a whole number (0.57 gives 5.7 and then "5"). Both values
	 * zero gives the empty string.
	 */
	public static String formatMixedPrice(double points, double price) {
		String result = "";

		// 既有价格也可兑换积分的情况
		if (points != 0.0 && price != 0) {
			if (points >= 1) {
				DecimalFormat df = new DecimalFormat("0.00");
				result = "<font color='#f34b40'>" + df.format(points) + "鸡毛</font>";
			} else {
				DecimalFormat df = new DecimalFormat("0.0");
				points *= 10;
				result = "<font color='#f34b40'>" + df.format(points) + "鸡分</font>";
			}
			DecimalFormat df = new DecimalFormat("0.00");
			result += "+<font color='#FB8F37'>" + df.format(price) + "元</font>";
		} else if (points != 0 && price == 0) {
			if (points >= 1) {
				DecimalFormat df = new DecimalFormat("0.00");
				result = "<font color='#f34b40'>" + df.format(points) + "鸡毛</font>";
			} else {
				points *= 10;
				result = "<font color='#f34b40'>" + String.valueOf((int) Math.floor(points)) + "鸡分</font>";
			}
		} else if (points == 0 && price != 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			result = "<font color='#FB8F37'>" + df.format(price) + "元</font>";
		}

		return result;
	}

	/**
	 * Resolves a content or file URI to a file system path. It returns null when no branch
	 * matches, when the row is missing, or when anything throws. The NewApi suppression covers
	 * DocumentsContract, which exists from API level 19.
	 */
	@SuppressLint("NewApi")
	public static String getImagePath(Context ctx, Uri uri) {
		String path = null;
		try {
			// MediaStore content URIs are queried directly for their DATA column; this prefix
			// check ignores case.
			if (uri.toString().toLowerCase().startsWith("content://media/")) {
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
				try {
					if (cursor.moveToFirst()) {
						path = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
					}
				} finally {
					cursor.close();
				}
			} else if (uri.toString().toLowerCase().startsWith("content://com.android.providers.media.")) {
				// Document URIs from the media provider carry an id such as "image:42". The part
				// after the colon, "42", is looked up as _ID in the external images table. An id
				// without a colon makes split return one element, and the resulting index error is
				// caught, giving null.
				String wholeId = DocumentsContract.getDocumentId(uri);

// Split at colon, use second item in the array
				String id = wholeId.split(":")[1];

				String[] column = {MediaStore.Images.Media.DATA};

// where id is equal to
				String sel = MediaStore.Images.Media._ID + "=?";

				Cursor cursor = ctx.getContentResolver().
						query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								column, sel, new String[]{id}, null);

				int columnIndex = cursor.getColumnIndex(column[0]);

				if (cursor.moveToFirst()) {
					path = cursor.getString(columnIndex);
				}
				cursor.close();
			} else if (uri.toString().startsWith("file://")) {
				path = uri.toString().replace("file://", "");
			}

		} catch (Exception ex) {
			// Failures, including a null cursor, are printed and swallowed, so the caller sees
			// only null or a path already found.
			ex.printStackTrace();
		}
		return path;
	}

	/**
	 * 打开二维码扫描界面
	 */
	public static void openCaptureActivity(Context context) {
		if (!(context instanceof CaptureActivity)) {
			Intent intent = new Intent(context, CaptureActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Starts the payment screen for a result with request code 1, passing the chosen count; it
	 * needs an Activity context.
	 */
	public static void openOneYuanPurchasePay(Context context, int count) {
		if (!(context instanceof OneYuanPurchasePay)) {
			Intent intent = new Intent(context, OneYuanPurchasePay.class);
			intent.putExtra("count", count);
			((Activity) context).startActivityForResult(intent, 1);
		}
	}

	public static void openActivityDetail(Context context, long activityId) {
		if (!(context instanceof ActivityDetail)) {
			Intent intent = new Intent(context, ActivityDetail.class);
			intent.putExtra("activityId", activityId);
			context.startActivity(intent);
		}
	}

	/**
	 * 按活动类型设置活动列表的标题，或（输入框）搜索提示。目前只有类型 0：社区活动。
	 */
	public static void applyActivityType(int activityType, TextView view) {
		// EditText is a TextView subclass, so it is checked first and receives a search hint. Any
		// other TextView gets the name as its text. A null view returns without any change.
		if (view == null)
			return;
		String name = "社区活动";
		if (view instanceof EditText) {
			view.setHint("搜索" + name);
		} else {
			view.setText(name);
		}
	}

	/**
	 * Second step of the location flow. The positive button only dismisses, while the negative one
	 * opens the location correction screen for shopId with business type "shop".
	 */
	public static void showMarkingDialog(Context context, long shopId, double latitude, double longitude,
										 String address) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.dialog_mark_location_title))
				.setMessage(context.getString(R.string.dialog_mark_location_message))
				.setPositiveButton("不标注", new NoMarkClickListener())
				.setNegativeButton("继续标注", new ContinueMarkClickListener(context, shopId, latitude, longitude,
						address))
				.show();
	}

	/**
	 * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example through
	 * hideKeyboard.
	 */
	public static void showInputMethod(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Starts the quantity picker for a result with request code 1; it needs an Activity context.
	 */
	public static void openSelectQuantity(Context context, PurchaseProductModel purchaseProductModel) {
		if (!(context instanceof SelectQuantityActivity)) {
			Intent intent = new Intent(context, SelectQuantityActivity.class);
			intent.putExtra("purchaseProductModel", purchaseProductModel);
			((Activity) context).startActivityForResult(intent, 1);
		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
	 * user.
	 */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	public static void openMyProfile(Context context, boolean isCompleteProfile) {
		if (!(context instanceof MyProfile)) {
			Intent intent = new Intent(context, MyProfile.class);
			intent.putExtra("isCompleteProfile", isCompleteProfile);
			context.startActivity(intent);
		}
	}

	/**
	 * Two decimals followed by the currency character, so 9.5 gives "9.50" plus the unit.
	 */
	public static String formatYuan(double price) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(price) + "元";
	}

	public static void openRegister(Context context) {
		if (!(context instanceof RegisterActivity)) {
			Intent intent = new Intent(context, RegisterActivity.class);
			context.startActivity(intent);
		}
	}

	public static void openActivitySignUp(Context context, long activityId) {
		// With no current user, the user is sent to login (toHome false) instead of the sign-up
		// screen. The instanceof check applies only once a user is present.
		if (AppContext.currentUser == null) {
			openLogin(context, false);
		} else if (!(context instanceof ActivitySignUp)) {
			Intent intent = new Intent(context, ActivitySignUp.class);
			intent.putExtra("activityId", activityId);
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the same screen as openBrowser but with startActivity and no result, so no Activity
	 * cast is involved.
	 */
	public static void openWebPage(Context context, String url) {
		if (!(context instanceof BrowserActivity)) {
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

	/**
	 * Two decimals with no unit, so 3 gives "3.00".
	 */
	public static String formatPrice(double price) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(price);
	}

	public static void openFastRegister(Context context) {
		if (!(context instanceof FastRegisterActivity)) {
			Intent intent = new Intent(context, FastRegisterActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The sign-up id goes under the key "signUpId".
	 */
	public static void openUserCenterSignUpDetail(Context context, long signUpResultId) {
		if (!(context instanceof UserCenterSignUpDetail)) {
			Intent intent = new Intent(context, UserCenterSignUpDetail.class);
			intent.putExtra("signUpId", signUpResultId);
			context.startActivity(intent);
		}
	}

	public static void openLotteryBrowser(Context context, String url) {
		if (!(context instanceof LotteryBrowserActivity)) {
			Intent intent = new Intent(context, LotteryBrowserActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

	public static void openAbout(Context context) {
		if (!(context instanceof About)) {
			Intent intent = new Intent(context, About.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The business id goes under "shopId", as it does for the price list, comment list, subscribe
	 * and edit comment screens below.
	 */
	public static void openShopDetail(Context context, long businessId) {
		if (!(context instanceof ShopDetail)) {
			Intent intent = new Intent(context, ShopDetail.class);
			intent.putExtra("shopId", businessId);
			context.startActivity(intent);
		}
	}

	public static void openPasswordReset(Context context, String phone) {
		if (!(context instanceof ResetPassword)) {
			Intent intent = new Intent(context, ResetPassword.class);
			intent.putExtra("phone", phone);
			context.startActivity(intent);
		}
	}

	public static void openShopMessageGroupList(Context context) {
		if (!(context instanceof ShopMessageGroupList)) {
			Intent intent = new Intent(context, ShopMessageGroupList.class);
			context.startActivity(intent);
		}
	}

	public static void openPriceItemList(Context context, long businessId) {
		if (!(context instanceof PriceItemList)) {
			Intent intent = new Intent(context, PriceItemList.class);
			intent.putExtra("shopId", businessId);
			context.startActivity(intent);
		}
	}

	public static void openResetPasswordConfirm(Context context, String phone) {
		if (!(context instanceof ResetPasswordConfirm)) {
			Intent intent = new Intent(context, ResetPasswordConfirm.class);
			intent.putExtra("phone", phone);
			context.startActivity(intent);
		}
	}

	public static void openPropertyMessageList(Context context) {
		if (!(context instanceof PropertyMessageList)) {
			Intent intent = new Intent(context, PropertyMessageList.class);
			context.startActivity(intent);
		}
	}

	/**
	 * A dialog with only a title and one button, which dismisses it through ConfirmClickListener.
	 */
	public static void showInfoDialog(Context context, String title) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setPositiveButton("知道了", new ConfirmClickListener())
				.show();
	}

	public static void openCustomerCommentList(Context context, long businessId) {
		if (!(context instanceof CustomerCommentList)) {
			Intent intent = new Intent(context, CustomerCommentList.class);
			intent.putExtra("shopId", businessId);
			context.startActivity(intent);
		}
	}

	public static void openUserOrderList(Context context) {
		if (!(context instanceof UserOrderList)) {
			Intent intent = new Intent(context, UserOrderList.class);
			context.startActivity(intent);
		}
	}

	public static void openShopSubscribe(Context context, long businessId) {
		if (!(context instanceof ShopSubscribe)) {
			Intent intent = new Intent(context, ShopSubscribe.class);
			intent.putExtra("shopId", businessId);
			context.startActivity(intent);
		}
	}

	/**
	 * RegisterFailDialog is started by Intent like the other screens, with the phone under
	 * "mobile".
	 */
	public static void openRegisterFailDialog(Context context, String phone) {
		if (!(context instanceof RegisterFailDialog)) {
			Intent intent = new Intent(context, RegisterFailDialog.class);
			intent.putExtra("mobile", phone);
			context.startActivity(intent);
		}
	}

	public static void openMyCommunities(Context context) {
		if (!(context instanceof MyCommunities)) {
			Intent intent = new Intent(context, MyCommunities.class);
			context.startActivity(intent);
		}
	}

	public static void openEditComment(Context context, long businessId) {
		if (!(context instanceof EditComment)) {
			Intent intent = new Intent(context, EditComment.class);
			intent.putExtra("shopId", businessId);
			context.startActivity(intent);
		}
	}

	public static void openPointRecordBrowser(Context context, String url) {
		if (!(context instanceof PointRecordBrowserActivity)) {
			Intent intent = new Intent(context, PointRecordBrowserActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

	public static void openUserCenterSignUpRecords(Context context) {
		if (!(context instanceof UserCenterSignUpRecords)) {
			Intent intent = new Intent(context, UserCenterSignUpRecords.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The user id goes under "userId".
	 */
	public static void openShopSubscribeRecords(Context context, long user) {
		if (!(context instanceof ShopSubscribeRecords)) {
			Intent intent = new Intent(context, ShopSubscribeRecords.class);
			intent.putExtra("userId", user);
			context.startActivity(intent);
		}
	}

	public static void openIdentifyCode(Context context, String mobile) {
		if (!(context instanceof IdentifyCodeActivity)) {
			Intent intent = new Intent(context, IdentifyCodeActivity.class);
			intent.putExtra("mobile", mobile);
			context.startActivity(intent);
		}
	}

	public static void openShopSubscribeSuccess(Context context) {
		if (!(context instanceof ShopSubscribeSuccess)) {
			Intent intent = new Intent(context, ShopSubscribeSuccess.class);
			context.startActivity(intent);
		}
	}

	public static void openShopActivityList(Context context, long shopId) {
		if (!(context instanceof ShopActivityList)) {
			Intent intent = new Intent(context, ShopActivityList.class);
			intent.putExtra("shopId", shopId);
			context.startActivity(intent);
		}
	}

	/**
	 * The token goes under the key "password".
	 */
	public static void openSetNewPasswordInSetting(Context context, String token) {
		if (!(context instanceof SetNewPasswordInSettingActivity)) {
			Intent intent = new Intent(context, SetNewPasswordInSettingActivity.class);
			intent.putExtra("password", token);
			context.startActivity(intent);
		}
	}

	public static void openMyShops(Context context) {
		if (!(context instanceof MyShops)) {
			Intent intent = new Intent(context, MyShops.class);
			context.startActivity(intent);
		}
	}

	public static void openShopProductList(Context context, long shopId) {
		if (!(context instanceof ShopProductList)) {
			Intent intent = new Intent(context, ShopProductList.class);
			intent.putExtra("shopId", shopId);
			context.startActivity(intent);
		}
	}

	public static void openActivityRecommendShop(Context context) {
		if (!(context instanceof ActivityRecommendShop)) {
			Intent intent = new Intent(context, ActivityRecommendShop.class);
			context.startActivity(intent);
		}
	}

	public static void openActivityCommentList(Context context, long id) {
		if (!(context instanceof ActivityCommentList)) {
			Intent intent = new Intent(context, ActivityCommentList.class);
			intent.putExtra("activityId", id);
			context.startActivity(intent);
		}
	}

	public static void openEditFeedback(Context context) {
		if (!(context instanceof EditFeedback)) {
			Intent intent = new Intent(context, EditFeedback.class);
			context.startActivity(intent);
		}
	}

	public static void openSettings(Context context) {
		if (!(context instanceof Settings)) {
			Intent intent = new Intent(context, Settings.class);
			context.startActivity(intent);
		}
	}

	public static void openUpdateNickName(Context context) {
		if (!(context instanceof UpdateNickName)) {
			Intent intent = new Intent(context, UpdateNickName.class);
			context.startActivity(intent);
		}
	}


	public static void openMyQRCode(Context context) {
		if (!(context instanceof MyQRCode)) {
			Intent intent = new Intent(context, MyQRCode.class);
			context.startActivity(intent);
		}
	}

	public static void openMyNoticeList(Context context) {
		if (!(context instanceof MyNoticeList)) {
			Intent intent = new Intent(context, MyNoticeList.class);
			context.startActivity(intent);
		}
	}

	public static void openLoginGuide(Context context) {
		if (!(context instanceof LoginGuide)) {
			Intent intent = new Intent(context, LoginGuide.class);
			context.startActivity(intent);
		}
	}

	public static void openNoviceGuide(Context context) {
		if (!(context instanceof NoviceGuide)) {
			Intent intent = new Intent(context, NoviceGuide.class);
			context.startActivity(intent);
		}
	}

	public static void noOp(Context context) {
	}

	/**
	 * NEW_TASK allows a start from a non-Activity context, and NO_HISTORY keeps the agreement out
	 * of the back stack once the user leaves it.
	 */
	public static void openRegistrationAgreement(Context context) {
		if (!(context instanceof RegistrationAgreement)) {
			Intent intent = new Intent(context, RegistrationAgreement.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(intent);
		}
	}

	public static void openMyCollections(Context context) {
		if (!(context instanceof MyCollections)) {
			Intent intent = new Intent(context, MyCollections.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name. If the lookup returns 0 (not
	 * found), the result stays 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/**
	 * Resolves the theme's actionBarSize and converts it to pixels, so 56 dp at density 3 gives
	 * 168. A theme without the attribute gives 0.
	 */
	public static int getActionBarHeight(Context context) {
		TypedValue tv = new TypedValue();
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}

		return 0;
	}

	/**
	 * Rebuilt on every call, so the dialog is always bound to the given context.
	 */
	public static void showLoginPromptDialog(Context context) {
		// The positive button cancels through CancelLoginClickListener, and the negative one opens
		// login with toHome false. The new dialog replaces whatever loginDialog held.
		loginDialog = null;
		if (loginDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.system_title))
					.setMessage(context.getString(R.string.dialog_login_prompt_message))
					.setPositiveButton("取消", new CancelLoginClickListener())
					.setNegativeButton("登录", new LoginClickListener(context));

			loginDialog = builder.create();
		}

		loginDialog.show();
	}

	/**
	 * 一键分享服务端给出的分享配置. 微博只有正文, 链接接在正文后.
	 */
	public static void showShare(Context context, ShareConfigure shareConfig) {
		// Initializes ShareSDK on each call, then builds the share panel. Title, text, image and
		// URL come from shareConfig; the title doubles as the comment and the app name as the
		// site.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(shareConfig.Title);
		oks.setTitleUrl(shareConfig.Url);
		oks.setText(shareConfig.Text);
		oks.setImageUrl(ImageUtils.toImageUrl(shareConfig.ImageUrl));
		oks.setUrl(shareConfig.Url);
		oks.setComment(shareConfig.Title);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(shareConfig.Url);
		// The Weibo text is built once here and captured by the callback, which runs for the
		// platform the user picks. Every other platform keeps the fields set above.
		final String shareText = shareConfig.Text + shareConfig.Url;
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if ("SinaWeibo".equals(platform.getName())) {
					paramsToShare.setText(shareText);
				}
			}
		});
		oks.show(context);
	}
}
