/*
 * A thin host: onCreate sets the layout and title, then adds a new ShopMessageGroupPager to
 * fmContent, and the fragment does the rest.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.ShopMessageGroupPager;

/**
 * 已关注商家的消息组列表，内容由 ShopMessageGroupPager 提供，点一组打开该商家的消息列表
 */
public class ShopMessageGroupList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_message_group_list);
        ButterKnife.inject(this);

        setPageTitleText("商家消息");

        // commit is asynchronous, so the fragment attaches after onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fmContent, new ShopMessageGroupPager()).commit();
    }
}
