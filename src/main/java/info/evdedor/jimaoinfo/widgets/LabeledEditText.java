/*
 * Builds a horizontal row in code, a TextView label followed by an EditText, from three framework
 * attributes read off the layout tag. getText exposes the field's contents.
 */
package info.evdedor.jimaoinfo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左边标签、右边输入框的一行。布局里用 android:text 作标签，android:hint、android:inputType 给输入框。
 */
public class LabeledEditText extends LinearLayout {
    // 须按属性 id 升序
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private EditText editText;

    public LabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        TextView label = new TextView(context);
        // The indices follow the ATTRS order: 0 is text, 1 is hint and 2 is inputType, which falls
        // back to plain text when unset.
        label.setText(a.getText(0));
        editText = new EditText(context);
        editText.setHint(a.getText(1));
        editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        a.recycle();

        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 gives the field all the width left after the label.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    public Editable getText() {
        return editText.getText();
    }
}
