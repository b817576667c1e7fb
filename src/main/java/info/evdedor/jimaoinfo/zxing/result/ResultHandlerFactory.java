/*
 * Chooses how a raw scan result is handled on the result page. The raw result is parsed into a
 * typed result; a URI gets one Open button, and any other type is treated as text with Copy and
 * Search buttons. Both handlers are built only through createResultHandler.
 */
package info.evdedor.jimaoinfo.zxing.result;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * 按扫码结果的类型选处理器：网址可“打开”，其余按文本处理，可“复制”、“搜索”
 */
public final class ResultHandlerFactory {

    /**
     * Only the static factory method is used; no instances are made.
     */
    private ResultHandlerFactory() {
    }

    public static ResultHandler createResultHandler(Activity activity, Result rawResult) {
        // The parser sorts the scanned text into a type such as URI, text or product.
        ParsedResult result = ResultParser.parseResult(rawResult);
        // Only URI results get link handling; every other type falls through to text.
        if (result.getType() == ParsedResultType.URI) {
            return new URIResultHandler(activity, result);
        }
        return new TextResultHandler(activity, result);
    }

    static final class URIResultHandler extends ResultHandler {

        URIResultHandler(Activity activity, ParsedResult result) {
            super(activity, result);
        }

        @Override
        public int getButtonCount() {
            return 1;
        }

        @Override
        public int getButtonText(int index) {
            // The index is ignored because there is one button.
            return R.string.result_button_open;
        }

        @Override
        public void handleButtonPress(int index) {
            // The cast holds because the factory builds this handler only for URI results.
            UIHelper.openWebPage(activity, ((URIParsedResult) result).getURI());
        }
    }

    static final class TextResultHandler extends ResultHandler {

        TextResultHandler(Activity activity, ParsedResult result) {
            super(activity, result);
        }

        @Override
        public int getButtonCount() {
            return 2;
        }

        @Override
        public int getButtonText(int index) {
            // Index 0 is Copy; any other index is Search.
            return index == 0 ? R.string.result_button_copy : R.string.result_button_search;
        }

        @Override
        public void handleButtonPress(int index) {
            // Both actions use the display form of the parsed result.
            String text = result.getDisplayResult();
            if (index == 0) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label, only the text.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                UIHelper.showToast(activity, activity.getString(R.string.result_copied));
            } else {
                // Web search passes the text as the query; startActivity throws if no app can
                // handle it.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, text);
                activity.startActivity(intent);
            }
        }
    }
}
