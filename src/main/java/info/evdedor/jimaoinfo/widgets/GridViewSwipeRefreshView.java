/*
 * Watches every touch in dispatchTouchEvent to record where a drag started and where it is now,
 * and finds its GridView lazily after layout so it also receives scroll callbacks. A load fires
 * from either path once canLoad holds. loadData sets the loading flag first so later scroll
 * callbacks do not fire again, and the host must clear it through setLoading(false) or
 * setIsLoadingFalse before another load can start.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * Pull-down refresh from SwipeRefreshLayout plus load-more: OnLoadListener.onLoad fires when the
 * first child GridView shows its last item after an upward drag of at least the touch slop.
 */
public class GridViewSwipeRefreshView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private static final String TAG = GridViewSwipeRefreshView.class.getSimpleName();
    /**
     * These hold the raw screen Y of the last down and of the latest move. An upward drag makes
     * mYDown larger than mLastY.
     */
    private int mYDown, mLastY, mTouchSlop;
    private boolean isLoading = false;
    private GridView mGridView;
    private OnLoadListener mOnLoadListener;

    public GridViewSwipeRefreshView(Context context) {
        this(context, null);
    }

    public GridViewSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean canLoad() {
        // Example with a touch slop of 24 px: down at y 1000, move to 970, last item visible and
        // not loading. 30 is at least 24, so a load starts.
        return isBottom() && !isLoading && isPullUp();
    }

    /**
     * Only the first child is checked. Registering this view as the grid's scroll listener
     * replaces any listener set on it earlier.
     */
    private void getGridView() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof GridView) {
                mGridView = (GridView) child;
                mGridView.setOnScrollListener(this);
                Log.d(TAG, "### 找到gridview");
            }
        }
    }

    private boolean isBottom() {
        return mGridView != null && mGridView.getAdapter() != null && mGridView.getLastVisiblePosition() == (mGridView
                .getAdapter().getCount()-1);
    }

    private boolean isPullUp() {
        return (mYDown - mLastY) >= mTouchSlop;
    }

    private void loadData() {
        if (null != mOnLoadListener) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees each event before the GridView child can consume it, which is
        // why the gesture is tracked here and not in onTouchEvent.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mYDown = (int) ev.getRawY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Checking on release covers a grid already showing its last item, where no scroll
                // callback may follow.
                if (canLoad()) {
                    loadData();
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mGridView == null) {
            // Children inflated from XML are not yet attached in the constructor, so the grid is
            // looked up after the first layout and then kept.
            getGridView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        if (canLoad()) {
            loadData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    public void setIsLoadingFalse() {
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!isLoading) {
            // Zeroing both coordinates keeps isPullUp false until a new gesture moves past the
            // slop.
            mYDown = 0;
            mLastY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public interface OnLoadListener {
        /** 上拉到底部时触发 **/
        void onLoad();
    }
}
