/*
 * Feeds each touch to a RefreshHeader before normal ListView handling. The header moves through
 * DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, revealing itself by shrinking a
 * negative top padding as the finger moves. It learns whether the list is at its top only through
 * firstItemIndex, which the forwarded onScroll sets and which decides when pulling may begin.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.evdedor.jimaoinfo.R;

/**
 * 下拉刷新的ListView：列表在顶部时下拉露出头部，拉够头部高度后松开即回调 OnRefreshListener.onRefresh，
 * 加载完成后由宿主调用 onRefreshComplete(更新时间) 收起头部。
 * 宿主自己做 OnScrollListener，须把 onScroll/onScrollStateChanged 转给本控件。
 */
public class PullToRefreshListView extends ListView {
    private RefreshHeader header;

    public PullToRefreshListView(Context context) {
        super(context);
        header = new RefreshHeader(this);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new RefreshHeader(this);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        // Stored on the header, which calls it once when the finger is released past the
        // threshold.
        header.refreshListener = refreshListener;
    }

    public void onRefreshComplete(String lastUpdated) {
        header.onRefreshComplete(lastUpdated);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstItemIndex starts at 0, so pulling already works before the first forwarded scroll.
        header.firstItemIndex = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        header.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 刷新头部及其状态，PullToRefreshSwipeMenuListView 共用
     */
    static class RefreshHeader {
        /**
         * These are the states of one pull. Only REFRESHING shows the progress bar and keeps the
         * header fully open.
         */
        private static final int DONE = 0;
        private static final int PULL_TO_REFRESH = 1;
        private static final int RELEASE_TO_REFRESH = 2;
        private static final int REFRESHING = 3;
        // 手指移动距离与头部露出距离之比
        private static final int RATIO = 3;

        private ListView listView;
        private View headView;
        private TextView tipsTextView;
        private TextView lastUpdatedTextView;
        private ProgressBar progressBar;
        private int headContentHeight;
        private int state = DONE;
        private boolean recording;
        private int startY;
        /**
         * Index of the first visible row as last forwarded. 0 means the top, where the header row
         * sits.
         */
        int firstItemIndex;
        OnRefreshListener refreshListener;

        RefreshHeader(ListView listView) {
            this.listView = listView;
            headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.pull_to_refresh_head, listView, false);
            tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
            lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
            progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);

            // measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural height
            // before any layout pass.
            headView.measure(0, 0);
            headContentHeight = headView.getMeasuredHeight();
            // A top padding of minus its own height hides the header above the list. The false
            // below makes the header row unselectable.
            headView.setPadding(0, -headContentHeight, 0, 0);
            listView.addHeaderView(headView, null, false);
        }

        void onTouchEvent(MotionEvent event) {
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstItemIndex == 0) {
                        recording = true;
                        startY = y;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began lower in the list starts recording once the list reaches
                    // the top, measuring from that point.
                    if (!recording && firstItemIndex == 0) {
                        recording = true;
                        startY = y;
                    }
                    if (!recording || state == REFRESHING)
                        break;
                    // Uses integer division by RATIO. Example with a 60 px header: a 240 px drag
                    // gives 80, enough to release, and the padding becomes 20. A 120 px drag gives
                    // 40 and padding -20.
                    int pulled = (y - startY) / RATIO;
                    if (pulled <= 0) {
                        setState(DONE);
                        break;
                    }
                    setState(pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                    headView.setPadding(0, pulled - headContentHeight, 0, 0);
                    // Keeping the selection at row 0 holds the header in view while its padding
                    // grows.
                    listView.setSelection(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state == RELEASE_TO_REFRESH) {
                        setState(REFRESHING);
                        if (refreshListener != null)
                            refreshListener.onRefresh();
                    } else if (state == PULL_TO_REFRESH) {
                        setState(DONE);
                    }
                    // A release during REFRESHING changes nothing; the header stays open until
                    // onRefreshComplete.
                    recording = false;
                    break;
            }
        }

        void onRefreshComplete(String lastUpdated) {
            lastUpdatedTextView.setText(lastUpdated);
            // Callable in any state. It also collapses the header through setState(DONE).
            lastUpdatedTextView.setVisibility(View.VISIBLE);
            setState(DONE);
        }

        private void setState(int newState) {
            state = newState;
            progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
            switch (state) {
                case DONE:
                    tipsTextView.setText("下拉刷新");
                    headView.setPadding(0, -headContentHeight, 0, 0);
                    break;
                case PULL_TO_REFRESH:
                    tipsTextView.setText("下拉刷新");
                    break;
                case RELEASE_TO_REFRESH:
                    tipsTextView.setText("松开刷新");
                    break;
                case REFRESHING:
                    tipsTextView.setText("正在刷新…");
                    headView.setPadding(0, 0, 0, 0);
                    break;
            }
        }
    }
}
