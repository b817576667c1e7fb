/*
 * List adapter that renders `PromotionalProduct` rows. A row view is inflated only when none is
 * recycled, and its `ViewHolder` is bound once and kept under the keyed tag `R.id.icon`. Recycled
 * rows reuse that holder. `getView` fills the name, points, struck-through original price and sold
 * count, and shows the logo loaded through `BitmapManager` or a placeholder image. The raw
 * `products` list must hold only `PromotionalProduct` objects, since every accessor casts to it.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.BitmapManager;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.PromotionalProduct;

import java.util.List;

public class ShopPromotionalProductProductAdapter extends BaseAdapter {
    private Context context;
    private List products;
    private BitmapManager bitmapManager;

    public ShopPromotionalProductProductAdapter(Context activity, List products, BitmapManager bmpManager){
        this.context = activity;
        this.products = products;
        this.bitmapManager = bmpManager;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int i) {
        return this.products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the product's `ProductId`, so each row's id is tied to its product rather
        // than to its position.
        return ((PromotionalProduct)this.products.get(i)).ProductId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopPromotionalProductProductAdapter.ViewHolder viewHolder = null;

        if (view != null) {
            // The holder lives under a keyed tag because the plain tag is later overwritten with
            // the bound product.
            viewHolder = (ShopPromotionalProductProductAdapter.ViewHolder) view.getTag(R.id.icon);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_shop_item_promotional_product_product, viewGroup, false);
            viewHolder = new ShopPromotionalProductProductAdapter.ViewHolder(view);
            view.setTag(R.id.icon, viewHolder);
        }

        PromotionalProduct item = (PromotionalProduct)this.products.get(i);
        viewHolder.tvTitle.setText(item.ProductName);
        viewHolder.tvPoints.setText(String.valueOf(item.Points));
        // `setPaintFlags` replaces the view's paint flags with strike-through alone, crossing out
        // the original price.
        viewHolder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, `OriginalPrice` 99 is shown as "￥99".
        viewHolder.tvOriginalPrice.setText("￥" + item.OriginalPrice);
        // For example, `SoldCount` 12 is shown as "已对12件".
        viewHolder.tvSoldCount.setText("已对" + item.SoldCount + "件");
        if (!StringUtils.isEmpty(item.Logo)) {
            // The placeholder bitmap is decoded from resources on every call that has a logo, and
            // is handed to the loader with the full image URL.
            Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_dface);
            bitmapManager.loadBitmap(AppConfig.IMAGE_BASE_URL + item.Logo, viewHolder.ivLogo,
                    defaultBmp, 180, 150, true, 5);
        } else {
            // Cancels any display task `ImageLoader` still holds for this recycled view, so a late
            // image from the row it showed before cannot replace the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivLogo);
            viewHolder.ivLogo.setImageResource(R.drawable.widget_dface);
        }

        // The plain tag always holds the product this row view currently shows.
        view.setTag(item);

        return view;
    }

    /**
     * Caches one row's child views. The constructor binds them through ButterKnife, so all five
     * ids must exist in the row layout.
     */
    static class ViewHolder {
        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.tvPoints)
        TextView tvPoints;

        @InjectView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;

        @InjectView(R.id.tvSoldCount)
        TextView tvSoldCount;

        @InjectView(R.id.ivLogo)
        ImageView ivLogo;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
