/*
 * Lets the user pan a map so that its center marks a business's position, then submits that center
 * as the corrected location. onCreate binds the views, sets up the map and a reverse-geocoding
 * client, reads the business type, id, start coordinates and address from the launching intent,
 * and then centers the map. Whenever a camera move finishes, the new center is reverse-geocoded
 * and the returned address replaces the label. The button sends the center on a worker thread, and
 * a main-thread Handler reports the result. MapView lifecycle calls are forwarded so the map
 * tracks the activity.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.AMapUtil;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.results.NoDataResult;

public class CorrectLocationActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    @InjectView(R.id.tvAddress) TextView tvAddress;
    @InjectView(R.id.mapView) MapView mapView;

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Holds the start point used for the initial marker; submitting reads the camera target
     * instead of this field.
     */
    private LatLonPoint currentPoint = new LatLonPoint(31.211379, 121.620845);
    String businessType;
    long businessId;

    private void searchAddress(LatLonPoint point) {
        // The query uses a 200 radius and AMap coordinates; the answer arrives asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void initMapLocation() {
        // A missing extra falls back to the same fixed coordinates used in the else branch below.
        final double latitude = getIntent().getDoubleExtra("latitude", 31.211379);
        final double longitude = getIntent().getDoubleExtra("longitude", 121.620845);

        // Only a valid pair replaces currentPoint and gets a marker; otherwise the user is warned
        // and the camera still moves to the fixed point at zoom 18, without a marker.
        if (RegexUtils.isValidLocation(latitude, longitude)) {
            this.currentPoint = new LatLonPoint(latitude, longitude);
            AMapUtil.addMarkerWithIcon(this, aMap, R.drawable.map_mark_left, AMapUtil.toLatLng(currentPoint));
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(AMapUtil.toLatLng(currentPoint), 18);
            aMap.animateCamera(update);
        } else {
            ToastUtils.showToast(this, R.string.not_accurate_location);
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(AMapUtil.toLatLng(new LatLonPoint(31.211379, 121.620845)), 18);
            aMap.animateCamera(update);
        }
    }

    /**
     * A blank or missing address leaves the label unchanged until a reverse-geocode result
     * overwrites it.
     */
    private void loadAddress() {
        final String address = getIntent().getStringExtra("address");
        if (!StringUtils.isBlank(address)) {
            tvAddress.setText(address);
        }
    }

    /**
     * Dismissing this dialog also closes the activity.
     */
    final void showSuccessDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.system_title)).setMessage(getString(R.string.correction_success_message)).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    // Submits the current map center as the corrected location
    @OnClick(R.id.btnCorrectLocation)
    public void correctLocation() {
        // The target is captured on the UI thread before the worker starts, so the thread reads a
        // fixed LatLng rather than touching the map.
        final LatLng point = aMap.getCameraPosition().target;
        // The no-argument Handler binds to the Looper of the thread that creates it, here the main
        // thread, so handleMessage can safely update the UI.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A what of -1 marks an exception in the worker; any other value means obj holds
                // the server's NoDataResult.
                if(msg.what != -1)
                {
                    NoDataResult result = (NoDataResult)msg.obj;
                    if(!result.isSuccess())
                        ToastUtils.showToast(app, result.getMessage());
                    else
                        showSuccessDialog();
                }
                else
                {
                    ToastUtils.showToast(CorrectLocationActivity.this, R.string.error_network);
                }
            }
        };

        new Thread(){
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage();
                try {
                    // what is set to 0 before the call so that a thrown exception can overwrite it
                    // with -1, leaving obj unset.
                    msg.what = 0;
                    msg.obj = app.correctLocation(businessType, businessId, point.latitude, point.longitude);
                }
                catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Reads the camera target again rather than the position argument, then converts it to the
        // geocoder's point type.
        searchAddress(AMapUtil.toLatLonPoint(aMap.getCameraPosition().target));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_location);
        ButterKnife.inject(this);

        setPageTitle(R.string.correct_location_title);
        // The MapView must receive the saved state before getMap is used on the next line.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        businessType = getIntent().getStringExtra("businessType");
        // A missing id defaults to 0, and a missing type to null; both are sent as-is on submit.
        businessId = getIntent().getLongExtra("businessId", 0);

        // This must run after aMap is assigned, because initMapLocation adds a marker and moves
        // the camera.
        initMapLocation();
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 0 with a non-null formatted address updates the label; 27 and 32 map to the network
        // and key error messages.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                String addressName = result.getRegeocodeAddress().getFormatAddress() ;
                tvAddress.setText(addressName);
            } else {
                ToastUtils.showToast(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.showToast(this,R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showToast(this,R.string.error_key);
        } else {
            // Any other code is appended to the generic error text; for example, code 21 shows the
            // error_other string followed by "21".
            ToastUtils.showToast(this,getString(R.string.error_other) + rCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
