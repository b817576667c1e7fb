/*
 * A LinearLayout whose three constructors each pass straight to LinearLayout, so it can be built
 * from code or inflated from XML, with or without a default style.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.utilities.BitmapManager;

public class PicUploader extends LinearLayout {
    private BitmapManager bitmapMng;
    private AppContext appContext;


    public PicUploader(Context context) {
        super(context);
    }

    public PicUploader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicUploader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
