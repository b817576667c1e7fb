/*
 * Caches the views of one notice row so the adapter looks them up once per inflated row; the
 * constructor has ButterKnife fill the annotated fields, resolving the matching injector for this
 * class by name.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class MyNoticeItemAdapter$ViewHolder {

    @InjectView(R.id.ll_notice)
    LinearLayout llNotice;
    @InjectView(R.id.iv_isread)
    ImageView ivIsRead;
    @InjectView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @InjectView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;

    public MyNoticeItemAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
