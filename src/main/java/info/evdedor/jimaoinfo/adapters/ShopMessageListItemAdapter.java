/*
 * Binds shop messages into rows that show a title and a publish date. Rows are recycled through a
 * ViewHolder kept under the R.id.list_item_tag key. Each bind overwrites both fields, so nothing
 * from an earlier row remains.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ShopMessage;

import java.util.List;

public class ShopMessageListItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> messages;

    public ShopMessageListItemAdapter(Context context, List<Object> messages) {
        this.context = context;
        this.messages = messages;
    }

    public ShopMessage getMessage(int position) {
        return (ShopMessage)messages.get(position);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the message's own Id. The cast fails with ClassCastException if the list
        // holds anything other than a ShopMessage.
        return ((ShopMessage) this.messages.get(position)).Id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view!=null){
            // Recycled rows bring their holder under the key, so the views are looked up once per
            // inflation.
            viewHolder=(ViewHolder) view.getTag(R.id.list_item_tag);
        }
        else{
            view= LayoutInflater.from(context).inflate(R.layout.shop_message_list_item, parent, false);
            viewHolder=new ViewHolder(view);
            view.setTag(R.id.list_item_tag,viewHolder);
        }
        ShopMessage message=(ShopMessage) this.messages.get(position);
        viewHolder.tvTitle.setText(message.MessageTitle);
        // A null Date clears the field instead of leaving a recycled row's old date. The pattern
        // shows the day only.
        viewHolder.tvPublishTime.setText(message.Date != null ? StringUtils.formatDate(message.Date, "yyyy-MM-dd") : "");
        // The plain tag holds the message for later lookup from the View. It does not disturb the
        // keyed holder tag.
        view.setTag(message);
        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_publishTime)
        TextView tvPublishTime;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
