/*
 * Lists search keywords as block_tag_list_item rows and lets a tap reuse one. getView binds the
 * keyword text through a recycled or newly created view holder. It also installs a click listener
 * that records the keyword with appContext, copies it into searchBox and asks the list to redraw.
 */
package info.evdedor.jimaoinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;

import java.util.List;

public class SearchkeyAdapter extends BaseAdapter {

	private Context context;
	private List<String> keywords;
    AppContext appContext;
    EditText searchBox;

	public SearchkeyAdapter(Context context, AppContext appContext, List<String> keywords, EditText searchBox) {
		this.context = context;
        this.appContext = appContext;
		this.keywords = keywords;
        this.searchBox = searchBox;
	}

	public String getKeyword(int position) {
		return keywords.get(position);
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return getKeyword(position);
	}

	@Override
	public long getItemId(int position) {
		// Keywords have no id of their own, so the position serves as one; the id of a keyword
		// therefore shifts when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchkeyAdapter$ViewHolder holder;
		if (convertView != null) {
			holder = (SearchkeyAdapter$ViewHolder) convertView.getTag(R.id.tag_holder);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.block_tag_list_item, parent, false);
			holder = new SearchkeyAdapter$ViewHolder(convertView);
			convertView.setTag(R.id.tag_holder, holder);
		}

		final String keyword = keywords.get(position);
		holder.tvTitle.setText(keyword);

		convertView.setTag(keyword);
		// A new listener replaces the old one on every bind, so a recycled row acts on the keyword
		// it now shows; keyword is final so the listener can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                appContext.addSearchKey(keyword);
                searchBox.setText(keyword);
                // Redraws the visible rows from keywords as it stands after the tap.
                notifyDataSetChanged();
			}
		});

		return convertView;
	}

}
