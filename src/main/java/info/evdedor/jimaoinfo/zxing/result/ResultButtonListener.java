/*
 * Forwards a click on one result-page button to the ResultHandler, passing the fixed position
 * given at construction.
 */
package info.evdedor.jimaoinfo.zxing.result;

import android.view.View;

/**
 * 结果页第 index 个按钮的点击，交给 ResultHandler 处理
 */
public class ResultButtonListener implements View.OnClickListener {
    private final ResultHandler resultHandler;
    /**
     * Button position, from 0 up to getButtonCount() - 1.
     */
    private final int index;

    public ResultButtonListener(ResultHandler resultHandler, int index) {
        this.resultHandler = resultHandler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        resultHandler.handleButtonPress(index);
    }
}
