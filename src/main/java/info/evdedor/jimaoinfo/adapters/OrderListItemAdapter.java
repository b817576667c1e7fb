/*
 * Supplies ListView rows for orders stored as plain objects and cast to Order. getView reuses or
 * creates the row holder, then fills the shop name with a click listener, the logo, status and
 * product name, a per-item price built by formatPrice, the per-item original price, the quantity
 * and a styled total. Each row also keeps its Order in the unkeyed tag.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListItemAdapter extends BaseAdapter {

    /**
     * Package-private rather than private because ShopNameClickListener reads it to open the shop
     * detail.
     */
    Context context;
    private List<Object> items;

    public OrderListItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Builds the price text from an RMB part and a point part, dropping any part that is not
     * positive and joining two parts with '+'. A point value below 1 is shown times ten with the
     * 鸡分 unit. For example, rmb 12.5 with point 0.35 gives "12.50元+3.5鸡分", point 2 alone gives
     * "2.00鸡毛", and both zero give an empty string.
     */
    private String formatPrice(double rmb, double point) {
        String s = "";
        if (rmb > 0) {
            s += new DecimalFormat("0.00").format(rmb) + "元";
        }
        if (rmb > 0 && point > 0) {
            s += "+";
        }
        if (point > 0) {
            if (point >= 1)
                s += new DecimalFormat("0.00").format(point) + "鸡毛";
            else
                s += new DecimalFormat("0.0").format(point * 10) + "鸡分";
        }
        return s;
    }

    public Order getOrder(int position) {
        return (Order) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Order) items.get(position)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListItemAdapter$ViewHolder holder = null;
        if (convertView != null) {
            holder = (OrderListItemAdapter$ViewHolder) convertView.getTag(R.id.tag_holder);
        } else {
            // inflate a new row view
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_order_list, parent, false);
            holder = new OrderListItemAdapter$ViewHolder(convertView);
            // link the cached views to the convertview
            convertView.setTag(R.id.tag_holder, holder);
        }

        // cast the data
        final Order order = (Order) items.get(position);

        holder.tvShopName.setText(order.ShopName);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // order, so a click always opens the shop of the order now shown.
        holder.tvShopName.setOnClickListener(new ShopNameClickListener(this, order));

        if (!StringUtils.isBlank(order.LogoUrl)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(order.LogoUrl), holder.ivLogo);
        } else {
            // Cancelling first stops a load still pending for the order this recycled view showed
            // before from replacing the placeholder later.
            ImageLoader.getInstance().cancelDisplayTask(holder.ivLogo);
            holder.ivLogo.setImageResource(R.drawable.temp_img);
        }

        holder.tvStatus.setText(order.StatusStr);

        holder.tvProductName.setText(order.ProductName);

        // Point is already per item; the RMB total is divided by ExchangeAmount, so ExchangeAmount
        // must be nonzero.
        holder.tvPrice.setText(formatPrice(order.ExchangeRMB / order.ExchangeAmount, order.Point));

        holder.tvOriginalPrice.setText("门店价：￥" + UIHelper.formatYuan(order.ExchangeOriginalPrice / order.ExchangeAmount));

        holder.tvCount.setText("x" + order.ExchangeAmount);

        // The total joins the formatted item-count string with HTML-styled text for all points
        // (count times per-item points) plus the order's full RMB; TextUtils.concat keeps the
        // styling spans. With ExchangeAmount 3, Point 0.5 and ExchangeRMB 30, it passes 1.5 points
        // and 30 RMB.
        holder.tvTotal.setText(TextUtils.concat(context.getString(
                R.string.items_total,
                order.ExchangeAmount)
                ,
                Html.fromHtml(UIHelper.formatMixedPrice(order.ExchangeAmount * order.Point, order.ExchangeRMB))));
        // set the bound object to the convertview
        convertView.setTag(order);
        return convertView;
    }

    static class ShopNameClickListener implements android.view.View.OnClickListener {
        final OrderListItemAdapter adapter;
        final Order order;

        ShopNameClickListener(OrderListItemAdapter adapter, Order order) {
            this.adapter = adapter;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            UIHelper.openShopDetail(adapter.context, order.ShopId);
        }
    }
}
