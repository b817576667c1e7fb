/*
 * Shows activity sign-up records as list rows with shop name, activity title and a time range.
 * Rows are reused through the holder under the R.id.ViewHolder tag, and the record is stored in
 * the row's plain tag. Every element must be an ActivitySignUpRecord, or the casts throw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.models.ActivitySignUpRecord;

import java.util.List;

public class SignUpRecordListItemAdapter extends BaseAdapter {

    // 上下文
    private Context context;
    // 数据列表
    private List<Object> records;

    public SignUpRecordListItemAdapter(Context context, List<Object> records) {
        this.context = context;
        this.records = records;
    }

    public ActivitySignUpRecord getSignUpRecord(int position) {
        return (ActivitySignUpRecord)records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getSignUpRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // The record's SignId becomes the row id.
        return ((ActivitySignUpRecord)records.get(position)).SignId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignUpRecordListItemAdapter$ViewHolder holder;
        // A recycled row already carries its holder, so only new rows are inflated and looked up.
        if (convertView != null) {
            holder = (SignUpRecordListItemAdapter$ViewHolder) convertView.getTag(R.id.ViewHolder);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.signup_record_list_item, parent, false);
            holder = new SignUpRecordListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.ViewHolder, holder);
        }

        ActivitySignUpRecord sr = (ActivitySignUpRecord)records.get(position);
        holder.tvShopName.setText(sr.ShopName);
        holder.tvActivityName.setText(sr.ActivityTitle);
        // The range shows only when both ends are non-empty. For example, a start of 9:00 and an
        // end of 10:00 give the fixed label, then 9:00, the dash and 10:00. Otherwise the text is
        // cleared, so a recycled row drops the previous record's range.
        if(!StringUtils.isEmpty(sr.SubStartTime) && !StringUtils.isEmpty(sr.SubEndTime)) {
            holder.tvActivityTime.setText("活动时间:" + sr.SubStartTime + "——" + sr.SubEndTime);
        } else {
            holder.tvActivityTime.setText("");
        }

        // The plain tag holds the record, apart from the keyed holder tag.
        convertView.setTag(sr);
        return convertView;
    }
}
