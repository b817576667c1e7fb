/*
 * Adds pull-up-to-load-more to a SwipeRefreshLayout whose first child is a ListView.
 * dispatchTouchEvent records the raw Y of each gesture without consuming it. On finger release,
 * and on every scroll callback from the list, canLoad checks three things: the last adapter item
 * is visible, no load is running, and the finger has moved up at least the touch slop. If all
 * hold, loadData marks loading and calls the OnLoadListener. The caller must call
 * setLoading(false) or setIsLoadingFalse when its load finishes, or no further load will start.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import info.evdedor.jimaoinfo.R;

public class ListViewSwipeRefreshView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private static final String TAG = GridViewSwipeRefreshView.class.getSimpleName();
    /**
     * mYDown is the raw Y at touch-down and mLastY is the latest raw Y, so mYDown minus mLastY is
     * the upward drag distance; mTouchSlop is the smallest drag that counts.
     */
    private int mYDown, mLastY, mTouchSlop;
    private boolean isLoading = false;
    private ListView mListView;
    private View mListViewFooter;
    private OnLoadListener mOnLoadListener;

    public ListViewSwipeRefreshView(Context context) {
        this(context, null);
    }

    public ListViewSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.widget_listview_footer, null, false);
    }

    /**
     * For example, with 20 items, the last visible position at 19, down at 800 and last at 700,
     * the drag is 100, which is at least a slop of 16, so this returns true.
     */
    private boolean canLoad() {
        return isBottom() && !isLoading && isPullUp();
    }

    /**
     * Only a ListView as the first child is found; any other layout leaves mListView null, and
     * then isBottom stays false. Registering this view replaces any scroll listener already on the
     * list.
     */
    private void getListView() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof ListView) {
                mListView = (ListView) child;
                mListView.setOnScrollListener(this);
                Log.d("View", "### 找到listview");
            }
        }
    }

    /**
     * Compares the last visible position with the adapter's final index (count - 1), so the list
     * counts as at the bottom only while its last row is on screen.
     */
    private boolean isBottom() {
        return mListView != null && mListView.getAdapter() != null && mListView.getLastVisiblePosition() == (mListView
                .getAdapter().getCount()-1);
    }

    /**
     * Screen Y grows downward, so a positive difference means the finger moved up.
     */
    private boolean isPullUp() {
        return (mYDown - mLastY) >= mTouchSlop;
    }

    /**
     * Loading is set before onLoad runs so that scroll callbacks during the load don't trigger it
     * again; with no listener set, nothing happens and the loading flag is left unchanged.
     */
    private void loadData() {
        if (null != mOnLoadListener) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is used rather than getActionMasked, so secondary-pointer events carry index
        // bits and fall through the switch unmatched.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mYDown = (int) ev.getRawY();
                // Starting mLastY at mYDown makes a tap with no move a zero drag, which is not a
                // pull-up.
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
        }

        // Each event still goes to SwipeRefreshLayout, so pull-to-refresh and list scrolling keep
        // working; this method only observes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Children are attached after construction, so the list is looked up on layout, and only
        // until it is found.
        if (mListView == null) {
            getListView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Scroll callbacks also fire during a fling, so a load can start when the list reaches its
        // end after the finger has already lifted, using the last gesture's drag.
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

    /**
     * Clearing both Y values makes the drag zero, so with a positive slop isPullUp stays false
     * until a new gesture moves far enough.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!isLoading) {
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
