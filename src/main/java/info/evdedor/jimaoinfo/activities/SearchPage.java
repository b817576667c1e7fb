/*
 * Runs a search screen where the user types a keyword, picks from stored keywords or cancels, and
 * the chosen keyword is returned to the calling activity. Each storage call on app runs on a new
 * worker thread, which posts a Message to the static handler so results are applied on the UI
 * thread. onResume loads the stored keys to fill the list, a search stores the key and then
 * finishes with it, and clearing triggers a reload. A failed call sets the message code to -1,
 * which the handler ignores.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.SearchkeyAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.YouQiuListView;
import info.evdedor.sdk.results.ListResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchPage extends BaseActivity {
    /**
     * Static and replaced in each onCreate; worker threads read it only when they run, so their
     * results go to the most recently created page's handler.
     */
    static SearchPageHandler handler;

    @InjectView(R.id.etActionSearchKey)
    EditText etActionSearchKey;

    @InjectView(R.id.lvKeywords)
    YouQiuListView lvKeywords;

    SearchkeyAdapter adapter;
    /**
     * The same instance is handed to the adapter in onCreate and is cleared and refilled in place,
     * never replaced, so notifyDataSetChanged shows the new contents.
     */
    List<String> keywords;

    public SearchPage() {
        keywords = new ArrayList<String>();

    }

    @OnEditorAction(R.id.etActionSearchKey)
    public boolean onEditorAction(final int actionId, final KeyEvent event) {
        boolean handled = false;
        // Other editor actions return false so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etActionSearchKey.getText().toString();
            UIHelper.hideKeyboard(SearchPage.this, etActionSearchKey);
            startSearch(keyword);
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.tvSearchClearBtn)
    public void clearSearchKeywords() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // The code is set before the call so success sends MSG_RETURN_TO_LOAD, while
                    // an exception overwrites it with -1.
                    msg.what = MSG_RETURN_TO_LOAD;
                    app.clearSearchKeys();
                } catch (Exception ex) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.tvSearchActionCancel)
    public void cancelSearchAction() {
        Intent intent = new Intent();
        // Cancelling still reports RESULT_OK, with an empty string under the same "keyword" extra
        // a real search uses.
        intent.putExtra("keyword", "");
        this.setResult(Activity.RESULT_OK, intent);
        UIHelper.hideKeyboard(this, etActionSearchKey);
        SearchPage.this.finish();
    }

    @Override
    public void onBackPressed() {
        UIHelper.hideKeyboard(this, etActionSearchKey);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_page);
        ButterKnife.inject(this);
        // Must exist before onResume starts loadKeywords, whose thread calls
        // handler.obtainMessage.
        handler = new SearchPageHandler(this);
        adapter = new SearchkeyAdapter(this, app, keywords, etActionSearchKey);
        lvKeywords.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored keys each time the page returns to the foreground.
        loadKeywords();
    }

    private void startSearch(final String keyword) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = MSG_RETURN_KEYWORD;
                    // The returned object is later cast to String and sent back as the chosen
                    // keyword.
                    msg.obj = app.addSearchKey(keyword);
                } catch (Exception ex) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    final void loadKeywords() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = MSG_RETURN_LIST;
                    msg.obj = app.getSearchKeys();
                } catch (Exception ex) {
                    msg.what = -1;
                    ex.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Message codes for the handler; -1 is the failure code shared by all three workers.
     */
    private final static int MSG_RETURN_LIST = 0;
    private final static int MSG_RETURN_KEYWORD = 1;
    private final static int MSG_RETURN_TO_LOAD = 2;

    // Delivers the worker threads' results on the UI thread.
    private static class SearchPageHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a finished page alive; once it is
         * collected, messages are dropped.
         */
        WeakReference<SearchPage> pageRef;

        SearchPageHandler(SearchPage page) {
            this.pageRef = new WeakReference<SearchPage>(page);
        }

        private void handleListResult(Message msg, SearchPage page) {
            // Only MSG_RETURN_LIST messages reach here, and they always carry the result of
            // getSearchKeys.
            ListResult<String> lr = (ListResult<String>) msg.obj;
            page.keywords.clear();
            // On failure the list stays empty but the adapter is still notified, so old entries
            // disappear.
            if (lr.isSuccess()) {
                page.keywords.addAll(lr.getDatas());
            }
            page.adapter.notifyDataSetChanged();

        }

        private void handleKeywordResult(Message msg, SearchPage page) {
            Intent intent = new Intent();
            intent.putExtra("keyword", (String) msg.obj);
            page.setResult(Activity.RESULT_OK, intent);
            // setResult comes before finish so the caller receives the keyword extra.
            page.finish();
        }

        private void handleReturnToLoad(Message msg, SearchPage page) {
            // The reload is another worker-thread round trip that ends in MSG_RETURN_LIST.
            page.loadKeywords();
        }

        @Override
        public void handleMessage(Message msg) {
            SearchPage page = pageRef.get();
            // Failure messages and unknown codes fall through with no effect on the page.
            if (page != null && msg.what != -1) {
                switch (msg.what) {
                    case MSG_RETURN_LIST:
                        handleListResult(msg, page);
                        break;
                    case MSG_RETURN_KEYWORD:
                        handleKeywordResult(msg, page);
                        break;
                    case MSG_RETURN_TO_LOAD:
                        handleReturnToLoad(msg, page);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
