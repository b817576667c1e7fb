/*
 * Binds a list of shop message groups into rows that show a shop logo, the shop name, and the
 * title and time of the group's message. getView reuses the row the list hands back, taking its
 * ViewHolder from the R.id.list_item_tag key, or inflates a new row and stores a holder under that
 * key. It then fills every field from the group at that position. The list is kept as passed, not
 * copied, so getCount and each lookup read its current contents.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ShopMessageGroup;

import java.util.List;

public class ShopMessageGroupListItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Items are held as Object and cast to ShopMessageGroup on every read, so an element of any
     * other type throws ClassCastException when its row is bound or its id is read.
     */
    private List<Object> groups;

    public ShopMessageGroupListItemAdapter(Context context, List<Object> groups) {
        this.context = context;
        this.groups = groups;
    }

    public ShopMessageGroup getGroup(int position) {
        return (ShopMessageGroup)groups.get(position);
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the group's ShopId, not its position, so ids stay with their shop when the
        // list is reordered.
        return ((ShopMessageGroup) this.groups.get(position)).ShopId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view!=null){
            // A recycled row already carries its holder under this key, so the ButterKnife lookups
            // run only once per inflated row.
            viewHolder=(ViewHolder) view.getTag(R.id.list_item_tag);
        }
        else{
            view= LayoutInflater.from(context).inflate(R.layout.shop_message_group_list_item, parent, false);
            viewHolder=new ViewHolder(view);
            // The keyed tag is stored apart from the plain tag set at the end of getView, so
            // overwriting that one on each bind does not lose the holder.
            view.setTag(R.id.list_item_tag,viewHolder);
        }
        ShopMessageGroup group=(ShopMessageGroup) this.groups.get(position);
        if(!StringUtils.isBlank(group.LogoUrlP160)){
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(group.LogoUrlP160), viewHolder.ivShopLogo);
        }
        else{
            // A recycled row may still have a load running for an earlier row's logo; cancelling
            // it first stops that image from landing on top of the default logo set next.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivShopLogo);
            viewHolder.ivShopLogo.setImageResource(R.drawable.default_logo);
        }
        viewHolder.tvTitle.setText(group.Name);
        // This requires every group to carry a non-null ShopMessage, since its title is read
        // without a check.
        viewHolder.tvSummary.setText(group.ShopMessage.MessageTitle);
        // A null date writes an empty string, so a recycled row never keeps the previous row's
        // time. The pattern stops at the hour, with no minutes.
        viewHolder.tvUpdateTime.setText(group.ShopMessage.Date != null ? StringUtils.formatDate(group.ShopMessage.Date, "yyyy-MM-dd HH") : "");
        // The plain tag holds the bound group, so code that has only the row View can get back its
        // data.
        view.setTag(group);
        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.iv_shopLogo)
        ImageView ivShopLogo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_summary)
        TextView tvSummary;
        @InjectView(R.id.tv_updateTime)
        TextView tvUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
