/*
 * Fills a grid with ShopCategory cells that show the name and an icon. Cells are recycled through
 * a holder under tag_first, and the plain tag gets the bound category. A non-blank icon is turned
 * into an image URL by ImageUtils and loaded by the Universal Image Loader. A blank one cancels
 * any pending load for that cell and shows the default logo.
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
import info.evdedor.sdk.models.ShopCategory;

import java.util.List;

public class CategoryGridItemAdapter extends BaseAdapter {

    private Context context;
    private List<ShopCategory> categories;

    public CategoryGridItemAdapter(Context context, List<ShopCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public ShopCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not category ids, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridItemAdapter$ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (CategoryGridItemAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_category_grid_item,
                    parent,
                    false);
            viewHolder = new CategoryGridItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        ShopCategory item = categories.get(position);
        viewHolder.tvTitle.setText(item.Name);
        try {
            if (!StringUtils.isBlank(item.Icon)) {
                ImageLoader.getInstance()
                        .displayImage(ImageUtils.toImageUrl(item.Icon),
                                viewHolder.ivLogo);
            } else {
                // Cancelling first stops a load started for the cell's previous category from
                // finishing later and overwriting the default logo.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivLogo);
                viewHolder.ivLogo.setImageResource(R.drawable.default_logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plain tag holds the bound category, so code with only the cell view can recover it.
        convertView.setTag(item);
        return convertView;
    }
}
