/*
 * Shows one user record's time, quantity and lucky codes in a grid, and fetches more codes page by
 * page when the more link is tapped. The record arrives as a serializable intent extra. moreRecord
 * calls app.getMoreUserRecords on a background thread and posts the result to a Handler. The
 * Handler appends the new codes to the record's array, rebuilds the grid adapter and decides
 * whether the more link stays visible. The loading flag keeps one fetch in flight, and page
 * advances only after a non-empty successful page.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.UserRecordGirdViewAdapter;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.widgets.MergerGridView;
import info.evdedor.sdk.models.MoreUserRecordModel;
import info.evdedor.sdk.models.UserRecordModel;
import info.evdedor.sdk.results.PageResult;

import java.util.List;

public class MoreUserRecordActivity extends BaseActivity {

    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.gv)
    MergerGridView gv;
    @InjectView(R.id.tv_more)
    TextView tvMore;
    BaseAdapter adapter;
    UserRecordModel record;
    /**
     * Next page number passed to getMoreUserRecords; starts at 2 and rises by one after each
     * non-empty successful fetch.
     */
    int page = 2;
    /**
     * Codes per page; it is both the request size and the test for whether more codes may exist.
     */
    int pageSize = 80;
    /**
     * Set while a fetch is running so repeated taps return early; the handler clears it on every
     * reply, including failures.
     */
    boolean loading = false;
    static final String TAG = MoreUserRecordActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_user_record);
        ButterKnife.inject(this);
        record = (UserRecordModel) (getIntent().getSerializableExtra("userRecordModel"));
        setPageTitleText(getString(R.string.moreUserRecords));
        bindRecord(record);
        Log.i(TAG, "onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        //如果app为空的话
        if (app==null){
            app = new AppContext();
        }
    }

    private void bindRecord(UserRecordModel recordModel) {
        tvTime.setText(recordModel.CreateTimeStr);
        tvNumber.setText(String.valueOf(recordModel.Quantity));
        adapter = new UserRecordGirdViewAdapter(MoreUserRecordActivity.this,
                recordModel.LuckyCodes);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Shows the more link only when the record already holds at least pageSize (80) codes;
        // with fewer the link is left as the layout set it.
        if (recordModel.LuckyCodes.length >= pageSize)
            tvMore.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_more)
    public void moreRecord() {
        Log.i(TAG, "moreRecord");
        if (loading) return;
        loading = true;
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading = false;
                // -1 marks an exception in the fetch; then no toast is shown, the link keeps its
                // state and page does not change.
                if (msg.what != -1) {
                    PageResult res = (PageResult) msg.obj;
                    Log.i(TAG, String.valueOf(res.isSuccess()));
                    if (!res.isSuccess()) {
                        ToastUtils.showToast(MoreUserRecordActivity.this, res.getMessage());
                        tvMore.setVisibility(View.GONE);
                    } else if (res.getDatas().isEmpty()) {
                        tvMore.setVisibility(View.GONE);
                    } else if (res.isSuccess() && res.getDatas() != null) {
                        List<MoreUserRecordModel> partOfCodeArray = res.getDatas();
                        record.LuckyCodes = appendCodes(record.LuckyCodes, partOfCodeArray);
                        Log.i(TAG, String.valueOf(record.LuckyCodes.length));
                        adapter = new UserRecordGirdViewAdapter(MoreUserRecordActivity.this,
                                record.LuckyCodes);
                        gv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // For example, 80 existing plus 80 new codes gives 160, a multiple of 80,
                        // so the link stays; 80 plus 15 gives 95 and the link hides.
                        if (record.LuckyCodes.length % pageSize == 0)
                            tvMore.setVisibility(View.VISIBLE);
                        else tvMore.setVisibility(View.GONE);
                        page += 1;
                    }
                }
            }
        };
        // The network call runs on a plain thread. The Handler was created on the UI thread, so it
        // delivers the result there, where the views can be changed.
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    PageResult<MoreUserRecordModel> res = app.getMoreUserRecords(record.RecordId,
                            page, pageSize);
                    msg.obj = res;
                } catch (Exception e) {
                    msg.what = -1;
                    Log.i(TAG, e.toString());
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Returns a new array with the old codes followed by each model's Code in list order, leaving
     * both inputs unchanged; for example, 80 codes plus 20 models give 100 entries.
     */
    final String[] appendCodes(final String[] codes, final List<MoreUserRecordModel> partOfCodeArray) {
        String[] ret = new String[codes.length + partOfCodeArray.size()];
        System.arraycopy(codes, 0, ret, 0, codes.length);
        int count = 0;
        for (MoreUserRecordModel partOfCode : partOfCodeArray) {
            ret[codes.length + count] = partOfCode.Code;
            count++;
        }
        return ret;
    }
}
