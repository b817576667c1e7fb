/*
 * Shows PriceItem elements as list rows with a title and a price range. getView reuses rows
 * through the holder under the R.id.ViewHolder tag, fills both texts, and stores the item in the
 * row's plain tag. Every element must be a PriceItem or the casts throw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.PriceItem;

import java.util.List;

public class SystemNoticeAdapter extends BaseAdapter {

    // 上下文
    private Context context;
    // 数据列表
    private List<Object> items;

    public SystemNoticeAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public PriceItem getPriceItem(int position) {
        return (PriceItem)items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPriceItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's Id becomes the row id.
        return ((PriceItem)items.get(position)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemNoticeAdapter$ViewHolder holder;
        // A recycled row already carries its holder, so only new rows are inflated and looked up.
        if (convertView != null) {
            holder = (SystemNoticeAdapter$ViewHolder) convertView.getTag(R.id.ViewHolder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.system_notice_list_item, parent, false);
            holder = new SystemNoticeAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.ViewHolder, holder);
        }

        PriceItem pi = (PriceItem)items.get(position);
        holder.tvTitle.setText(pi.Title);
        holder.tvPriceRange.setText(pi.PriceRange);

        // The plain tag holds the item, apart from the keyed holder tag, so both survive reuse.
        convertView.setTag(pi);
        return convertView;
    }
}
