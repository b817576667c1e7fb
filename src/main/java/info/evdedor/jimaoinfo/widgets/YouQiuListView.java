/*
 * A ListView whose height can be capped by a pixel size read from its first styled attribute; the
 * cap is applied in onMeasure.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import info.evdedor.jimaoinfo.R;

public class YouQiuListView extends ListView {
	private final int mHeight;

	public YouQiuListView(Context context) {
		super(context);
		mHeight = 0;
	}

	public YouQiuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.YouQiuListView);
		mHeight = arr.getDimensionPixelSize(0, 0);
		arr.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The cap only shrinks. A cap of 300 px with 800 px offered gives a 300 px spec in the
		// same mode. An offered 200 px, or a cap of 0, leaves the spec unchanged.
		if (mHeight > 0 && mHeight < height)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.getMode(heightMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}	
	
}
