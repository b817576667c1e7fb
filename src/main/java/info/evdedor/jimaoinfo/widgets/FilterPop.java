/*
 * Wraps a focusable PopupWindow holding two ListViews, one for categories and one for options,
 * each fed by its own list and adapter. Callers fill the lists through the add and clear methods,
 * attach click listeners to react to choices, and open it below an anchor with show. Every mutator
 * changes the backing list and then calls notifyDataSetChanged on the matching adapter.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.FilterChildItemAdapter;
import info.evdedor.jimaoinfo.adapters.FilterGroupItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗：左边一级分类，右边二级选项，显示在筛选按钮下方。
 * 选项的行 View 的 tag 即该选项对象。
 */
public class FilterPop {
    private PopupWindow popupWindow;
    private ListView lvGroup;
    private ListView lvChild;
    /**
     * These are the backing lists handed to the adapters in the constructor. The add and clear
     * methods edit them in place and never replace them.
     */
    private List<Object> groupItems = new ArrayList<Object>();
    private List<Object> childItems = new ArrayList<Object>();
    private FilterGroupItemAdapter groupAdapter;
    private FilterChildItemAdapter childAdapter;

    /**
     * @param showCount 二级选项后是否显示数量（选项的 hashCode）
     */
    public FilterPop(Context context, boolean showCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_pop, null);
        lvGroup = (ListView) view.findViewById(R.id.lvGroup);
        lvChild = (ListView) view.findViewById(R.id.lvChild);

        groupAdapter = new FilterGroupItemAdapter(context, groupItems);
        lvGroup.setAdapter(groupAdapter);
        childAdapter = new FilterChildItemAdapter(context, childItems, showCount);
        lvChild.setAdapter(childAdapter);
        // Single choice lets the option list keep one checked row, which clearChildChoices resets.
        lvChild.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The last argument makes the popup focusable, so it receives key events such as Back
        // while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 有背景才能点外面关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void addGroupItem(Object item, int index) {
        // index must lie between 0 and the current size, otherwise ArrayList throws
        // IndexOutOfBoundsException. 0 puts the item first.
        groupItems.add(index, item);
        groupAdapter.notifyDataSetChanged();
    }

    public void addGroupItems(List<?> items) {
        groupItems.addAll(items);
        groupAdapter.notifyDataSetChanged();
    }

    public void addChildItem(Object item, int index) {
        childItems.add(index, item);
        childAdapter.notifyDataSetChanged();
    }

    public void addChildItems(List<?> items) {
        childItems.addAll(items);
        childAdapter.notifyDataSetChanged();
    }

    public void clearChildItems() {
        childItems.clear();
        childAdapter.notifyDataSetChanged();
    }

    public void clearChildChoices() {
        lvChild.clearChoices();
    }

    public void setChildSelection(int position) {
        // Jumps to the row without animation, unlike smoothScrollToChildPosition.
        lvChild.setSelection(position);
    }

    public void hideGroupItems() {
        // GONE removes the category list from layout, so only the option list remains visible.
        lvGroup.setVisibility(View.GONE);
    }

    public void setOnGroupItemClickListener(OnItemClickListener listener) {
        lvGroup.setOnItemClickListener(listener);
    }

    public void setOnChildItemClickListener(OnItemClickListener listener) {
        lvChild.setOnItemClickListener(listener);
    }

    public void setOnDismiss(OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void smoothScrollToGroupPosition(int position) {
        lvGroup.smoothScrollToPosition(position);
    }

    public void smoothScrollToChildPosition(int position) {
        lvChild.smoothScrollToPosition(position);
    }

    public void show(View anchor) {
        // Opens below the anchor, aligned to its bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
