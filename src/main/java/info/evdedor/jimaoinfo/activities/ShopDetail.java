/*
 * Shows one shop's detail page: it takes a shop id from the launching Intent, either from an extra
 * or from the tail of the data string, then starts a background thread per section to fetch the
 * shop, price items, comments, messages, activities, products, promotions, share settings and a
 * service count through app. Each thread posts a Message whose what code picks the section (0 to
 * 9, or -1 for a failed call) to one shared ShopDetailHandler, which reaches the activity through
 * a weak reference and copies results into the lists and views. Sections with no data are hidden.
 * onCreate loads without refresh, onResume loads again with refresh, and onDestroy drops queued
 * messages.
 */
package info.evdedor.jimaoinfo.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ActivityListSummaryItemAdapter;
import info.evdedor.jimaoinfo.adapters.CustomerCommentListItemAdapter;
import info.evdedor.jimaoinfo.adapters.PriceItemAdapter;
import info.evdedor.jimaoinfo.adapters.ShopMessageSummaryListItemAdapter;
import info.evdedor.jimaoinfo.adapters.ShopProductListItemAdapter;
import info.evdedor.jimaoinfo.adapters.ShopPromotionalProductAdapter;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.PromotionalProduct;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 区域内商铺详情界面
public class ShopDetail extends BaseActivity {

	/**
	 * Holds a default Shop until handleShopResult replaces it, so the menu and favorite code that
	 * read shop.IsFavorited or shop.Coordinate before the first result see this object, not null.
	 */
	Shop shop = new Shop();
	/**
	 * Set by showShop from shop.CanSubscribe; showSubscribe checks it before it checks the
	 * signed-in user.
	 */
	private boolean subscribable;

	/**
	 * The handlers refill these lists in place with clear and addAll instead of replacing them,
	 * then notify the adapter that was built from the same list object.
	 */
	List<Object> priceItems = new ArrayList<Object>();
	List<Object> commentItems = new ArrayList<Object>();
	List<Object> messageItems = new ArrayList<Object>();
	List<Object> activityItems = new ArrayList<Object>();
	List<Object> productItems = new ArrayList<Object>();
	List<Object> promotionItems = new ArrayList<Object>();

	@InjectView(R.id.btnSubscribe)
	Button btnSubscribe;

	@InjectView(R.id.ivShopLogo)
	ImageView ivShopLogo;

	@InjectView(R.id.tvShopName)
	TextView tvShopName;

	@InjectView(R.id.ratingBar)
	RatingBar ratingBar;

	@InjectView(R.id.tvWorkTime)
	TextView tvWorkTime;

	@InjectView(R.id.tvServiceCount)
	TextView tvServiceCount;

	@InjectView(R.id.tvArriveTime)
	TextView tvArriveTime;

	@InjectView(R.id.tvArriveRemark)
	TextView tvArriveRemark;

	@InjectView(R.id.tvAddress)
	TextView tvAddress;

	@InjectView(R.id.tvPhone)
	TextView tvPhone;

	@InjectView(R.id.tvDescription)
	TextView tvDescription;

	@InjectView(R.id.tvDesMore)
	TextView tvDesMore;

	@InjectView(R.id.btnFav)
	Button btnFav;

	@InjectView(R.id.btnCall)
	Button btnCall;

	@InjectView(R.id.llPriceItems)
	LinearLayout llPriceItems;

	@InjectView(R.id.lvPriceItems)
	ListView lvPriceItems;
	/**
	 * Each section adapter is created lazily by its load method before that method's thread
	 * starts, so it exists by the time the handler calls notifyDataSetChanged on it.
	 */
	BaseAdapter priceAdapter;

	@InjectView(R.id.llCustomerComment)
	LinearLayout llCustomerComment;

	@InjectView(R.id.lvCommentsItem)
	ListView lvCommentsItem;

	@InjectView(R.id.tvComments)
	TextView tvComments;

	BaseAdapter commentAdapter;

	@InjectView(R.id.llShopMessages)
	LinearLayout llShopMessages;

	@InjectView(R.id.lvShopMessages)
	ListView lvShopMessages;

	BaseAdapter messageAdapter;

	@InjectView(R.id.llShopActivities)
	LinearLayout llShopActivities;

	@InjectView(R.id.lvShopActivities)
	ListView lvShopActivities;

	BaseAdapter activityAdapter;

	@InjectView(R.id.llProductItems)
	LinearLayout llProductItems;

	@InjectView(R.id.lvProductItems)
	ListView lvProductItems;

	BaseAdapter productAdapter;

	// 限时促销
	@InjectView(R.id.llShopPromotionalProduct)
	LinearLayout llShopPromotionalProduct;

	@InjectView(R.id.lvShopPromotionalProduct)
	ListView lvShopPromotionalProduct;
	BaseAdapter promotionAdapter;

	/**
	 * 0 means no id was resolved; onCreate then skips its loads.
	 */
	long shopId;

	/**
	 * Line limit of the collapsed description, saved on expand and restored on collapse; 0 until
	 * the first expand.
	 */
	private int descMaxLines = 0;

	/**
	 * Created by whichever load method runs first and shared by all of them, so every result
	 * arrives on the looper of the thread that created it, the UI thread when onCreate calls
	 * loadShop.
	 */
	ShopDetailHandler handler;

	/**
	 * Stays null until a successful what 8 result; while null, the share menu item only dismisses
	 * the popup.
	 */
	ShareConfigure shareConfig;

	/**
	 * Null until showMorePopup first builds the menu, which is why handleFavoriteResult checks it
	 * before setting its label.
	 */
	TextView favoriteMenuText;

	// 弹出更多菜单
	PopupWindow morePopup;

	/**
	 * Fetches the shop on a new thread and posts what 0 with the result, or what -1 with the
	 * exception, which the handler discards.
	 */
	private void loadShop(final long shopId, final boolean refresh) {
		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		Thread thread = new Thread() {
			public void run() {
				// obtainMessage binds the message to handler, so sendMessage from this worker
				// thread queues it for the handler's looper, where the views may be touched.
				Message msg = handler.obtainMessage();
				try {
					msg.what = 0;
					msg.obj = app.getShop(shopId, refresh);
				} catch (Exception ex) {
					msg.what = -1;
					msg.obj = ex;
				}

				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Does nothing for a null shop. Fields it does not reach, such as the address or phone
	 * listeners, keep whatever a previous call set.
	 */
	private void showShop(final Shop shop) {

		if (shop != null) {

			if (shop.CanSubscribe) {
				// 个性预约
				btnSubscribe.setVisibility(View.VISIBLE);
				subscribable = true;
			} else {
				btnSubscribe.setVisibility(View.GONE);
				subscribable = false;
			}

			tvShopName.setText(shop.Name);
			ratingBar.setRating(shop.Rating);
			tvWorkTime.setText(shop.WorkTime);
			tvArriveTime.setText(shop.ArriveTime);
			tvArriveRemark.setText(shop.ArriveRemark);
			tvDescription.setText(shop.Description);

			// With a blank logo URL the image view keeps its current content.
			if (!StringUtils.isBlank(shop.LogoUrlP160)) {

				ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(shop.LogoUrlP160), ivShopLogo);
			}

			// 地址
			tvAddress.setText(shop.Address);

			// The address opens a map only when it is non-blank and the coordinate pair passes
			// RegexUtils.isValidLocation; otherwise no listener is set here.
			if (!StringUtils.isBlank(shop.Address) && shop.Coordinate != null
					&& RegexUtils.isValidLocation(shop.Coordinate.Latitude, shop.Coordinate.Longitude)) {
				tvAddress.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.openMap(ShopDetail.this, shop.Coordinate.Latitude, shop.Coordinate.Longitude,
								shop.Address);

					}
				});
			}

			// 拨打电话
			if (shop.ServiceTelphones != null && shop.ServiceTelphones.size() > 0) {
				// Only the first service number is shown and dialed; both tvPhone and btnCall dial
				// it and record the call.
				final String phone = shop.ServiceTelphones.get(0);
				tvPhone.setText(phone);
				tvPhone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.dialPhone(ShopDetail.this, phone);
						// 记录呼叫
						recordCall(phone);
					}
				});

				btnCall.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.dialPhone(ShopDetail.this, phone);

						recordCall(phone);
					}
				});
			}

			// The button label follows the favorite flag of the loaded shop; handleFavoriteResult
			// keeps it in step afterwards.
			if (shop.IsFavorited) {
				btnFav.setText(R.string.favorited);
			} else {
				btnFav.setText(R.string.btn_favorite);
			}
		}
	}

	/**
	 * Passes the current favorite state to app.favorite; the local flag is flipped only when the
	 * handler gets a successful what 5 result.
	 */
	private void toggleFavorite(final boolean isFavorited) {
		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 5;
					msg.obj = app.favorite(shopId, isFavorited);
				} catch (Exception ex) {
					// No obj is set on failure; the handler returns on -1 before it would read
					// one.
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	private void loadPriceItems(final long shopId, final boolean refresh) {
		if (priceAdapter == null) {
			priceAdapter = new PriceItemAdapter(this, priceItems);
			lvPriceItems.setAdapter(priceAdapter);
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 1;
					// The arguments 1 and 2 after shopId are fixed here; the comment, message,
					// activity, product and promotion loads pass their own fixed pairs.
					msg.obj = app.getPriceItems(shopId, 1, 2, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	private void loadCommentItems(final long shopId, final boolean refresh) {
		if (commentAdapter == null) {
			commentAdapter = new CustomerCommentListItemAdapter(this, commentItems);
			lvCommentsItem.setAdapter(commentAdapter);
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 2;
					msg.obj = app.getEvaluations(shopId, 1, 1, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Runs app.recordCall on its own thread and posts nothing, so the UI gets no result from it.
	 */
	private void recordCall(final String phone) {
		new Thread() {
			public void run() {
				app.recordCall(phone, shopId);
			}
		}.start();
	}

	private void loadMessageItems(final long shopId, final boolean refresh) {
		if (messageAdapter == null) {
			messageAdapter = new ShopMessageSummaryListItemAdapter(this, messageItems);
			lvShopMessages.setAdapter(messageAdapter);

			// 点击查看更多
			lvShopMessages.setOnItemClickListener(new OnItemClickListener() {

				// Any row with a non-zero id opens the shop's whole message list, not the tapped
				// message; a row whose id is 0 does nothing.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
					if (id != 0) {
						UIHelper.openShopMessageList(ShopDetail.this, shopId);
					}
				}
			});
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 3;
					msg.obj = app.getShopMessages(shopId, 1, 2, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	private void loadActivityItems(final long shopId, final boolean refresh) {
		if (activityAdapter == null) {
			activityAdapter = new ActivityListSummaryItemAdapter(this, activityItems);
			lvShopActivities.setAdapter(activityAdapter);

			// 点击查看详情
			lvShopActivities.setOnItemClickListener(new OnItemClickListener() {

				// The row id from the adapter is passed on as the activity id to open.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
					if (id != 0) {
						UIHelper.openActivityDetail(ShopDetail.this, id);
					}
				}
			});
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 4;
					msg.obj = app.getShopActivities(shopId, 1, 2, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	private void loadProductItems(final long shopId, final boolean refresh) {
		if (productAdapter == null) {
			productAdapter = new ShopProductListItemAdapter(this, productItems);
			lvProductItems.setAdapter(productAdapter);

			// 点击查看详情
			lvProductItems.setOnItemClickListener(new OnItemClickListener() {

				// The Product is read from the tapped row's view tag, so the adapter must have set
				// that tag on each row.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
					if (id != 0) {
						Object tag = arg1.getTag();
						UIHelper.openPointProductDetail(ShopDetail.this, (Product) tag, id);
					}
				}
			});
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 6;

					// 如果已选择小区，则使用已选小区ID，否则使用ID为1的小区
					long currentCultivarId = (AppContext.serviceCommunity == null || AppContext.serviceCommunity.CommunityId == 0) ? 1
							: AppContext.serviceCommunity.CommunityId;

					msg.obj = app.loadShopProducts(shopId, currentCultivarId, 1, 1, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	// 加载店铺促销商品
	private void loadPromotionItems(final long shopId, final boolean refresh) {
		if (promotionAdapter == null) {
			promotionAdapter = new ShopPromotionalProductAdapter(this, promotionItems);
			lvShopPromotionalProduct.setAdapter(promotionAdapter);

			// 点击查看详情
			lvShopPromotionalProduct.setOnItemClickListener(new OnItemClickListener() {

				// pos indexes promotionItems directly, so the list order must match the adapter's
				// rows; no Product object is passed, only the ProductId.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
					if (id != 0) {
						long productId = ((PromotionalProduct) promotionItems.get(pos)).ProductId;
						UIHelper.openPointProductDetail(ShopDetail.this, null, productId);
					}
				}
			});
		}

		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 9;
					msg.obj = app.getShopPromotionalProducts(shopId, 1, 1, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	// 加载分享信息
	private void loadShareConfig(final long shopId, final boolean refresh) {
		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		Thread thread = new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 8;
					msg.obj = app.getShopShareConfigure(shopId, refresh);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	// 显示更多菜单
	final void showMorePopup() {

		if (morePopup == null) {

			View view = LayoutInflater.from(this).inflate(R.layout.shop_detail_menu_popup, null);
			TextView mark = (TextView) view.findViewById(R.id.markMenuText);
			TextView share = (TextView) view.findViewById(R.id.shareMenuText);
			// 取消、收藏
			favoriteMenuText = (TextView) view.findViewById(R.id.favoriteMenuText);

			// 到店签到
			mark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Check-in needs a signed-in user with a non-blank Mobile; without one a login
					// prompt is shown and the popup closes.
					if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
						// 未登录
						UIHelper.showLoginPromptDialog(ShopDetail.this);

						morePopup.dismiss();
					} else {
						// Without a coordinate the dialog is skipped and the popup just closes.
						if (shop.Coordinate != null) {
							UIHelper.showMarkingDialog(ShopDetail.this, shopId,
									shop.Coordinate.Latitude, shop.Coordinate.Longitude, shop.Address);
						}
						morePopup.dismiss();
					}
				}
			});

			// 分享
			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// 分享
					if (shareConfig != null) {
						// ShareSDK is initialized on each share tap before the share panel is
						// configured and shown.
						ShareSDK.initSDK(ShopDetail.this);
						OnekeyShare oks = new OnekeyShare();
						//关闭sso授权
						oks.disableSSOWhenAuthorize();

						oks.setTitle(shareConfig.Title);
						oks.setTitleUrl("http://m.community.example/shop/"+shop.Id);

						// text是分享文本，所有平台都需要这个字段
						oks.setText(shareConfig.Text);
						// 从网络上加载图片
						oks.setImageUrl(ImageUtils.toImageUrl(shareConfig.ImageUrl));
						// url在微信、微博，Facebook等平台中使用
						oks.setUrl("http://m.community.example/shop/"+shop.Id);

						// comment是我对这条分享的评论，仅在人人网和QQ空间使用
						oks.setComment(shareConfig.Title);
						oks.setSite(getString(R.string.app_name));
						oks.setSiteUrl("http://m.community.example/shop/"+shop.Id);
						
						// t is the share text with the shop page address appended; the callback
						// below uses it in place of the plain text only for the SinaWeibo
						// platform.
						final String t = shareConfig.Text +"http://m.community.example/shop/"+shop.Id;
						
						oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

							
							@Override
							public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
								System.out.println(platform.getName().toString());
								// The platform name is compared by exact string, so only a
								// platform named SinaWeibo gets the longer text.
								if ("SinaWeibo".equals(platform.getName())) {
									paramsToShare.setText(t);
								}
							}
						});
						
						oks.show(ShopDetail.this);
					}

					morePopup.dismiss();
				}
			});

			// 收藏/取消
			if (shop.IsFavorited) {
				favoriteMenuText.setText(R.string.cancel);
			} else {
				favoriteMenuText.setText(R.string.favorite);
			}
			// This menu path calls toggleFavorite without the AppContext.currentUser check that
			// addOrCancelFavorite makes.
			favoriteMenuText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					toggleFavorite(shop.IsFavorited);
					morePopup.dismiss();
				}
			});

			morePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			morePopup.setFocusable(true);
			morePopup.setOutsideTouchable(true);
			// PopupWindow handles outside touches only when it has a background drawable, so an
			// empty BitmapDrawable is set for the outside-touch dismissal to work.
			morePopup.setBackgroundDrawable(new BitmapDrawable());
		}

		// The popup is anchored to the page title at the top of the window, with its y offset set
		// to the status bar height plus the action bar height minus 8; for example 50 and 112 give
		// 154.
		morePopup.showAtLocation(tvActionPageTitle, Gravity.TOP, 0,
				UIHelper.getStatusBarHeight(this) + UIHelper.getActionBarHeight(this) - 8);
	}

	/**
	 * Called only from onResume. The count travels in arg1 rather than obj, and
	 * handleServiceCountResult reads it from there.
	 */
	private void loadServiceCount() {
		if (handler == null) {
			handler = new ShopDetailHandler(this);
		}

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.what = 7;
					msg.arg1 = app.getServiceCount(shopId);
				} catch (Exception ex) {
					msg.what = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Like the other list openers below, this only passes shopId to a UIHelper method; the binder
	 * wires it to the view id in its annotation.
	 */
	@OnClick(R.id.tvShopMessagesMore)
	public void shopShopMessages() {
		UIHelper.openShopMessageList(this, shopId);
	}

	@OnClick(R.id.tvShopActivitiesMore)
	public void shopShopActivities() {
		UIHelper.openShopActivityList(this, shopId);
	}

	@OnClick(R.id.tvPriceItemsMore)
	public void showPriceItemList() {
		UIHelper.openPriceItemList(this, shopId);
	}

	@OnClick(R.id.tvComments)
	public void showEvaluationItemList() {
		UIHelper.openCustomerCommentList(this, shopId);
	}

	@OnClick(R.id.tvProductItemsMore)
	public void showProductItemList() {
		UIHelper.openShopProductList(this, shopId);
	}

	/**
	 * getMaxLines needs API 16, hence the lint suppression. A limit of Integer.MAX_VALUE marks the
	 * expanded state. For example, with a layout limit of 3, the first tap saves 3 into
	 * descMaxLines and removes the limit with the up arrow, and the next tap restores 3 with an
	 * end ellipsis and the down arrow.
	 */
	@SuppressLint("NewApi")
	@OnClick(R.id.tvDesMore)
	public void showMoreDescription() {
		if (tvDescription.getMaxLines() == Integer.MAX_VALUE) {

			tvDescription.setMaxLines(descMaxLines);
			tvDescription.setEllipsize(TextUtils.TruncateAt.END);

			Drawable drawable = this.getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvDesMore.setCompoundDrawables(null, null, drawable, null);

		} else {
			descMaxLines = tvDescription.getMaxLines();

			tvDescription.setMaxLines(Integer.MAX_VALUE);
			tvDescription.setEllipsize(null);

			Drawable drawable = this.getResources().getDrawable(R.drawable.arrow_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvDesMore.setCompoundDrawables(null, null, drawable, null);
		}

	}

	// 显示预约界面
	@OnClick(R.id.btnSubscribe)
	public void showSubscribe() {

		// This check comes first, so a shop that allows no booking shows the toast even to a user
		// who is not signed in.
		if (!subscribable) {
			ToastUtils.showToast(this, R.string.not_allow_subscribe);
			return;
		}

		if (AppContext.currentUser == null) {
			// 弹出登录提示
			UIHelper.showLoginPromptDialog(this);
			return;
		}

		UIHelper.openShopSubscribe(this, shopId);
	}

	// 显示评价界面
	@OnClick(R.id.tvComment)
	public void showComment() {

		// Signed-out users get the login prompt; only signed-in users reach the comment editor.
		if (AppContext.currentUser == null) {
			// 弹出登录提示
			UIHelper.showLoginPromptDialog(this);
			return;
		}

		// 打开评价页面
		UIHelper.openEditComment(this, shopId);
	}

	// 添加/取消收藏
	@OnClick(R.id.btnFav)
	public void addOrCancelFavorite() {

		// Unlike the popup's favorite item, this button requires a signed-in user.
		if (AppContext.currentUser == null) {
			// 弹出登录提示
			UIHelper.showLoginPromptDialog(this);
			return;
		}

		toggleFavorite(shop.IsFavorited);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before ButterKnife.inject, because the binder looks up
		// every view in the inflated layout.
		setContentView(R.layout.shop_detail);
		ButterKnife.inject(this);

		setPageTitleText("店铺详情");

		showActionButton();

		setActionImage(R.drawable.header_menu_default);

		setActionListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMorePopup();
			}
		});

		// The initial down arrow matches a collapsed description; showMoreDescription swaps it on
		// each tap.
		Drawable drawable = this.getResources().getDrawable(R.drawable.arrow_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvDesMore.setCompoundDrawables(null, null, drawable, null);

		Intent intent = this.getIntent();

		// A missing extra gives 0, which triggers the data-string fallback below.
		shopId = intent.getLongExtra("shopId", 0);

		// 如果Id不存在，则尝试从Uri中获取Id
		if (shopId == 0) {
			// When the extra is missing or 0, the id is the text after the last "/" of the data
			// string. For example, a string ending in "/shop/42" gives 42. A non-numeric tail
			// or a missing data string leaves the id at 0.
			String uri = intent.getDataString();
			// 取最后一个“/”后的子字符串作为shopId
			if (uri != null) {
				try {
					shopId = Long.parseLong(uri.substring(uri.lastIndexOf("/") + 1, uri.length()));
				} catch (NumberFormatException e) {
					shopId = 0;
				}
			}
		}

		// onResume runs its loads without this check, so they also run when shopId is still 0.
		if (shopId != 0) {
			// 加载取得的shop
			loadShop(shopId, false);

			// 加载服务价目
			loadPriceItems(shopId, false);
			// 加载评价
			loadCommentItems(shopId, false);
			// 加载消息
			loadMessageItems(shopId, false);
			// 加载店内活动
			loadActivityItems(shopId, false);
			// 加载店内宝贝
			loadProductItems(shopId, false);
			// 加载店内促销
			loadPromotionItems(shopId, false);
			// 加载分享
			loadShareConfig(shopId, false);
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending message and callback on the shared handler, so
			// results already queued are not applied after destruction.
			handler.removeCallbacksAndMessages(null);
		}

		// 释放登陆提示对话框
		if (UIHelper.loginDialog != null) {
			UIHelper.loginDialog.cancel();
			UIHelper.loginDialog = null;
		}

		super.onDestroy();
	}

	/**
	 * On first start this follows onCreate, so each section is requested once without refresh and
	 * again with refresh. The share settings are not reloaded here, and the service count is
	 * loaded only here.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		loadShop(shopId, true);
		// 加载服务价目
		loadPriceItems(shopId, true);
		// 加载评价
		loadCommentItems(shopId, true);
		// 加载消息
		loadMessageItems(shopId, true);
		// 加载店内活动
		loadActivityItems(shopId, true);
		// 加载店内宝贝
		loadProductItems(shopId, true);
		// 加载店内促销
		loadPromotionItems(shopId, true);

		loadServiceCount();
	}

	/**
	 * The handler class is static and holds the activity only weakly, so queued messages do not
	 * keep a destroyed activity from being collected.
	 */
	static class ShopDetailHandler extends Handler {
		WeakReference<ShopDetail> detailRef;

		ShopDetailHandler(ShopDetail detail) {
			detailRef = new WeakReference<ShopDetail>(detail);
		}

		private void handleShopResult(Message msg, ShopDetail detail) {

			@SuppressWarnings("unchecked")
			SingleResult<Shop> result = (SingleResult<Shop>) msg.obj;
			// A failed result shows its message as a toast; a successful one replaces detail.shop
			// and renders it.
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
			} else {
				detail.shop = result.getData();
				detail.showShop(detail.shop);
			}
		}

		private void handlePriceResult(Message msg, ShopDetail detail) {

			PageResult result = (PageResult) msg.obj;
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
			} else {

				// The list is cleared before the data check, so an empty result also empties the
				// adapter's data before the section is hidden.
				detail.priceItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llPriceItems.setVisibility(View.VISIBLE);

					detail.priceItems.addAll(result.getDatas());
					// The adapter is notified before the list is sized to its content, so the
					// height is measured from the new rows.
					detail.priceAdapter.notifyDataSetChanged();
					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvPriceItems);
				} else {
					detail.llPriceItems.setVisibility(View.GONE);
				}
			}
		}

		private void handleCommentResult(Message msg, ShopDetail detail) {

			PageResult result = (PageResult) msg.obj;
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
			} else {
				detail.commentItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llCustomerComment.setVisibility(View.VISIBLE);

					detail.commentItems.addAll(result.getDatas());
					detail.commentAdapter.notifyDataSetChanged();

					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvCommentsItem);
					// If reading the pager throws, the trace is printed and tvComments keeps its
					// previous text. A Total of 12 gives 用户评价(12).
					try {
						// 显示评价总数
						if (result.getPager().Total > 0) {

							String str = "用户评价(" + result.getPager().Total
									+ ")";
							detail.tvComments.setText(str);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 隐藏评论列表
					detail.llCustomerComment.setVisibility(View.GONE);
				}
			}
		}

		private void handleMessageResult(Message msg, ShopDetail detail) {

			PageResult result = (PageResult) msg.obj;
			// Unlike the price and comment handlers, a failed message or activity result shows no
			// toast and leaves the section as it was.
			if (result.isSuccess()) {
				detail.messageItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llShopMessages.setVisibility(View.VISIBLE);

					detail.messageItems.addAll(result.getDatas());
					detail.messageAdapter.notifyDataSetChanged();

					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvShopMessages);
				} else {
					// 隐藏消息列表
					detail.llShopMessages.setVisibility(View.GONE);
				}
			}
		}

		private void handleActivityResult(Message msg, ShopDetail detail) {

			PageResult result = (PageResult) msg.obj;
			if (result.isSuccess()) {
				detail.activityItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llShopActivities.setVisibility(View.VISIBLE);

					detail.activityItems.addAll(result.getDatas());
					detail.activityAdapter.notifyDataSetChanged();

					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvShopActivities);
				} else {
					// 隐藏活动列表
					detail.llShopActivities.setVisibility(View.GONE);
				}
			}
		}

		private void handleFavoriteResult(Message msg, ShopDetail detail) {
			NoDataResult result = (NoDataResult) msg.obj;
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
				return;
			}

			// On success the server message is shown as a long toast before the local state
			// changes.
			ToastUtils.showToast(detail, result.getMessage(),
					Toast.LENGTH_LONG);

			// The flag flips locally instead of being re-read from the server, and the flipped
			// shop is then passed to app.cacheShop.
			detail.shop.IsFavorited = !detail.shop.IsFavorited;

			if (detail.shop.IsFavorited) {
				detail.btnFav.setText(R.string.favorited);
				if (detail.favoriteMenuText != null) {
					detail.favoriteMenuText.setText(R.string.cancel);
				}
			} else {
				detail.btnFav.setText(R.string.btn_favorite);
				if (detail.favoriteMenuText != null) {
					detail.favoriteMenuText.setText(R.string.favorite);
				}
			}

			detail.app.cacheShop(detail.shop);

		}

		private void handleProductResult(Message msg, ShopDetail detail) {

			@SuppressWarnings("unchecked")
			PageResult<Product> result = (PageResult<Product>) msg.obj;
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
			} else {

				detail.productItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llProductItems.setVisibility(View.VISIBLE);

					detail.productItems.addAll(result.getDatas());
					detail.productAdapter.notifyDataSetChanged();
					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvProductItems);
				} else {
					detail.llProductItems.setVisibility(View.GONE);
				}
			}
		}

		private void handleServiceCountResult(Message msg, ShopDetail detail) {

			// The count from arg1 is formatted into the shop_service_count string resource; for
			// example 15 fills that resource with 15.
			detail.tvServiceCount.setText(detail.getString(
					R.string.shop_service_count, msg.arg1));
		}

		private void handleShareConfigResult(Message msg, ShopDetail detail) {

			@SuppressWarnings("unchecked")
			SingleResult<ShareConfigure> result = (SingleResult<ShareConfigure>) msg.obj;
			// A failed share result is dropped silently and shareConfig keeps its earlier value.
			if (result.isSuccess()) {
				detail.shareConfig = result.getData();
			}
		}

		public void handlePromotionResult(Message msg, ShopDetail detail) {
			@SuppressWarnings("unchecked")
			PageResult<PromotionalProduct> result = (PageResult<PromotionalProduct>) msg.obj;
			if (!result.isSuccess()) {
				ToastUtils.showToast(detail, result.getMessage());
			} else {

				detail.promotionItems.clear();

				if (result.getDatas() != null && result.getDatas().size() > 0) {
					detail.llShopPromotionalProduct
							.setVisibility(View.VISIBLE);

					detail.promotionItems.addAll(result.getDatas());
					detail.promotionAdapter.notifyDataSetChanged();
					// 设置listView高度
					UIHelper.setListViewHeightToContent(detail.lvShopPromotionalProduct);
				} else {
					detail.llShopPromotionalProduct.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {

			// If the activity has already been collected, the result is ignored.
			ShopDetail detail = detailRef.get();
			if (detail == null) {
				return;
			}

			// Every failure posts -1, so failed loads end here with no toast and no change to the
			// screen.
			if (msg.what == -1) {
				return;
			}

			switch (msg.what) {
			case 0:
				handleShopResult(msg, detail);
				break;
			case 1:
				handlePriceResult(msg, detail);
				break;
			case 2:
				handleCommentResult(msg, detail);
				break;
			case 3:
				handleMessageResult(msg, detail);
				break;
			case 4:
				handleActivityResult(msg, detail);
				break;
			case 5:
				handleFavoriteResult(msg, detail);
				break;
			case 6:
				handleProductResult(msg, detail);
				break;
			case 7:
				handleServiceCountResult(msg, detail);
				break;
			case 8:
				handleShareConfigResult(msg, detail);
				break;
			case 9:
				handlePromotionResult(msg, detail);
			default:
				break;
			}
		}
	}
}
