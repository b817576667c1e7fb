/*
 * A plain ScrollView subclass that only forwards its constructors to ScrollView.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * TopSuspensionScrollView 的基类
 */
public class ScrollBottomScrollView extends ScrollView {

    /**
     * There is no context-only constructor, so callers must supply an AttributeSet.
     */
    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
