package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.UIHelper;

/**
 * Row click: resolves the category by its stored position when tapped and opens its detail screen.
 */
class CategoriesAdapter$1 implements View.OnClickListener {
    final CategoriesAdapter adapter;
    final int position;

    CategoriesAdapter$1(CategoriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UIHelper.openCategoryDetail(adapter.context, adapter.getCategory(position));
    }
}
