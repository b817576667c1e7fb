/*
 * Adds a category filter and a sort-order filter on top of the paged list. Each filter is a
 * FilterPop anchored under its toggle and is built on the first tap. Picking an entry sets
 * categoryId or orderbyIndex and then reloads page 1 with direction 2. Category lists are fetched
 * from app on background threads and are applied by Handlers on the UI thread. Intent extras set
 * the starting category and keyword.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.FilterPop;
import info.evdedor.sdk.models.ShopCategory;
import info.evdedor.sdk.results.ListResult;

import java.util.Arrays;

public class BaseFilterableListActivity extends BaseListActivity {
	@InjectView(R.id.ctvCategory)
	CheckedTextView ctvCategory;

	@InjectView(R.id.ctvOrderby)
	CheckedTextView ctvOrderby;

	protected int orderbyIndex;
	/**
	 * 0 means no category filter: it is the intent default and the Id of the placeholder entries.
	 */
	protected long categoryId;
	protected String categoryName;
	/**
	 * The group row tapped last; a tap on the placeholder child falls back to this group's Id and
	 * Name.
	 */
	protected ShopCategory selectedCategory;

	protected FilterPop categoryPop;
	protected FilterPop orderbyPop;

	/**
	 * Replaces the popup's child list with the subcategories of parentId, headed by a placeholder
	 * with Id 0 that stands for the whole parent group; a failed or thrown fetch leaves the
	 * current children as they were.
	 */
	private void loadSubCategories(long parentId) {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what >= 0) {
					ListResult<ShopCategory> rsp = (ListResult<ShopCategory>) msg.obj;
					if (rsp.isSuccess()) {
						categoryPop.clearChildItems();

						ShopCategory t = new ShopCategory();
						t.Id = 0;
						t.Name = "不限";
						categoryPop.addChildItem(t, 0);
						categoryPop.addChildItems(rsp.getDatas());
						categoryPop.setChildSelection(0);

						categoryPop.clearChildChoices();
					}

				}
			}
		};

		final long pId = parentId;
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					ListResult<ShopCategory> rsp = app.getChildShopCategories(pId);
					msg.what = 1;
					msg.obj = rsp;
				} catch (Exception e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Fills the group list with an Id-0 entry first, which the group click handler treats as
	 * clearing the filter, followed by the root categories.
	 */
	private void loadCategories() {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what >= 0) {

					ListResult<ShopCategory> rsp = (ListResult<ShopCategory>) msg.obj;
					if (rsp.isSuccess()) {
						ShopCategory t = new ShopCategory();
						t.Id = 0;
						t.Name = "全部分类";

						categoryPop.addGroupItem(t, 0);
						categoryPop.addGroupItems(rsp.getDatas());
						return;
					}
				}
				// The fetch threw or failed: drop the empty popup so the next tap builds it and loads again.
				categoryPop = null;
			}
		};

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					ListResult<ShopCategory> rsp = app.getRootShopCategories();
					msg.what = 1;
					msg.obj = rsp;
				} catch (Exception e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	protected void createOrderbyPop() {
		orderbyPop = new FilterPop(this, false);
		orderbyPop.hideGroupItems();
		orderbyPop.setOnDismiss(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ctvOrderby.setChecked(false);
			}
		});
		orderbyPop.setOnChildItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String str = (String) view.getTag();
				ctvOrderby.setText(str);
				orderbyIndex = position;
				loadPage(1, pageSize, 2);
				orderbyPop.smoothScrollToChildPosition(position);
				orderbyPop.dismiss();
			}
		});
		orderbyPop.addChildItems(Arrays.asList(getResources().getStringArray(R.array.orderby_shops)));
	}

	@OnClick(R.id.ctvOrderby)
	public void showOrderbyFilterPop() {
		// The checked state marks the popup as open; the dismiss listener unchecks it, so every
		// way of closing the popup resets the toggle.
		ctvOrderby.setChecked(!ctvOrderby.isChecked());
		if (orderbyPop != null) {
			orderbyPop.show(ctvOrderby);
		} else {
			createOrderbyPop();
			orderbyPop.show(ctvOrderby);
		}
	}

	/**
	 * The popup can be shown before the root fetch returns; it is filled in place when the fetch
	 * completes.
	 */
	protected void createCategoryPop() {
		categoryPop = new FilterPop(this, false);
		categoryPop.setOnDismiss(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ctvCategory.setChecked(false);
			}
		});
		categoryPop.setOnGroupItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				categoryPop.smoothScrollToGroupPosition(position);

				ShopCategory t = (ShopCategory) view.getTag();
				selectedCategory = t;

				// The Id-0 group clears the filter at once and closes the popup; any other group
				// only loads its children and keeps the popup open for a child pick.
				if (t.Id == 0) {
					categoryId = t.Id;
					loadPage(1, pageSize, 2);
					ctvCategory.setText(t.Name);
					categoryPop.clearChildItems();
					categoryPop.dismiss();
				} else {
					loadSubCategories(t.Id);
				}
			}
		});
		categoryPop.setOnChildItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShopCategory t = (ShopCategory) view.getTag();
				// A real subcategory filters by itself, while the Id-0 placeholder filters by the
				// selected group; for example, tapping group 5 and then the placeholder gives
				// categoryId 5.
				if (t.Id > 0) {
					categoryId = t.Id;
					categoryName = t.Name;
				} else {
					categoryId = selectedCategory.Id;
					categoryName = selectedCategory.Name;
				}
				ctvCategory.setText(categoryName);
				loadPage(1, pageSize, 2);
				categoryPop.smoothScrollToChildPosition(position);
				categoryPop.dismiss();
			}
		});
		loadCategories();
	}

	@OnClick(R.id.ctvCategory)
	public void showCategoryFilterPop() {
		ctvCategory.setChecked(!ctvCategory.isChecked());
		if (categoryPop != null) {
			categoryPop.show(ctvCategory);
		} else {
			createCategoryPop();
			categoryPop.show(ctvCategory);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are bound inside super.onCreate, so ctvCategory can be used here; a blank name
		// keeps the layout's default label.
		categoryName = getIntent().getStringExtra("categoryName");
		if (!StringUtils.isBlank(categoryName)) {
			ctvCategory.setText(categoryName);
		}
		categoryId = getIntent().getLongExtra("categoryId", 0L);
		keyword = getIntent().getStringExtra("keyword");
	}

	/**
	 * Ignores layoutResID and always inflates the filterable layout, so
	 * BaseListActivity.onCreate's list_activity request lands here and this layout must hold the
	 * list views as well as both toggles.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.filterable_list_activity);
	}
}
