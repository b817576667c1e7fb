/*
 * Feeds a list view with one summary row per ShopActivity, showing only its title. Rows are
 * recycled: a row is inflated only when no convertView is offered, and its holder is stored under
 * tag_first so later binds reuse it. The items list is typed as Object, but every read casts to
 * ShopActivity, so any other element throws ClassCastException when it is read.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.ShopActivity;

import java.util.List;

public class ActivityListSummaryItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> items;

    public ActivityListSummaryItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public ShopActivity getActivity(int position) {
        return (ShopActivity) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    @Override
    public long getItemId(int position) {
        ShopActivity item = (ShopActivity) items.get(position);
        // The activity's Id is the row id, so ids follow the data rather than the position.
        return item.Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityListSummaryItemAdapter$ViewHolder viewHolder = null;
        if (convertView != null) {
            // The holder sits under a keyed tag so the plain tag stays free for the bound item,
            // which is set at the end of the method.
            viewHolder = (ActivityListSummaryItemAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_shop_activity_summary,
                    parent,
                    false);
            viewHolder = new ActivityListSummaryItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        ShopActivity item = (ShopActivity) items.get(position);
        viewHolder.tvTitle.setText(item.Title);
        // The plain tag holds the currently bound ShopActivity, so code that has only the row view
        // can get the activity back.
        convertView.setTag(item);
        return convertView;
    }
}
