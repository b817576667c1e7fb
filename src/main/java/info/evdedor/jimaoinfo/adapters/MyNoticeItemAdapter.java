/*
 * Supplies ListView rows for a list of notifications held as plain objects, each cast to
 * NotificationApi on access. getView reuses a recycled row's holder from a keyed tag, or inflates
 * a row and attaches a new holder. It then writes every holder field from the notification, so
 * nothing from an earlier row survives. The bound notification goes into the row's unkeyed tag,
 * which is separate from the holder's slot.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.NotificationApi;

import java.util.List;

public class MyNoticeItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> items;

    public MyNoticeItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public NotificationApi getNotification(int position) {
        // Throws ClassCastException if the list holds anything other than a NotificationApi at
        // that position.
        return (NotificationApi) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    @Override
    public long getItemId(int position) {
        return ((NotificationApi) items.get(position)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyNoticeItemAdapter$ViewHolder holder = null;
        if (convertView != null) {
            holder = (MyNoticeItemAdapter$ViewHolder) convertView.getTag(R.id.tag_holder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_my_notice_item, parent, false);
            holder = new MyNoticeItemAdapter$ViewHolder(convertView);
            // link the cached views to the convertview
            convertView.setTag(R.id.tag_holder, holder);
        }

        // cast the data
        NotificationApi notice = (NotificationApi) items.get(position);

        // Both branches set visibility because a recycled row may still carry the previous
        // notice's state; INVISIBLE keeps the indicator's space so the layout does not shift.
        if (notice.IsRead){
            holder.ivIsRead.setVisibility(View.INVISIBLE);
        } else {
            holder.ivIsRead.setVisibility(View.VISIBLE);
        }
        holder.tvNoticeContent.setText(notice.Content);
        holder.tvNoticeTime.setText(notice.SendTimeStr);
        if (StringUtils.isBlank(notice.Url))
            holder.ivArrow.setVisibility(View.GONE);
        else
            holder.ivArrow.setVisibility(View.VISIBLE);
        // set the bound object to the convertview
        convertView.setTag(notice);
        return convertView;
    }
}
