/*
 * Gives a SwipeMenuListView the same RefreshHeader that PullToRefreshListView uses, passing itself
 * as the list. The host forwards onScroll and calls onRefreshComplete in the same way, and every
 * touch reaches the header before the swipe-menu handling.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 可侧滑出菜单的下拉刷新列表，下拉刷新部分同 {@link PullToRefreshListView}
 */
public class PullToRefreshSwipeMenuListView extends SwipeMenuListView {
    private PullToRefreshListView.RefreshHeader header;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        // Creating the header in the constructor adds its row before any adapter can be set.
        header = new PullToRefreshListView.RefreshHeader(this);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullToRefreshListView.RefreshHeader(this);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        header.refreshListener = refreshListener;
    }

    public void onRefreshComplete(String lastUpdated) {
        header.onRefreshComplete(lastUpdated);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        header.firstItemIndex = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        header.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Extending the base interface lets this listener go straight into the header's field.
     */
    public interface OnRefreshListener extends PullToRefreshListView.OnRefreshListener {
    }
}
