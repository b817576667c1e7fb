/*
 * Turns a downward pull at the top into a taller header ImageView, then snaps the header back on
 * release. Touches go to ScrollView unchanged until setHeader is called. A pull starts only when
 * the content is scrolled to the top and the finger has moved down since the press, and while
 * pulling, moves are consumed so the content does not scroll.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 顶部下拉时拉高头部背景图的 ScrollView，松手后头部复原；拉过一定距离松手时回调 OnTurnListener.onTurn
 */
public class PullScrollView extends ScrollView {
    // 手指移动距离与头部拉高距离之比
    private static final float RATIO = 2f;
    // 拉高超过这个比例（相对头部原高度）松手即回调 onTurn
    private static final float TURN_RATIO = 0.3f;

    private ImageView header;
    private int headerHeight;
    private int pulledHeight;
    private float startY;
    private boolean pulling;
    private OnTurnListener onTurnListener;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(ImageView header) {
        this.header = header;
        // 头部按拉高的高度缩放显示
        header.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setOnTurnListener(OnTurnListener onTurnListener) {
        this.onTurnListener = onTurnListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null)
            return super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float pulled = (ev.getY() - startY) / RATIO;
                if (!pulling && getScrollY() == 0 && pulled > 0) {
                    pulling = true;
                    // The header's height is saved once, at the start of the pull and before any
                    // resizing, so it can be restored exactly.
                    headerHeight = header.getHeight();
                }
                if (pulling) {
                    // Moving back above the start point clamps the extra height at 0 instead of
                    // shrinking the header.
                    pulledHeight = (int) Math.max(pulled, 0);
                    setHeaderHeight(headerHeight + pulledHeight);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Example: a 300 px header needs more than 90 px of extra height, which at
                    // RATIO 2 means a finger travel of over 180 px.
                    boolean turned = pulledHeight > headerHeight * TURN_RATIO;
                    setHeaderHeight(headerHeight);
                    pulling = false;
                    if (turned && onTurnListener != null)
                        onTurnListener.onTurn();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // The header must already have layout params, that is, sit in a parent.
        params.height = height;
        header.setLayoutParams(params);
    }

    public interface OnTurnListener {
        void onTurn();
    }
}
