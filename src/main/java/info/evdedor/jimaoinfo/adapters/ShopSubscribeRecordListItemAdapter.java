/*
 * Shows booking records as list rows, giving each record's shop name, status and two formatted
 * times. Rows are reused through the holder kept under the R.id.ViewHolder tag, and the current
 * record is stored in the row's plain tag. Every element must be a BookingListApi or the casts in
 * getBookingListApi, getItemId and getView throw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.BookingListApi;

import java.util.List;

public class ShopSubscribeRecordListItemAdapter extends BaseAdapter {

    // 上下文
    private Context context;
    // 数据列表
    private List<Object> records;

    public ShopSubscribeRecordListItemAdapter(Context context, List<Object> records) {
        this.context = context;
        this.records = records;
    }

    public BookingListApi getBookingListApi(int position) {
        return (BookingListApi)records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getBookingListApi(position);
    }

    @Override
    public long getItemId(int position) {
        // The record's BookingId becomes the row id.
        return ((BookingListApi)records.get(position)).BookingId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopSubscribeRecordListItemAdapter$ViewHolder holder;
        // A recycled row already carries its holder under the keyed tag, so only new rows are
        // inflated and looked up.
        if (convertView != null) {
            holder = (ShopSubscribeRecordListItemAdapter$ViewHolder) convertView.getTag(R.id.ViewHolder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_subscribe_record_list_item, parent, false);
            holder = new ShopSubscribeRecordListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.ViewHolder, holder);
        }

        BookingListApi sr = (BookingListApi)records.get(position);
        holder.shopName.setText(sr.ShopName);
        // getString formats the resource with the time as its argument, so the resource text
        // decides where the time appears.
        holder.createTime.setText(context.getString(R.string.order_create_time, sr.CreateTime));
        holder.tvStatus.setText(sr.Status);
        holder.subscribeTime.setText(context.getString(R.string.label_subscribe_time, sr.SubscribeTime));

        // The plain tag slot holds the record, apart from the keyed holder tag, so both survive
        // reuse.
        convertView.setTag(sr);
        return convertView;
    }
}
