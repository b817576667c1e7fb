/*
 * Holds a message row's type icon, title, second image, summary and update-time views so a
 * recycled row can be refilled without new view lookups.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class DynamicMessageListItemAdapter$ViewHolder {
        @InjectView(R.id.iv_type_icon)
        ImageView ivTypeIcon;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.iv_ba)
        ImageView ivBa;
        @InjectView(R.id.tv_summary)
        TextView tvSummary;
        @InjectView(R.id.tv_update_time)
        TextView tvUpdateTime;

        /**
         * Fills each annotated field from view; one holder is made per newly inflated row and kept
         * in its keyed tag.
         */
        public DynamicMessageListItemAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
