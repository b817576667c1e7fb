package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;

/**
 * Click handler for the shop name. It keeps the order bound at the time it was created.
 */
class OrderListItemAdapter$1 implements android.view.View.OnClickListener {
    final OrderListItemAdapter adapter;
    final Order order;

    OrderListItemAdapter$1(OrderListItemAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context, so the adapter must still hold a valid Context when the
        // click happens.
        UIHelper.openShopDetail(adapter.context, order.ShopId);
    }
}
