/*
 * Builds the same paged pull-to-refresh list as BaseListPager from the thin-divider layout; the
 * parent's onCreateView is not called, so the footer setup is repeated, and this layout must also
 * hold a PullToRefreshListView with id lv.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class BaseThinDividerListPager extends BaseListPager {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pager_base_list_thin_divider, container, false);

        ButterKnife.inject(this, contentView);

        footerView = inflater.inflate(R.layout.list_footer, lv, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        lv.addFooterView(footerView);

        return contentView;
    }
}
