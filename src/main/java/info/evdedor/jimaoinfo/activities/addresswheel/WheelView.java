/*
 * Draws the adapter's items in a vertical strip centered on currentItem and shifted by
 * scrollingOffset, so a partial drag shows rows between positions. Drags and flings both feed
 * scrollBy. It moves the offset and, once the offset passes half a row, advances currentItem and
 * takes the rows moved back out of the offset. Flings run through a Scroller polled in
 * computeScroll. When a slow drag ends or a fling stops, the offset resets to 0 so the wheel rests
 * on a row. changeCurrentItem clamps the index and is the only place listeners are told.
 */
package info.evdedor.jimaoinfo.activities.addresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import info.evdedor.jimaoinfo.activities.addresswheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖排显示若干项，中间一行为当前项；可拖动、快速滑动或 setCurrentItem 切换，
 * 当前项改变时通知 OnWheelChangedListener
 */
public class WheelView extends View {
    /**
     * Null until setViewAdapter; a null adapter counts as zero items, which turns off touch
     * handling and draws no text.
     */
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Sets the measured height. onDraw paints visibleItems / 2 + 1 rows on each side of the
     * center, for example 3 for 5, so rows sliding in are already drawn.
     */
    private int visibleItems = 5;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private Paint textPaint;
    private Paint linePaint;
    /**
     * Twice the text size in pixels. For example, 18sp at a scaled density of 2 gives 36px text
     * and 72px rows.
     */
    private int itemHeight;
    // 拖动中偏离当前项的距离，正值表示内容向上移（朝后面的项）
    private int scrollingOffset;
    private float lastTouchY;
    private Scroller scroller;
    /**
     * True only while a fling started at finger-up is running; computeScroll ignores the scroller
     * otherwise.
     */
    private boolean flinging;
    /**
     * Last scroller y already applied, so each frame passes only the change since the previous
     * one.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    /**
     * A release slower than this snaps to the current row instead of flinging.
     */
    private int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops any fling and clears the offset so the new items start aligned; currentItem is
        // kept as it is.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Jumps straight to the row without animation; listeners fire only if the clamped index
        // differs.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int count = getItemsCount();
        // With no items nothing changes and no listener is called.
        if (count == 0)
            return;
        // Clamps to the valid range, e.g. index 12 with 10 items becomes 9, and -2 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void scrollBy(int dy) {
        scrollingOffset += dy;
        // Rounds to the nearest row. With 72px rows an offset of 40 gives round(0.56) = 1, so one
        // row forward leaving -32; an offset of 30 keeps the row.
        int target = currentItem + Math.round((float) scrollingOffset / itemHeight);
        int before = currentItem;
        changeCurrentItem(target);
        // Subtracts only the rows actually moved, so a clamped change at either end leaves the
        // offset for the edge check below.
        scrollingOffset -= (currentItem - before) * itemHeight;
        // 到了第一项或最后一项就不再往外拖
        if (currentItem == 0 && scrollingOffset < 0 || currentItem >= getItemsCount() - 1 && scrollingOffset > 0) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for visibleItems rows, e.g. 5 × 72 = 360px; width asks only for the
        // suggested minimum and leaves the rest to the layout.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        // Lines half a row above and below the center frame the current row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        int count = getItemsCount();
        int half = visibleItems / 2 + 1;
        // Ascent is negative and descent positive, so half their sum is an offset; subtracting it
        // lowers the baseline so the glyphs center on each row's y.
        float textCenter = (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Positions before the first item or past the last stay blank.
            if (index < 0 || index >= count)
                continue;
            // Only the center index is black; its neighbours stay grey even mid-drag.
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // A positive offset moves every row up, e.g. an offset of 20 draws the current row
            // 20px above center.
            float y = centerY + i * itemHeight - scrollingOffset - textCenter;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed and can go to other views.
        if (getItemsCount() == 0)
            return false;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling where it is and keeps its current offset.
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                // 放在 ScrollView 中时不让父控件抢走拖动
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which advances toward later items.
                scrollBy((int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated so an upward swipe gives a positive velocity, matching scrollBy's
                // direction.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // Recycled and nulled; the next event obtains a fresh tracker.
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    flinging = true;
                    // Starts at 0 and may travel the full item height either way; scrollBy's edge
                    // check holds the wheel at the first and last item sooner.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getItemsCount(), itemHeight * getItemsCount());
                    invalidate();
                } else {
                    // 松手后停在最近的一项上
                    scrollingOffset = 0;
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!flinging)
            return;
        // Each frame feeds the scroller's progress to scrollBy as a delta; the invalidate there
        // brings the next computeScroll.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
        } else {
            flinging = false;
            // When the fling ends the leftover offset is dropped, snapping to the current row.
            scrollingOffset = 0;
            invalidate();
        }
    }
}
