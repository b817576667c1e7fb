/*
 * Feeds a list of promotional products to a list widget, one row per item. getView reuses a
 * recycled row through the holder kept under the R.id.ViewHolder tag. It then writes the product's
 * name, points, struck-through original price, sold count and logo into that row. The list is kept
 * by reference, and every element must be a PromotionalProduct or the casts throw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.PromotionalProduct;

import java.util.List;
import java.util.Locale;

public class ShopPromotionalProductAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // 数据列表
    private List<Object> products;



    public ShopPromotionalProductAdapter(Context context, List<Object> products) {
        this.context = context;
        this.products = products;
    }

    public PromotionalProduct getPromotionalProduct(int position) {
        return (PromotionalProduct) products.get(position);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return getPromotionalProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // The product's ProductId becomes the row id, so list id lookups follow the product rather
        // than the position.
        return ((PromotionalProduct)products.get(position)).ProductId;
    }

    @Override
    @SuppressLint("ViewTag")
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopPromotionalProductAdapter$ViewHolder holder;
        // A non-null convertView came from this adapter, so its keyed tag already holds a holder.
        // Only new rows pay for inflation and the view lookups.
        if (convertView != null) {
            holder = (ShopPromotionalProductAdapter$ViewHolder) convertView.getTag(R.id.ViewHolder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_promotional_product_list_item, parent, false);
            holder = new ShopPromotionalProductAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.ViewHolder, holder);
        }

        PromotionalProduct product = (PromotionalProduct)products.get(position);
        holder.tvTitle.setText(product.ProductName);
        holder.tvPoints.setText(UIHelper.formatPoints(product.Points));
        // Runs on every bind, and replaces the whole flag set with strike-through rather than
        // adding to it.
        holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Locale.US keeps a dot as the decimal separator on any device. For example, an
        // OriginalPrice of 12.5 prints as 12.50 after the currency sign.
        holder.tvOriginalPrice.setText("￥" + String.format(Locale.US, "%.2f", (double) product.OriginalPrice));
        holder.tvSoldCount.setText("已兑"+product.SoldCount+"份");

        // An empty Logo still calls the loader, with null, so a recycled row shows the loader's
        // empty-address image instead of the previous row's logo.
        if(!StringUtils.isEmpty(product.Logo)){
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.Logo), holder.ivLogo);
        } else {
            ImageLoader.getInstance().displayImage(null, holder.ivLogo);
        }

        // The unkeyed tag slot holds the product, apart from the keyed holder tag, so code holding
        // the row view can read the product back without disturbing reuse.
        convertView.setTag(product);
        return convertView;
    }
}
