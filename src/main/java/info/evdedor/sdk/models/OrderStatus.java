package info.evdedor.sdk.models;

/**
 * Status here is a string, while Order.Status is an int.
 */
public class OrderStatus extends BaseModel {

	/**
	 * 兑换状态，确认中 = 0(虚拟商品会立即兑换成功)，已确认 = 1，已发货 = 2，已完成 = 3，失败/取消 = 4
	 */
	public String Status;

	/**
	 * 在线支付状态。正在支付中 = 1，已经支付就绪 = 2，无效支付 = 3
	 */
	public int OnlinePayStatus;
}
