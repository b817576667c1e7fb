/*
 * Shows CategoryModel items, one row each, with a logo loaded by the Universal Image Loader and
 * the category name. Rows are recycled through a holder under tag_first. Tapping a row opens that
 * category's detail screen through UIHelper; the listener stores only the position and looks the
 * category up when the click happens.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.CategoryModel;

import java.util.List;

public class CategoriesAdapter extends BaseAdapter {

    /**
     * Package-private so OpenCategoryClickListener can reach it.
     */
    Context context;
    private List<CategoryModel> categories;

    public CategoriesAdapter(Context context, List<CategoryModel> categories) {
        this.categories = categories;
        this.context = context;
    }

    public CategoryModel getCategory(int position) {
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
        CategoryModel item = categories.get(position);
        // The row id is the category Id.
        return item.Id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoriesAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CategoriesAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_category_item, parent, false);
            viewHolder = new CategoriesAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        CategoryModel model = categories.get(position);
        // Logs the logo value under the tag "adapter" on every bind; String.valueOf writes "null"
        // for a missing logo.
        Log.i("adapter", String.valueOf(model.Logo));
        // The Logo value goes to the loader unchanged, with no URL conversion, and loads into the
        // holder's reused ImageView.
        ImageLoader.getInstance().displayImage(model.Logo, viewHolder.logo);
        viewHolder.name.setText(model.Name);

        // The listener covers the whole row and is replaced on every bind, so a recycled row opens
        // the category now at its position.
        convertView.setOnClickListener(new OpenCategoryClickListener(this, position));
        return convertView;
    }

    static class OpenCategoryClickListener implements View.OnClickListener {
        final CategoriesAdapter adapter;
        final int position;

        OpenCategoryClickListener(CategoriesAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the category from the stored position at click time, so it reflects the list's
            // contents at that moment.
            UIHelper.openCategoryDetail(adapter.context, adapter.getCategory(position));
        }
    }
}
