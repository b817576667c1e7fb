/*
 * Shows a list of PointRecord entries, one row each with a signed amount, a formatted trade date
 * and a summary. getView takes a recycled row's holder from the tag_first tag, or inflates
 * item_record_point and stores a new holder there. It then overwrites all three texts, so no text
 * from an earlier record survives recycling.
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
import info.evdedor.sdk.models.PointRecord;

import java.util.List;

public class UserPointListItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given, not copied; the caller owns the list and must notify the adapter after
     * changing it.
     */
    private List<PointRecord> records;

    public UserPointListItemAdapter(Context context, List<PointRecord> records) {
        this.context = context;
        this.records = records;
    }

    public PointRecord getRecord(int i) {
        return records.get(i);
    }

     @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public long getItemId(int i) {
        return records.get(i).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_point, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        PointRecord pointRecord = records.get(position);

        // EntryType 0 gets a plus sign and every other value gets a minus. Amount 50 therefore
        // shows "+50" or "-50".
        if (pointRecord.EntryType == 0) {
            holder.amount.setText("+" + String.valueOf(pointRecord.Amount));
        } else {
            holder.amount.setText("-" + String.valueOf(pointRecord.Amount));
        }

        holder.tradeDate.setText(StringUtils.formatDate(pointRecord.TradeDate,
                "yyy-MM-dd HH:mm:ss"));
        holder.summary.setText(String.valueOf(pointRecord.Summary));

        // The plain tag holds the bound record. It is a slot separate from the tag_first key, so
        // it does not replace the holder.
        convertView.setTag(pointRecord);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_amount)
        TextView amount;
        @InjectView(R.id.tv_create_time)
        TextView tradeDate;
        @InjectView(R.id.tv_summary)
        TextView summary;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
