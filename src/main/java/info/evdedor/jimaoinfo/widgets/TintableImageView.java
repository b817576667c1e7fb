/*
 * An ImageButton whose color filter follows a ColorStateList, taken from the view's first styled
 * attribute or from setColorFilter. Each drawable-state change reapplies the color for the current
 * state.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import info.evdedor.jimaoinfo.R;

public class TintableImageView extends ImageButton {
	private ColorStateList tint;

	public TintableImageView(Context context) {
		super(context);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.TintableImageView, defStyle, 0);
		// Index 0 is the first attribute of the styleable. When it is absent, tint stays null and
		// no filter is set.
		tint = styledAttributes.getColorStateList(0);
		styledAttributes.recycle();
	}

	private void updateTintColor() {
		setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// tint is null when no list was given, including in the one-argument constructor. A list
		// that is not stateful is not reapplied here.
		if (tint != null && tint.isStateful()) {
			updateTintColor();
		}
	}

	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		// A null list throws here, because getColorForState is called on it.
		super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}
}
