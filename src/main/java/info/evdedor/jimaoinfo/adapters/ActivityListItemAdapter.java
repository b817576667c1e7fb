/*
 * Fills list rows from ShopActivity items. getView reuses a recycled row's holder, or inflates a
 * row and stores a new holder on it under R.id.view_holder_tag. It then loads the image, sets the
 * three texts and stores the item as the row's plain tag. Row ids come from the activity Id, so
 * every element of the list must be a ShopActivity.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ShopActivity;

import java.util.List;

/**
 * 活动列表：每行显示一个 ShopActivity 的图片、标题、商家和距离。行 id 为活动 Id。
 */
public class ActivityListItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Typed as Object, but getItemId and getView cast every element to ShopActivity, so any other
     * type throws ClassCastException.
     */
    private List<Object> items;

    public ActivityListItemAdapter(Context context, AppContext appContext, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the activity's own Id rather than the position, so the same activity keeps its
        // id after the list is reordered.
        return ((ShopActivity) items.get(position)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder under the keyed tag, so the findViewById
        // lookups run only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag(R.id.view_holder_tag);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_activity_list_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.view_holder_tag, holder);
        }

        ShopActivity item = (ShopActivity) items.get(position);
        if (!StringUtils.isBlank(item.ImageUrl)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(item.ImageUrl), holder.ivLogo);
        } else {
            // An image is still requested for a blank path, so a recycled row's image is reset
            // instead of keeping the previous item's picture.
            ImageLoader.getInstance().displayImage(null, holder.ivLogo);
        }
        holder.tvTitle.setText(item.Title);
        holder.tvShopName.setText(item.ShopName);
        holder.tvDistance.setText(item.Distance);

        // The plain tag and the keyed holder tag are separate slots, so storing the item here does
        // not overwrite the holder used on reuse.
        convertView.setTag(item);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvShopName;
        TextView tvDistance;

        ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvShopName = (TextView) view.findViewById(R.id.tvShopName);
            tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        }
    }
}
