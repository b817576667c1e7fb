/*
 * Gives list screens a thin-divider layout by overriding setContentView; everything else comes
 * from BaseListActivity.
 */
package info.evdedor.jimaoinfo.activities;

import info.evdedor.jimaoinfo.R;

public class BaseThinDividerListActivity extends BaseListActivity {

    // 忽略传入的布局，始终使用细分割线的列表布局
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_thin_divider_list);
    }

}
