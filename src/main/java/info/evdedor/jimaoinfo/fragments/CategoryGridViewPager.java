/*
 * Shows a grid of shop categories for the type passed to newInstance. loadCategories calls
 * appContext on a worker thread and hands the result to a UI-thread Handler, which refills
 * categories and appends an extra "all" entry with Id 0. A tap opens the shop list for the tapped
 * category. Loading runs from onCreateView with isRefreshing false and again from onResume with
 * true.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CategoryGridItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopCategory;
import info.evdedor.sdk.results.ListResult;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridViewPager extends Fragment implements AdapterView.OnItemClickListener {
    AppContext appContext;
    @InjectView(R.id.gv_categories)
    GridView gvCategories;
    BaseAdapter adapter;
    /**
     * The adapter gets this list, and it is changed in place, so notifyDataSetChanged shows new
     * entries without a new adapter.
     */
    List<ShopCategory> categories = new ArrayList<>();

    private int type;

    /**
     * The type goes into the arguments Bundle and is read back in onCreate, so a recreated
     * fragment keeps it.
     */
    public static CategoryGridViewPager newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CategoryGridViewPager fragment = new CategoryGridViewPager();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCategories(final int type, final boolean isRefreshing) {
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                // A failed call, an unsuccessful result or an empty list leaves the grid as it
                // was.
                if (msg.what != -1) {
                    ListResult<ShopCategory> result = (ListResult<ShopCategory>) msg.obj;
                    if (result.isSuccess()) {
                        if (result.getDatas() != null && !result.getDatas().isEmpty()) {
                            // Cleared first so repeated loads do not stack; 7 returned categories
                            // give 8 cells with the "all" entry last.
                            categories.clear();
                            categories.addAll(result.getDatas());
                            // Extra entry that shows all categories
                            ShopCategory viewAll = new ShopCategory("全部");
                            viewAll.Id = 0;
                            viewAll.Icon = "/uploads/ShopCategoryIcon/all.png";
                            categories.add(viewAll);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // Any exception from the call turns into what -1, which the handler ignores.
                    msg.obj = appContext.getShopCategoriesByType(type, 1, 7, isRefreshing);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_category_gridview, container, false);

        ButterKnife.inject(this, rootView);

        adapter = new CategoryGridItemAdapter(getActivity(), categories);
        gvCategories.setAdapter(adapter);
        gvCategories.setOnItemClickListener(this);

        // onResume follows onCreateView, so the first display loads twice; each load clears before
        // filling.
        loadCategories(type, false);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category comes from the tapped view's tag, not from categories by position; for the
        // "all" cell Id is 0.
        ShopCategory category = (ShopCategory) view.getTag();
        UIHelper.openShopList(getActivity(), category.Id, category.Name);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCategories(type, true);
    }
}
