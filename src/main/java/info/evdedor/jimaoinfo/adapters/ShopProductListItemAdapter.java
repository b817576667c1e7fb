/*
 * Binds products into rows that show the name, a price in points plus yuan, the original price,
 * the shop, the sales count, delivery icons and a logo. Rows are recycled through a ViewHolder
 * kept under the R.id.list_item_tag key. Every field is rewritten on each bind, including the
 * cleared and hidden states, so recycled rows show only the current product.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Product;

import java.util.List;
import java.util.Locale;

public class ShopProductListItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> products;

    public ShopProductListItemAdapter(Context context, List<Object> products) {
        this.context = context;
        this.products = products;
    }

    public Product getProduct(int position) {
        return (Product)products.get(position);
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the product Id, read through a cast to Product.
        return ((Product) this.products.get(position)).Id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view!=null){
            viewHolder=(ViewHolder) view.getTag(R.id.list_item_tag);
        }
        else{
            view= LayoutInflater.from(context).inflate(R.layout.shop_product_list_item, parent, false);
            viewHolder=new ViewHolder(view);
            view.setTag(R.id.list_item_tag,viewHolder);
        }
        Product product=(Product) this.products.get(position);
        viewHolder.tvTitle.setText(product.Name);
        // The two strings from UIHelper are joined with nothing between them, points text first
        // and then the yuan text.
        viewHolder.tvPoints.setText(UIHelper.formatPointsWithUnit(product.CombinationPoints) + UIHelper.formatYuan(product.CombinationRMB));
        // This gives two decimals, e.g. 12.5 becomes "￥12.50", with a decimal point whatever the
        // device locale.
        viewHolder.tvOriginalPrice.setText("￥" + String.format(Locale.US, "%.2f", product.OriginalPrice));
        viewHolder.tvShopName.setText(product.ShopName);
        // A count of zero or less clears the field rather than showing a zero count. A positive
        // count is formatted into the R.string.sell_count resource.
        if(product.SellCount > 0){
            viewHolder.tvSellCount.setText(context.getString(R.string.sell_count,product.SellCount));
        } else {
            viewHolder.tvSellCount.setText("");
        }
        // DeliveryMethod 0 shows ivSong and 1 shows ivDao. Any other value hides both icons.
        viewHolder.ivSong.setVisibility(product.DeliveryMethod == 0 ? View.VISIBLE : View.GONE);
        viewHolder.ivDao.setVisibility(product.DeliveryMethod == 1 ? View.VISIBLE : View.GONE);
        if(!StringUtils.isBlank(product.LogoP40)){
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.LogoP40), viewHolder.ivLogo);
        } else {
            // Passing null still routes the view through ImageLoader, which cancels any load
            // queued for this recycled view and treats the URI as empty, so the previous product's
            // logo does not remain.
            ImageLoader.getInstance().displayImage(null, viewHolder.ivLogo);
        }
        // The plain tag holds the Product for code that has only the row View. The holder stays
        // under its own key.
        view.setTag(product);
        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.iv_song)
        ImageView ivSong;
        @InjectView(R.id.iv_dao)
        ImageView ivDao;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_points)
        TextView tvPoints;
        @InjectView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_sell_count)
        TextView tvSellCount;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
