/*
 * Lists the products of one category in a paged grid, with pull-to-refresh for the first page and
 * load-more for the following ones. The category comes from the starting intent, and pageIndex is
 * the shared cursor that refresh, load-more and activity results set before calling loadProducts.
 * loadProducts fetches one page on a background thread and hands the PageResult to a main-thread
 * Handler, which either replaces the list and adapter for page 1 or appends to the current list.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.HomePageGridViewAdapter;
import info.evdedor.jimaoinfo.widgets.GridViewSwipeRefreshView;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity extends BaseActivity {
    static final String logTag = CategoryDetailActivity.class.getSimpleName();

    AppContext appContext;

    CategoryModel category;

    @InjectView(R.id.swipe_refresh_layout)
    GridViewSwipeRefreshView swipeRefreshLayout;

    @InjectView(R.id.gridView)
    GridView gridView;

    BaseAdapter adapter;

    /**
     * One-based page number of the next request; pageSize2 is how many products each request asks
     * for.
     */
    int pageIndex = 1;
    int pageSize2 = 10;
    List<PurchaseProductModel> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        ButterKnife.inject(this);

        appContext = (AppContext) this.getApplication();

        Intent intent = this.getIntent();
        // The caller must put a CategoryModel under "categoryModel"; if it is absent, category is
        // null and the next line throws.
        this.category = (CategoryModel) intent.getSerializableExtra("categoryModel");

        Log.i(logTag, category.Name);

        setPageTitleText(category.Name);

        this.setupRefresh();
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh3, R.color.swipe_refresh1, R.color.swipe_refresh2);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setIsLoadingFalse();
                pageIndex = 1;
                loadProducts();
                // loadProducts returns at once, so the refresh spinner is hidden immediately and
                // the progress dialog shows the load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setOnLoadListener(new GridViewSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                Log.i(logTag, "OnLoad");
                // Moves to the next page before the fetch, e.g. after page 1 this call asks for
                // page 2 with 10 items, which the handler appends.
                pageIndex += 1;
                Log.i(logTag, String.valueOf(pageIndex));
                loadProducts();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a start with no products loads; later starts keep what is already shown.
        if (products.isEmpty()) {
            loadProducts();
        }
    }

    final void loadProducts() {
        final ProgressDialog dialog;

        dialog = ProgressDialog.show(this, null, "加载中", true);

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                dialog.dismiss();
                // Called before the result is checked, so it also runs after failures and empty
                // pages.
                swipeRefreshLayout.setIsLoadingFalse();
                if (message.what != -1) {
                    PageResult<PurchaseProductModel> result = (PageResult<PurchaseProductModel>) message.obj;
                    // A failed or empty page changes nothing on screen, and pageIndex keeps the
                    // value it was given.
                    if (result.isSuccess() && !result.getDatas().isEmpty()) {
                        Log.i(logTag, String.valueOf(result.getPager().PageIndex));
                        try {
                            if (pageIndex != 1) {
                                products.addAll(result.getDatas());
                                swipeRefreshLayout.setIsLoadingFalse();
                            } else {
                                // Page 1 replaces the whole list and binds a new adapter built
                                // from it.
                                products = result.getDatas();

                                adapter = new HomePageGridViewAdapter(CategoryDetailActivity.this, products);

                                gridView.setAdapter(adapter);
                            }

                            // For appended pages this makes the existing adapter redraw with the
                            // longer list.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e(logTag, "Failed to show products", e);
                        }
                    }
                }
            }
        };

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    // pageIndex is read when this thread runs, not when loadProducts was called.
                    PageResult<PurchaseProductModel> productsResult = appContext.getProductPageList(category.Id, pageIndex, pageSize2, false);

                    msg.what = 0;
                    msg.obj = productsResult;
                } catch (Exception e) {
                    msg.what = -1;
                }

                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the list as it is; on RESULT_OK the list is reloaded from
        // page 1, the same way a pull-to-refresh does it.
        if (resultCode == RESULT_OK) {
            Log.i(logTag, "onResult");

            swipeRefreshLayout.setIsLoadingFalse();
            pageIndex = 1;
            loadProducts();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
