/*
 * Binds shop messages into preview rows with a title, creation date, optional text, an optional
 * first image and a tappable "show" view. Rows are recycled through a ViewHolder kept under
 * R.id.list_item_tag. Because a row can be reused for any message, each optional part is shown or
 * hidden explicitly on every bind. The click handler is replaced each time, so a tap always acts
 * on the message currently bound to that row.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopMessage;

import java.util.List;

public class ShopMessagePreviewListItemAdapter extends BaseAdapter {

    Context context;
    private List<Object> messages;

    public ShopMessagePreviewListItemAdapter(Context context, List<Object> messages) {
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
        return ((ShopMessage) this.messages.get(position)).Id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view!=null){
            viewHolder=(ViewHolder) view.getTag(R.id.list_item_tag);
        }
        else{
            view= LayoutInflater.from(context).inflate(R.layout.shop_message_preview_list_item, parent, false);
            viewHolder=new ViewHolder(view);
            view.setTag(R.id.list_item_tag,viewHolder);
        }
        // The message is final so that the anonymous click listener below can capture it.
        final ShopMessage message=(ShopMessage) this.messages.get(position);
        viewHolder.tvTitle.setText(message.MessageTitle);
        // Unlike the other message adapters, this row shows CreateTime rather than Date, formatted
        // to the day.
        viewHolder.tvPublishTime.setText(StringUtils.formatDate(message.CreateTime, "yyyy-MM-dd"));
        if(!StringUtils.isBlank(message.Content)){
            // Visibility is set back to VISIBLE because a recycled row may have been hidden by an
            // earlier message with no content.
            viewHolder.tvDscp.setVisibility(View.VISIBLE);
            viewHolder.tvDscp.setText(message.Content);
        }
        else{
            viewHolder.tvDscp.setVisibility(View.GONE);
        }
        // The image area shows only when the URL list is present and non-empty. A null list and an
        // empty list are both treated as no image.
        if(message.ImageUrls != null && !message.ImageUrls.isEmpty()){
            viewHolder.ivDscp.setVisibility(View.VISIBLE);
            // The options are rebuilt on each bind. default_logo covers the loading, empty-URL and
            // failed states, so the slot never shows a stale bitmap from a recycled row, and
            // loaded images are cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_logo)
                    .showImageForEmptyUri(R.drawable.default_logo)
                    .showImageOnFail(R.drawable.default_logo)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            // Only the first entry of ImageUrls is displayed. It passes through
            // ImageUtils.toImageUrl before loading.
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(message.ImageUrls.get(0)), viewHolder.ivDscp, options);
        }
        else{
            viewHolder.ivDscp.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind; without this, a recycled row would
        // open the message it showed before.
        viewHolder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the message Id, its ShopId and a literal 0 to
                // UIHelper.openShopSupiaDetail.
                UIHelper.openShopSupiaDetail(context, message.Id, message.ShopId, 0);
            }
        });
        view.setTag(message);
        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_publishTime)
        TextView tvPublishTime;
        @InjectView(R.id.iv_dscp)
        ImageView ivDscp;
        @InjectView(R.id.tv_dscp)
        TextView tvDscp;
        @InjectView(R.id.tv_show)
        TextView tvShow;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
