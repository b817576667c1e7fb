/*
 * A TextView that shows a days, hours, minutes and seconds countdown and redraws itself once a
 * second. setTimes loads the four counters; each run call subtracts one second through
 * ComputeTime, rebuilds the styled text and posts itself again. The chain ends when run finds all
 * four counters at zero. Nothing in this class calls run first, so the caller has to post or call
 * it once to start the countdown.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import info.evdedor.jimaoinfo.R;

public class TimeTextView extends TextView implements Runnable {
	/**
	 * Remaining countdown parts. Once ComputeTime borrows, hours stay in 0..23 and minutes and
	 * seconds in 0..59, but values given to setTimes are used as given.
	 */
	private long mday, mhour, mmin, msecond;
	/**
	 * run sets this on every tick and clears it when it finds zero.
	 */
	private boolean run = false;
	private long[] times;
	Paint mPaint;

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		arr.recycle();
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		arr.recycle();
	}

	// Counts down one second, borrowing from minutes, hours and days.
	private void ComputeTime() {
		// Example: 1 day 0:00:00 takes second -1 to 59, minute -1 to 59 and hour -1 to 23, then
		// day 0, giving 0 days 23:59:59.
		msecond--;
		if (msecond < 0) {
			mmin--;
			msecond = 59;
			if (mmin < 0) {
				mmin = 59;
				mhour--;
				if (mhour < 0) {
					mhour = 23;
					mday--;
				}
			}
		}
	}

	public long[] getTimes() {
		return times;
	}

	public boolean isRun() {
		return run;
	}

	@Override
	public void run() {
		// The countdown stops once it has shown zero.
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
			run = false;
			return;
		}
		run = true;
		ComputeTime();
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		
		builder.append("\u8ddd\u7ed3\u675f ");
		int xin1=builder.length();
		// Each number is padded to two digits and framed by spaces, so 7 becomes " 07 " and 12
		// becomes " 12 ". The start and end offsets cover exactly that chunk.
		builder.append(mday < 10 ? " 0" + mday + " " : " " + mday + " ");
		int xin2=builder.length();
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the gray background and white text from spreading onto
		// the unit label appended next.
		builder.setSpan(new BackgroundColorSpan(Color.rgb(204, 204, 204)), xin1, xin2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), xin1, xin2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" \u5929 ");
		int jd=builder.length();
		builder.append(mhour < 10 ? " 0" + mhour + " " : " " + mhour + " ");
		builder.setSpan(new BackgroundColorSpan(Color.rgb(204, 204, 204)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" \u5c0f\u65f6 ");
		jd=builder.length();
		builder.append(mmin < 10 ? " 0" + mmin + " " : " " + mmin + " ");
		builder.setSpan(new BackgroundColorSpan(Color.rgb(204, 204, 204)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" \u5206\u949f ");
		jd=builder.length();
		builder.append(msecond < 10 ? " 0" + msecond + " " : " " + msecond + " ");
		builder.setSpan(new BackgroundColorSpan(Color.rgb(204, 204, 204)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), jd, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" \u79d2 ");
		
		setText(builder);
	
		// This repost makes run a one-second loop on the view's message queue, and only the zero
		// check above ends it.
		postDelayed(this, 1000);
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	/**
	 * Needs at least four elements: days, hours, minutes, seconds. The countdown never writes back
	 * to the array, so getTimes returns the starting values.
	 */
	public void setTimes(long[] times) {
		this.times = times;
		this.mday = times[0];
		this.mhour = times[1];
		this.mmin = times[2];
		this.msecond = times[3];
	}
}
