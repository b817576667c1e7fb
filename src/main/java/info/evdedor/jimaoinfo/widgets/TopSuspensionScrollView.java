/*
 * A scroll view that reports its vertical offset to one listener on every touch event. After the
 * finger lifts, it keeps reporting while the content is still moving. On ACTION_UP a message is
 * queued for 20 ms later. The handler compares the offset with lastScrollY; while they differ, it
 * stores the new value and requeues itself every 5 ms, reporting each sample until two readings
 * match.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TopSuspensionScrollView extends ScrollBottomScrollView {  
    OnScrollListener onScrollListener;
    int lastScrollY;
  
    public TopSuspensionScrollView(Context context, AttributeSet attrs,  
            int defStyle) {  
        super(context, attrs, defStyle);
    }  
  
    public TopSuspensionScrollView(Context context, AttributeSet attrs) {  
        super(context, attrs, 0);
    }  
  
    public TopSuspensionScrollView(Context context) { 
        super(context, null); 
    }  
  
    @Override
    public boolean onTouchEvent(MotionEvent ev) {  
    	if (this.onScrollListener != null) {
    		lastScrollY = getScrollY();
    	    this.onScrollListener.onScroll(lastScrollY);
    	}
    	switch (ev.getAction()) {  
            case MotionEvent.ACTION_UP:   
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;  
        }  
        return super.onTouchEvent(ev);  
    }
  
    // Keeps polling the scroll position after the finger lifts until it stops changing.
    Handler handler = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
            int scrollY = TopSuspensionScrollView.this.getScrollY();  
        
            if (lastScrollY != scrollY) {  
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);  
            }           
            if (onScrollListener != null) {
            	onScrollListener.onScroll(scrollY);  
            }
        }  
    };  
    
    public void setOnScrollListener(OnScrollListener onScrollListener) {  
        this.onScrollListener = onScrollListener;  
    }  

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
