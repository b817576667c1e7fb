/*
 * Binds shop messages into rows that show a title and an icon marking messages flagged IsTop. Rows
 * are recycled through a ViewHolder stored under the R.id.list_item_tag key. Each bind sets the
 * title and the icon's visibility, so reused rows carry nothing over.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.ShopMessage;

import java.util.List;

public class ShopMessageSummaryListItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> messages;

    public ShopMessageSummaryListItemAdapter(Context context, List<Object> messages) {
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
        // The row id is the message Id. It is read through a cast that throws ClassCastException
        // for any non-ShopMessage element.
        return ((ShopMessage) this.messages.get(position)).Id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view!=null){
            // Recycled rows already hold their ViewHolder, so the injection runs only once per
            // row.
            viewHolder=(ViewHolder) view.getTag(R.id.list_item_tag);
        }
        else{
            view= LayoutInflater.from(context).inflate(R.layout.shop_message_summary_list_item, parent, false);
            viewHolder=new ViewHolder(view);
            view.setTag(R.id.list_item_tag,viewHolder);
        }
        ShopMessage message=(ShopMessage) this.messages.get(position);
        viewHolder.tvTitle.setText(message.MessageTitle);
        // Both branches are needed: a recycled row that showed a top message must have its icon
        // hidden again for a non-top one.
        if(!message.IsTop)
            viewHolder.iv.setVisibility(View.GONE);
        else
            viewHolder.iv.setVisibility(View.VISIBLE);
        // The plain tag carries the bound message and is kept separate from the keyed holder tag.
        view.setTag(message);
        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.iv_top)
        ImageView iv;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
