/*
 * Lists a user's purchase records: each row shows creation time and quantity, plus a collapsible
 * grid of the record's LuckyCodes. Every bind resets the row to collapsed and gives the grid a
 * fresh UserRecordGirdViewAdapter for that record. It also sets a listener on the status text that
 * toggles the grid by comparing the shown text with two string resources. When expanded, a record
 * with 80 or more codes also shows a link that passes the whole record to
 * UIHelper.openMoreUserRecord.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.UserRecordModel;

import java.util.List;

public class UserRecordAdapter extends BaseAdapter {
    private static final String TAG = UserRecordAdapter.class.getSimpleName();

    Context context;
    /**
     * adapter and luckyCodes are shared by all rows and overwritten on each getView, so after a
     * bind they belong to the row bound last. Each GridView keeps its own adapter instance.
     */
    BaseAdapter adapter;
    private List<UserRecordModel> records;

    private String[] luckyCodes;

    public UserRecordAdapter(Context context, List<UserRecordModel> _objs) {
        this.context = context;
        records = _objs;
    }

    public UserRecordModel getRecord(int i) {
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
        return records.get(i).RecordId;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        UserRecordModel model = getRecord(position);

        // Resetting the text and hiding the grid and link means a recycled row always starts
        // collapsed. The toggle below depends on this text matching items_record_msg.
        holder.tvStatus.setText(R.string.items_record_msg);
        holder.gv.setVisibility(View.GONE);
        holder.tvMore.setVisibility(View.GONE);

        holder.tvTime.setText(model.CreateTimeStr);

        holder.tvNumber.setText(String.valueOf(model.Quantity));

        luckyCodes = model.LuckyCodes;

        adapter = new UserRecordGirdViewAdapter(context, luckyCodes);

        holder.gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read back from the label itself. The collapsed label expands the
                // row, the expanded label collapses it, and any other text leaves it unchanged.
                if (holder.tvStatus.getText().equals(
                        context.getString(R.string.items_record_msg))) {
                    holder.tvStatus.setText(R.string.items_record_hidden);
                    holder.gv.setVisibility(View.VISIBLE);

                    // Example: 80 codes show the link and 79 do not. The link's listener is
                    // attached only here, on expansion, and reads the record by position when
                    // clicked.
                    if (getRecord(position).LuckyCodes.length >= 80) {
                        holder.tvMore.setVisibility(View.VISIBLE);
                        holder.tvMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.openMoreUserRecord(context, getRecord(position));
                            }
                        });
                    } else {
                        holder.tvMore.setVisibility(View.GONE);
                    }
                } else if (holder.tvStatus.getText().equals(
                        context.getString(R.string.items_record_hidden))) {
                    holder.tvStatus.setText(R.string.items_record_msg);
                    holder.gv.setVisibility(View.GONE);
                    holder.tvMore.setVisibility(View.GONE);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_periods)
        TextView tvNumber;
        @InjectView(R.id.tv_msg)
        TextView tvStatus;
        @InjectView(R.id.gv_msg)
        GridView gv;
        @InjectView(R.id.tv_more)
        TextView tvMore;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
