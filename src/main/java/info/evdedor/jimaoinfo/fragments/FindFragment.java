/*
 * Holds the shop index page as a child fragment. It passes the latitude and longitude last stored
 * in AppConfig as that child's arguments, and inflates the layout whose fmContent container hosts
 * the child.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.R;

/**
 * 首页“发现”标签：装着商家首页 SearchShopsIndexFragment，以最近一次定位的坐标为它的参数。
 */
public class FindFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When state is restored, the child fragment manager brings back the existing child, so
        // adding another one here would stack a second copy.
        if (savedInstanceState != null) return;

        Bundle args = new Bundle();
        // The coordinates are read once, at first creation; later location updates do not reach
        // the child through these arguments.
        args.putDouble("latitude", AppConfig.latitude);
        args.putDouble("longitude", AppConfig.longitude);
        SearchShopsIndexFragment shopsFragment = new SearchShopsIndexFragment();
        shopsFragment.setArguments(args);
        getChildFragmentManager().beginTransaction().add(R.id.fmContent, shopsFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }
}
