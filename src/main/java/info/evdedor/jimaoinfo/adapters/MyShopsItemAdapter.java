/*
 * Supplies ListView rows for a list of shops held as plain objects and cast to FavShopListApi on
 * access. getView reuses the holder kept under a keyed tag on a recycled row, or inflates a row
 * and attaches a new holder. It then rewrites every view from the shop: the logo through the
 * shared ImageLoader, the name, two flag icons, the rating, the summary and the distance. The
 * bound shop ends up in the row's unkeyed tag.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.FavShopListApi;

import java.util.List;

public class MyShopsItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> items;

    public MyShopsItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public FavShopListApi getShop(int position) {
        return (FavShopListApi) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    @Override
    public long getItemId(int position) {
        return ((FavShopListApi) items.get(position)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyShopsItemAdapter$ViewHolder holder = null;
        if (convertView != null) {
            holder = (MyShopsItemAdapter$ViewHolder) convertView.getTag(R.id.tag_holder);
        } else {
            // inflate a new row view
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_my_shops_item, parent, false);
            holder = new MyShopsItemAdapter$ViewHolder(convertView);
            // link the cached views to the convertview
            convertView.setTag(R.id.tag_holder, holder);
        }

        // cast the data
        FavShopListApi shop = (FavShopListApi) items.get(position);

        // The loader displays a logo only when there is a logo path; otherwise the placeholder is
        // shown. The path is turned into a full address by ImageUtils first.
        if (!StringUtils.isBlank(shop.LogoUrlP160)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(shop.LogoUrlP160), holder.ivShopLogo);
        } else {
            // Passing a null address still goes through the loader, so it also replaces any load
            // the recycled view had pending for an earlier shop.
            ImageLoader.getInstance().displayImage(null, holder.ivShopLogo);
        }

        holder.tvShopName.setText(shop.Name);

        // Each flag icon is set in both branches, because leaving a branch out would let a
        // recycled row keep showing another shop's flag.
        if (shop.IsDing)
            holder.ivDing.setVisibility(View.VISIBLE);
        else
            holder.ivDing.setVisibility(View.GONE);

        if (shop.IsHui)
            holder.ivHui.setVisibility(View.VISIBLE);
        else
            holder.ivHui.setVisibility(View.GONE);

        holder.ratingBar.setRating(shop.Rating);

        holder.tvStatus.setText(shop.Summary);

        holder.tvDistance.setText(shop.Distance);

        // set the bound object to the convertview
        convertView.setTag(shop);
        return convertView;
    }
}
