/*
 * Feeds a ListView with message rows, each built from a DynamicMessage: an icon loaded from the
 * message's picture or a fixed fallback, then the title, summary and last-receive time. Rows are
 * recycled through a holder stored under the list_item_tag key, and the plain tag then receives
 * the bound message.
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
import info.evdedor.sdk.models.DynamicMessage;

import java.util.List;

public class DynamicMessageListItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * Every element must be a DynamicMessage, since each accessor casts.
     */
    private List<Object> messages;

    public DynamicMessageListItemAdapter(Context context, List<Object> messages) {
        this.context = context;
        this.messages = messages;
    }

    public DynamicMessage getDynamicMessage(int position) {
        return (DynamicMessage) messages.get(position);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return getDynamicMessage(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the message's own Id, not its position.
        return ((DynamicMessage) messages.get(i)).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicMessageListItemAdapter$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (DynamicMessageListItemAdapter$ViewHolder)convertView.getTag(R.id.list_item_tag);
        } else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_dynamicmessages, parent, false);
            viewHolder = new DynamicMessageListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.list_item_tag, viewHolder);
        }

        DynamicMessage dynamicMessage = (DynamicMessage) messages.get(position);
        // A message with a picture starts an asynchronous load into the icon, and the loader ties
        // the view to this new request in place of any earlier one on a recycled row.
        if (!StringUtils.isEmpty(dynamicMessage.Picture)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(dynamicMessage.Picture), viewHolder.ivTypeIcon);
        } else {
            // Cancelling comes first: a load begun for the row's previous message could otherwise
            // finish after the fallback icon is set and cover it.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivTypeIcon);
            viewHolder.ivTypeIcon.setImageResource(R.drawable.ic_launcher);
        }
        viewHolder.tvTitle.setText(dynamicMessage.Title);
        viewHolder.tvSummary.setText(dynamicMessage.Summary);
        // LastReceiveTimeStr is shown as given; no formatting is applied here.
        viewHolder.tvUpdateTime.setText(dynamicMessage.LastReceiveTimeStr);

        convertView.setTag(dynamicMessage);

        return convertView;
    }
}
