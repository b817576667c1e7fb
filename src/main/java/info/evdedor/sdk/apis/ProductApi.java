/*
 * Wraps the point mall endpoints as typed calls over the ApiBase request helpers: categories,
 * products, delivery, exchange orders, payment credentials, order status and delivery addresses.
 * Arguments are packed into name-value pairs with form and decoded into the model class given. One
 * method unpacks the fields of a passed Order, and another reuses the product list route with shop
 * filters. The class declares no fields of its own, so an order flow is built by the caller out of
 * separate calls such as saveExchangeProduct, getCredential and getOrderStatus.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.DeliveryMethod;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.OrderStatus;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.ProductCategory;
import info.evdedor.sdk.models.PromotionalProduct;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 积分商城接口
 */
public class ProductApi extends ApiBase {

	public ProductApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 获取商品分类
	public ListResult<ProductCategory> getProductCategories() {
		return requestListResult(ApiRoutes.getProductCategories,
				ProductCategory.class);
	}

	// 获取商品详情
	public SingleResult<Product> getPointProductDetail(long productId) {
		return requestSingleResult(ApiRoutes.getProductDetail, Product.class,
				form("ProductId", productId));
	}

	// 获取积分商品列表
	public PageResult<Product> getPointProductList(int pageIndex, int pageSize,
			String keyword, long categoryId, Double latitude, Double longitude,
			Integer order) {
		// Latitude, Longitude and Order are boxed so they can be null, while categoryId is a
		// primitive long and is always passed to form.
		return requestPageResult(ApiRoutes.getPointProductList, Product.class,
				form("PageIndex", pageIndex, "PageSize", pageSize, "Keyword",
						keyword, "CategoryId", categoryId, "Latitude", latitude,
						"Longitude", longitude, "Order", order));
	}

	// 获取门店的商品列表; 调用方 (ShopDetail, ShopProductList) 传的是服务小区 Id
	public PageResult<Product> getShopProductList(long shopId, long communityId,
			int pageIndex, int pageSize) {
		// Uses the same getPointProductList route as the point product list but sends ShopId and
		// CommunityId instead of keyword, category and location filters.
		return requestPageResult(ApiRoutes.getPointProductList, Product.class,
				form("ShopId", shopId, "CommunityId", communityId, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 获取门店促销商品列表
	public PageResult<PromotionalProduct> getShopPromotionalProductList(
			long shopId, int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.getPromotionalProductList,
				PromotionalProduct.class, form("ShopId", shopId, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 获取商品配送方式
	public ListResult<DeliveryMethod> getDeliveryMethods() {
		return requestListResult(ApiRoutes.getDeliveryMethods,
				DeliveryMethod.class);
	}

	// 兑换物品(下单)
	public SingleResult<Order> saveExchangeProduct(Order order) {
		// Copies thirteen public fields of the given Order into the form, so order must not be
		// null and any field the caller left unset goes out as whatever it holds.
		return requestSingleResult(ApiRoutes.saveExchangeRecords, Order.class,
				form("Id", order.Id, "PointProductId", order.PointProductId,
						"UserId", order.UserId, "ShopId", order.ShopId,
						"DeliveryMethod", order.DeliveryMethod, "Contact",
						order.Contact, "ContactAddress", order.ContactAddress,
						"ContactPhone", order.ContactPhone, "ExchangeAmount",
						order.ExchangeAmount, "UseJiJin", order.UseJiJin,
						"IsOnlinePay", order.IsOnlinePay, "OnlinePayMethod",
						order.OnlinePayMethod, "Remark", order.Remark));
	}

	// 删除兑换记录
	public NoDataResult deleteExchangeRecord(long recordId) {
		return requestNoDataResult(ApiRoutes.deleteExchangeRecord,
				form("RecordId", recordId));
	}

	// 获取积分商城的分享配置
	public SingleResult<ShareConfigure> getShareConfigure(long productId) {
		return requestSingleResult(ApiRoutes.getShareConfigure,
				ShareConfigure.class, form("ProductId", productId));
	}

	// 获取支付凭证
	public SingleResult<ChargeCredential> getCredential(long orderId, String channel) {
		// The orderId is sent under the key OrderNo, while getOrderStatus sends its orderId under
		// OrderId.
		return requestSingleResult(ApiRoutes.getCredential,
				ChargeCredential.class, form("OrderNo", orderId, "Channel", channel));
	}

	// 获取订单状态
	public SingleResult<OrderStatus> getOrderStatus(long orderId) {
		return requestSingleResult(ApiRoutes.GetOrderStatus, OrderStatus.class,
				form("OrderId", orderId));
	}

	// 获取用户订单列表
	public PageResult<Order> userOrderList(int status, int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.orderList, Order.class,
				form("Status", status, "PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取默认地址
	public SingleResult<DeliveryAddress> getDefaultAddress() {
		return requestSingleResult(ApiRoutes.getDefaultAddress,
				DeliveryAddress.class);
	}

	// 获取地址列表
	public PageResult<DeliveryAddress> getUserAddressList(int pageIndex) {
		// Only PageIndex is sent and no page size is given, so page length is left to the server.
		return requestPageResult(ApiRoutes.getUserAddressList,
				DeliveryAddress.class, form("PageIndex", pageIndex));
	}

	// 保存地址
	public NoDataResult saveAddress(long id, String contact, String contactPhone,
			String province, String city, String district, String street,
			boolean isDefault) {
		// The address parts go as separate fields (province, city, district and street) together
		// with the contact details and the default flag.
		return requestNoDataResult(ApiRoutes.saveAddress, form("Id", id,
				"Contact", contact, "ContactPhone", contactPhone, "Province",
				province, "City", city, "District", district, "Street", street,
				"IsDefault", isDefault));
	}

	// 删除地址
	public NoDataResult deleteAddress(long addressId) {
		return requestNoDataResult(ApiRoutes.deleteAddress,
				form("AddressId", addressId));
	}

	// 获取兑换列表
	public PageResult<PointProductExchangeRecords> getUserExchangeRecords(
			long userId, String keyword, int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.GetUserExchangRecordList,
				PointProductExchangeRecords.class, form("UserId", userId,
						"Keyword", keyword, "PageIndex", pageIndex, "PageSize",
						pageSize));
	}
}
