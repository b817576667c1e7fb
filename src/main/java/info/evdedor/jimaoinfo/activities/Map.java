/*
 * Shows one location on an AMap 2D map and an optional address line, all taken from the launching
 * intent's extras (latitude, longitude, address). onCreate binds the views, hands the saved state
 * to the MapView and obtains its AMap, then places the marker, moves the camera and fills the
 * address text. The other lifecycle callbacks forward to the MapView so it follows the activity's
 * state.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.AMapUtil;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;

public class Map extends BaseActivity {

    @InjectView(R.id.map_view)
    MapView mapView;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        ButterKnife.inject(this);
        // Forwarded before getMap is called, so the map view is set up with any saved state before
        // the AMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        moveToLocation();
        showAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void moveToLocation() {
        // A missing extra reads as 0.0, so a caller that omits both coordinates passes (0.0, 0.0)
        // to RegexUtils.isValidLocation.
        double latitude = getIntent().getDoubleExtra("latitude", 0.0);
        double longitude = getIntent().getDoubleExtra("longitude", 0.0);
        if (RegexUtils.isValidLocation(latitude, longitude)) {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            AMapUtil.addMarker(this, aMap, AMapUtil.toLatLng(latLonPoint));
            // Animates to the same point that received the marker, at zoom level 18.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.toLatLng(latLonPoint), 18f));
        } else {
            ToastUtils.showToast(this, R.string.unlocatablaLocation);
        }
    }

    private void showAddress() {
        String address = getIntent().getStringExtra("address");
        if (!StringUtils.isBlank(address)) {
            tvAddress.setText(address);
        } else {
            // A null or blank address hides the text view rather than leaving an empty line on
            // screen.
            tvAddress.setVisibility(View.GONE);
        }
    }
}
