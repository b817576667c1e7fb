/*
 * Lists SearchCommunityRecord results, one row each, with the name, a category-prefixed address,
 * the distance, a resident badge and a check mark. Rows are recycled through a holder under
 * tag_first, and the plain tag gets the bound record. The check mark compares each record's name
 * with the shared AppContext.settledCommunity, so it reflects that static value as it stands when
 * the row is bound.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.SearchCommunityRecord;

import java.util.List;

public class CommunityListItemAdapter extends BaseAdapter {

    private Context context;
    private List<Object> records;

    public CommunityListItemAdapter(Context context, List<Object> records) {
        this.context = context;
        this.records = records;
    }

    public SearchCommunityRecord getRecord(int position) {
        return (SearchCommunityRecord) records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        SearchCommunityRecord record = (SearchCommunityRecord) records.get(position);
        // The row id is the record Id.
        return record.Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityListItemAdapter$ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (CommunityListItemAdapter$ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_community_list_item,
                    parent,
                    false);
            viewHolder = new CommunityListItemAdapter$ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }

        SearchCommunityRecord record = (SearchCommunityRecord) records.get(position);
        viewHolder.tvName.setText(record.Name);
        // The badge shows only for records marked IsResident.
        viewHolder.tvIdentity.setVisibility(record.IsResident ? View.VISIBLE : View.GONE);
        // Example: the category "Apartment" and the address "12 Main St" give "Apartment - 12 Main
        // St"; with no category, only the address shows.
        String addressPrefix = record.CommunityCategory != null
                ? record.CommunityCategory.Name + " - "
                : "";
        viewHolder.tvAddress.setText(addressPrefix + record.Address);
        // The distance is shown as given, with no formatting.
        viewHolder.tvDistance.setText(record.Distance);

        // Matching is by exact, case-sensitive name rather than by id, so every record with the
        // same name as the settled community shows the check.
        if (AppContext.settledCommunity != null
                && record.Name.equals(AppContext.settledCommunity.CommunityName)) {
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            // The explicit else clears a mark that a recycled row may still show from its previous
            // record.
            viewHolder.ivChecked.setVisibility(View.GONE);
        }

        convertView.setTag(record);
        return convertView;
    }
}
