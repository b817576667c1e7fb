/*
 * Defines the result-page buttons for a parsed scan result: how many there are, the text of each,
 * and what a press does. Each method takes the button position, which runs from 0 up to
 * getButtonCount() - 1.
 */
package info.evdedor.jimaoinfo.zxing.result;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

/**
 * 扫码结果的处理：结果页底部的按钮个数、文字及点击时的动作
 */
public abstract class ResultHandler {
    protected final Activity activity;
    protected final ParsedResult result;

    protected ResultHandler(Activity activity, ParsedResult result) {
        this.activity = activity;
        this.result = result;
    }

    /**
     * The page asks getButtonText and handleButtonPress for each position in this range.
     */
    public abstract int getButtonCount();

    /**
     * @return 按钮文字的字符串资源 id
     */
    public abstract int getButtonText(int index);

    public abstract void handleButtonPress(int index);
}
