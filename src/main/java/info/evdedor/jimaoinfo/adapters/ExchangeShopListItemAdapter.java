/*
 * Feeds a ListView with exchange shop rows showing the logo, name, a count of exchangeable
 * products with the number emphasised, the category and the distance. Rows are recycled through a
 * holder kept under the list_item_tag key, and the plain tag then holds the bound ExchangeShop.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ExchangeShop;

import java.util.List;

public class ExchangeShopListItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * Every element must be an ExchangeShop, since each accessor casts.
     */
    private List<Object> shops;

    public ExchangeShopListItemAdapter(Context context, List<Object> shops) {
        this.context = context;
        this.shops = shops;
    }

    public ExchangeShop getExchangeShop(int position) {
        return (ExchangeShop) shops.get(position);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return getExchangeShop(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the shop's own Id, not its position.
        return ((ExchangeShop) shops.get(i)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeShopListItemAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ExchangeShopListItemAdapter$ViewHolder)convertView.getTag(R.id.list_item_tag);
        } else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_shops, parent, false);
            viewHolder = new ExchangeShopListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.list_item_tag, viewHolder);
        }

        ExchangeShop shop = (ExchangeShop) shops.get(position);
        if (!StringUtils.isEmpty(shop.LogoUrl)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(shop.LogoUrl), viewHolder.ivLogo);
        } else {
            // Passing null instead of skipping the call makes the loader drop any image or pending
            // load left on this recycled logo view.
            ImageLoader.getInstance().displayImage(null, viewHolder.ivLogo);
        }
        viewHolder.tvName.setText(shop.Name);
        // The count is wrapped in strong and big tags and parsed by Html.fromHtml. For a
        // ProductCount of 12, the row shows 12 in bold, larger type, followed by the fixed suffix
        // text.
        viewHolder.tvProductCount.setText(Html.fromHtml("<strong><big>" + shop.ProductCount + "</big></strong>款可兑商品"));
        // An empty category still writes an empty string, so a recycled row does not keep the
        // previous shop's category.
        if (!StringUtils.isEmpty(shop.CategoryName)) {
            viewHolder.tvCategory.setText(shop.CategoryName);
        } else {
            viewHolder.tvCategory.setText("");
        }
        // Distance is shown as the model holds it, with no unit or formatting added here.
        viewHolder.tvDistance.setText(shop.Distance);

        convertView.setTag(shop);
        return convertView;
    }
}
