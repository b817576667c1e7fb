/*
 * Feeds a list of arbitrary objects to an AdapterView as single-line text rows, optionally
 * appending each object's hash code in grey. getView reuses recycled rows by keeping the view
 * holder under the R.id.key tag. It stores the bound object in the plain tag, so callers can read
 * it back from a clicked view.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;

import java.util.List;

public class FilterChildItemAdapter extends BaseAdapter {
    private Context context;
    private List<Object> items;
    /**
     * When true, rows whose item has a non-zero hash code get the grey bracketed suffix.
     */
    private boolean showCount;

    public FilterChildItemAdapter(Context context, List<Object> items,
                                  boolean showCount) {
        this.context = context;
        this.items = items;
        this.showCount = showCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FilterChildItemAdapter$ViewHolder holder;
        // A recycled row already carries its holder under R.id.key, so inflation and the view
        // lookup are skipped.
        if (view != null) {
            holder = (FilterChildItemAdapter$ViewHolder) view.getTag(R.id.key);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.filter_child_item, parent, false);
            holder = new FilterChildItemAdapter$ViewHolder(view);
            view.setTag(R.id.key, holder);
        }

        Object item = items.get(position);
        if (showCount) {
            // A hash code of zero counts as having nothing to show, so the plain text appears
            // without a suffix.
            if (item.hashCode() == 0) {
                holder.tvTitle.setText(item.toString());
            } else {
                // The item text is escaped here so it shows literally, as elsewhere. For example,
                // "Red" with hash code 12 shows "Red(12)" with "(12)" in grey.
                holder.tvTitle.setText(
                        Html.fromHtml(
                                TextUtils.htmlEncode(item.toString()) + "<font color='#888888'>(" + item.hashCode() + ")</font> "
                        )
                );
            }
        } else {
            holder.tvTitle.setText(item.toString());
        }
        // The plain tag is a separate slot from the R.id.key tag, so storing the item here leaves
        // the holder in place.
        view.setTag(item);
        return view;
    }
}
