/*
 * Shows the numbers a user holds in one period, with the period number, the product name and a red
 * total. onCreate reads periodId and userId from the intent, and onStart caches the AppContext.
 * onResume then calls loadRecords, so the context is set before it is used. loadRecords fetches
 * the records on a worker thread and hands the ListResult to a main-thread Handler. That Handler
 * dismisses the progress dialog and either toasts an error or stores the list and calls
 * showRecords to fill the labels and the list.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.UserRecordAdapter;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.UserRecordModel;
import info.evdedor.sdk.results.ListResult;

import java.util.List;

public class UserRecordActivity extends BaseActivity {

    static final String TAG = UserRecordActivity.class.getSimpleName();
    AppContext appContext;
    /**
     * Replaced on each successful load and read only by showRecords on the main thread.
     */
    List<UserRecordModel> records;

    /**
     * Both ids come from intent extras and are 0 when the extra is absent.
     */
    long periodId;
    long userId;

    @InjectView(R.id.tv_number_ur)
    TextView tvNumber;               // 期号

    @InjectView(R.id.tv_product_name_ur)
    TextView tvProductName;

    @InjectView(R.id.tv_number_record_count_ur)
    TextView tvCount;                 // 号码记录数
    @InjectView(R.id.lv_ur)
    ListView lvUserRecord;           // 用户夺宝号码列表
    private BaseAdapter adapter;

    private void loadRecords()
    {
        final ProgressDialog dialog = ProgressDialog.show(UserRecordActivity.this, null, "数据加载中...", false);
        // Created without a Looper argument inside loadRecords, which runs from onResume on the
        // main thread, so handleMessage can touch the views; what -1 means the fetch threw, and
        // what 0 means obj holds the result.
        final Handler handler = new Handler(){

            public void handleMessage(Message msg) {
                dialog.dismiss();
                if (msg.what == -1)
                {
                    // 服务器端错误
                    ToastUtils.showToast(UserRecordActivity.this, "数据加载失败");
                    return;
                }

                // Any message that is not -1 is taken to carry a ListResult in obj.
                ListResult rs = (ListResult)msg.obj;
                if (!rs.isSuccess())
                {
                    ToastUtils.showToast(UserRecordActivity.this, rs.getMessage());
                    return;
                }
                if (rs.isSuccess()){
                    records = rs.getDatas();
                    Log.i(TAG, String.valueOf(rs.isSuccess()));
                    showRecords();
                }
            }
        };
        final Thread thread = new Thread(){
            public void run() {
                Message msg = handler.obtainMessage();
                try
                {
                    msg.what = 0;
                    // appContext was set in onStart, which runs before onResume starts this
                    // thread.
                    msg.obj = appContext.getUserRecords(periodId, userId);
                }catch (Exception ex)
                {
                    Log.e(TAG, "getUserRecords failed", ex);
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        };
        thread.start();
    }

    final void showRecords()
    {
        int count = 0;
        // The total is the sum of Quantity over all records; quantities 2 and 3 give 5.
        for (UserRecordModel r: records) {
            count += r.Quantity;
        }
        // With an empty list, the number and product name keep their previous text, while the
        // count still shows 0.
        if (!records.isEmpty()) {
            tvNumber.setText(getString(R.string.product_unique_number, records.get(0).Number));
            tvProductName.setText(records.get(0).ProductName);
        }
        tvCount.setText(getString(R.string.number_record_count, count));
        // 设置数量文字颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(tvCount.getText().toString());
        ForegroundColorSpan red = new ForegroundColorSpan(0xffff0000);
        // The span starts at character 6 and covers as many characters as the count has digits;
        // for count 15 it colours characters 6 and 7. This relies on number_record_count putting
        // the count at offset 6.
        builder.setSpan(red, 6, String.valueOf(count).length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(builder);

        // setup listView and adapter
        adapter = new UserRecordAdapter(this, records);
        lvUserRecord.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);
        ButterKnife.inject(this);
        this.periodId = this.getIntent().getLongExtra("periodId", 0);
        this.userId = this.getIntent().getLongExtra("userId", 0);
        setPageTitleText(getString(R.string.title_user_record));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records are fetched again each time the screen returns to the foreground.
        loadRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The application object is looked up once and kept for later starts.
        if (appContext == null)
            appContext = (AppContext)getApplication();
    }
}
