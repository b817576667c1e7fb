/*
 * Lists arbitrary objects as spinner rows, showing each element's toString text. Rows are reused
 * through the holder under the R.id.ViewHolder tag, and the element itself goes into the row's
 * plain tag.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;

import java.util.List;

public class SpinnerChildItemAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 数据列表
    private List<Object> items;

    public SpinnerChildItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position boxed as an Integer, not the list element. The element is reached
     * through the row's plain tag or the list instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerChildItemAdapter$ViewHolder holder;
        if (convertView != null) {
            holder = (SpinnerChildItemAdapter$ViewHolder) convertView.getTag(R.id.ViewHolder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_child_item, parent, false);
            holder = new SpinnerChildItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.ViewHolder, holder);
        }

        // A null element throws at toString, so the list must hold no nulls.
        Object item = items.get(position);
        holder.tvTitle.setText(item.toString());

        convertView.setTag(item);
        return convertView;
    }
}
