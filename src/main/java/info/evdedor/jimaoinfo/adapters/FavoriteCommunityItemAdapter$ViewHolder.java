/*
 * Holds a favourite-community row's name, close-icon and check-mark views so recycled rows can be
 * refilled without new lookups.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.R;

class FavoriteCommunityItemAdapter$ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_close)
        ImageView ivClose;
        @InjectView(R.id.iv_checked)
        ImageView ivChecked;

        /**
         * Fills each annotated field from view; the adapter keeps one holder per inflated row in
         * its keyed tag.
         */
        public FavoriteCommunityItemAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
