/*
 * Shows a list of arbitrary objects as text rows using each object's toString. It recycles rows
 * the same way the child filter adapter does: the holder lives under the R.id.key tag and the
 * bound object in the plain tag.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;

import java.util.List;

/**
 *  ListView的Adapter
 */
public class FilterGroupItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> items;

    public FilterGroupItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FilterGroupItemAdapter$ViewHolder holder;
        if (view != null) {
            holder = (FilterGroupItemAdapter$ViewHolder) view.getTag(R.id.key);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.filter_group_item, parent, false);
            holder = new FilterGroupItemAdapter$ViewHolder(view);
            view.setTag(R.id.key, holder);
        }

        Object item = items.get(position);
        holder.tvTitle.setText(item.toString());
        // Callers can read the row's object back from the clicked view through its plain tag,
        // which does not disturb the keyed holder tag.
        view.setTag(item);
        return view;
    }
}
