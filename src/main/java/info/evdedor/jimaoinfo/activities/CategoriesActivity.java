/*
 * Shows the product categories in a grid, fetching them off the main thread each time the activity
 * starts. onStart registers the item listener and calls loadCategories, which shows a blocking
 * progress dialog, runs the fetch on a new thread and passes the ListResult back through a
 * Handler. The handler runs on the main thread, dismisses the dialog, and either binds a fresh
 * CategoriesAdapter or shows a failure toast.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CategoriesAdapter;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.results.ListResult;

import java.util.List;

public class CategoriesActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Message codes: the worker sets what to invalidId when the fetch throws and to defaultId
     * otherwise; the handler tests only for invalidId.
     */
    private final int invalidId = -1;
    private final int defaultId = 0;

    GridView gridView;

    BaseAdapter adapter;
    List<CategoryModel> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_categories);

        // Looked up by id here so gridView is already set when onStart attaches the item listener.
        gridView = (GridView) this.findViewById(R.id.gridView);

        ButterKnife.inject(this);
        setPageTitleText(this.getString(R.string.title_categories));

    }


    @Override
    protected void onStart() {
        super.onStart();

        gridView.setOnItemClickListener(this);

        // Runs on every start, so returning to this screen fetches the list again and replaces the
        // adapter.
        loadCategories();
    }

    private void loadCategories() {
        final ProgressDialog dialog;

        dialog = ProgressDialog.show(this, null, "数据加载中", true);

        // Created on the main thread during onStart, so handleMessage runs there and may touch the
        // grid and show toasts.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed before any check so the dialog closes on every outcome, failures
                // included.
                dialog.dismiss();
                if (msg.what != invalidId) {
                    ListResult<CategoryModel> result = (ListResult<CategoryModel>) msg.obj;

                    if (result.isSuccess()) {
                        try {
                            List<CategoryModel> categoryModels = result.getDatas();
                            // An empty list leaves the current adapter in place and shows no
                            // toast; a null list throws inside the try and ends in the failure
                            // toast.
                            if (!categoryModels.isEmpty()) {
                                categories = categoryModels;
                                adapter = new CategoriesAdapter(CategoriesActivity.this, categories);
                                adapter.notifyDataSetChanged();
                                gridView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            Toast.makeText(CategoriesActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CategoriesActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CategoriesActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        };

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    ListResult<CategoryModel> categories = app.getCategoryList();

                    msg.what = defaultId;
                    msg.obj = categories;
                } catch (Exception e) {
                    // msg.obj stays null on this path; the handler checks what before it casts
                    // obj.
                    msg.what = invalidId;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
