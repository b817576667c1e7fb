/*
 * Holds a comment row's name, date, rating, body text, picture strip and shop-reply views so the
 * adapter can fill a recycled row without searching its hierarchy again.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class CustomerCommentListItemAdapter$ViewHolder {
        @InjectView(R.id.nickname)
        TextView nickname;
        @InjectView(R.id.date)
        TextView commentDate;
        @InjectView(R.id.level)
        RatingBar level;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.ll_pics)
        LinearLayout llPics;
        @InjectView(R.id.tv_shop_reply_content)
        TextView tvShopReplyContent;

        /**
         * ButterKnife.inject fills each annotated field from view; the adapter makes one holder
         * per newly inflated row and keeps it in that row's keyed tag.
         */
        public CustomerCommentListItemAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
