/*
 * Builds a focusable popup once in the constructor, with a title, an item list that uses the
 * caller's click listener, and a cancel row that dismisses it. show places the popup at the bottom
 * of the parent's window.
 */
package info.evdedor.jimaoinfo.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.SpinnerChildItemAdapter;

import java.util.List;

/**
 * 从屏幕底部弹出的选择列表：标题、选项和“取消”
 */
public class SlideUpSpinner {
    private PopupWindow popupWindow;
    private SpinnerChildItemAdapter adapter;

    public SlideUpSpinner(Activity activity, int titleId, List<Object> items,
                          AdapterView.OnItemClickListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.slide_up_spinner, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(titleId);

        ListView lv = (ListView) view.findViewById(R.id.lv);
        adapter = new SpinnerChildItemAdapter(activity, items);
        lv.setAdapter(adapter);
        // Item clicks go only to the caller's listener. The popup stays open unless the caller
        // calls dismiss.
        lv.setOnItemClickListener(listener);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 选项列表在创建后才填入时调用
     */
    public void notifyDataSetChanged(Activity activity) {
        adapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge at full width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
