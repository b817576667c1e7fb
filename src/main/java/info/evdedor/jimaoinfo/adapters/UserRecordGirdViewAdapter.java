/*
 * Backs a grid with an array of lucky-code strings, one cell per element, and each position
 * doubles as its item id. When getView is handed a recycled cell, it reads that cell's ViewHolder
 * from the view_holder_tag slot. Otherwise it inflates a new cell, binds a ViewHolder through
 * ButterKnife and stores the holder under that tag. Either way it then writes the code at position
 * i into the cell's text view.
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

public class UserRecordGirdViewAdapter extends BaseAdapter {
    /**
     * Must not be null, since getCount reads its length; the array is used as passed.
     */
    public String[] luckyCodes;
    private Context context;

    public UserRecordGirdViewAdapter(Context context, String[] luckyCode) {
        this.context = context;
        this.luckyCodes = luckyCode;
    }

    public String getItemText(int i) {
        return luckyCodes[i];
    }

    @Override
    public int getCount() {
        return luckyCodes.length;
    }

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag(R.id.view_holder_tag);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_cell_user_record_grid, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(R.id.view_holder_tag, holder);
        }
        holder.tvLuckyCode.setText(getItemText(i));

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_lucky_code)
        TextView tvLuckyCode;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
