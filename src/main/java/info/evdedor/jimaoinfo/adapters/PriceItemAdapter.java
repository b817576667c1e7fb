/*
 * Shows a list of PriceItem objects, stored as Objects, as price_list_item rows, each with a title
 * and a price range. getView either reuses a recycled row's holder from the tag_holder key or
 * inflates a row and attaches a new holder, then fills both text views from the item.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.PriceItem;

import java.util.List;

public class PriceItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Each element is cast to PriceItem on access, so any other type throws ClassCastException.
	 */
	private List<Object> priceItems;

	public PriceItemAdapter(Context context, List<Object> priceItems) {
		this.context = context;
		this.priceItems = priceItems;
	}

	public PriceItem getPriceItem(int position) {
		return (PriceItem) priceItems.get(position);
	}

	@Override
	public int getCount() {
		return priceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getPriceItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the item's Id rather than its position.
		return ((PriceItem) priceItems.get(position)).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceItemAdapter$ViewHolder holder;
		if (convertView != null) {
			holder = (PriceItemAdapter$ViewHolder) convertView
					.getTag(R.id.tag_holder);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.price_list_item, parent, false);
			holder = new PriceItemAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_holder, holder);
		}

		PriceItem item = (PriceItem) priceItems.get(position);
		holder.tvTitle.setText(item.Title);
		holder.tvPriceRange.setText(item.PriceRange);

		// The untagged slot carries the bound PriceItem so code handed the row can read the item
		// back.
		convertView.setTag(item);
		return convertView;
	}

}
