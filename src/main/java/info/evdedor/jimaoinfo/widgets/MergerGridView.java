/*
 * A GridView that is always measured with an AT_MOST height so large that it sizes itself to all
 * of its rows instead of scrolling.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MergerGridView extends GridView {

    private static final String TAG = "PullToRefreshGridView";

    public MergerGridView(Context context) {
        super(context);
    }

    public MergerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MergerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, leaving 30 bits for the size.
        int expandSpec = MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
