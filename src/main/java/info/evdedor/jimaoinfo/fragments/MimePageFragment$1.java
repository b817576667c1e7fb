package info.evdedor.jimaoinfo.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Tab provider that inflates one tab view per position. Positions 0–2 get a title and a cleared
 * icon background; other positions keep the layout's defaults.
 */
class MimePageFragment$1
        implements SmartTabLayout.TabProvider {
    final MimePageFragment fragment;
    final LayoutInflater inflater;

    MimePageFragment$1(MimePageFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false because SmartTabLayout adds the returned view to the container
        // itself.
        RelativeLayout tabView = (RelativeLayout) this.inflater.inflate(2130903165, container, false);
        // Expects a RelativeLayout whose first child is a LinearLayout holding a TextView and then
        // an ImageView. Any other structure makes these casts throw.
        LinearLayout host = (LinearLayout) tabView.getChildAt(0);
        TextView tabTitle = (TextView) host.getChildAt(0);
        ImageView tabIcon = (ImageView) host.getChildAt(1);
        switch (position) {
            case 0:
                tabTitle.setText(this.fragment.getActivity().getString(2131166073));
                tabIcon.setBackground(null);
                break;
            case 1:
                tabTitle.setText(this.fragment.getActivity().getString(2131165611));
                tabIcon.setBackground(null);
                break;
            case 2:
                tabTitle.setText(this.fragment.getActivity().getString(2131165928));
                tabIcon.setBackground(null);
                break;
            default:
                break;
        }
        return tabView;
    }
}
