/*
 * A bridge handler that reads a JSON object with latitude, longitude and address and opens a map
 * at that point.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

import org.json.JSONObject;

public class OpenMapHandler implements WVJBHandler {
    private Context context;

    public OpenMapHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        if (data == null || StringUtils.isBlank(data.toString()))
            return;

        try {
            JSONObject map = new JSONObject(data.toString());

            // Missing or null keys keep these defaults: 0 for each coordinate and an empty
            // address.
            double latitude = 0, longitude = 0;
            String address = "";
            if (!map.isNull("latitude"))
                latitude = map.getDouble("latitude");
            if (!map.isNull("longitude"))
                longitude = map.getDouble("longitude");
            if (!map.isNull("address"))
                address = map.getString("address");

            // A zero in either coordinate skips the map, so {"latitude":0,"longitude":120} does
            // nothing.
            if (latitude != 0 && longitude != 0) {
                UIHelper.openMap(context, latitude, longitude, StringUtils.decodeUnicode(address));
            }
        } catch (Exception ex) {
            // Malformed JSON or a non-numeric coordinate lands here and is only printed; the page
            // gets no reply.
            ex.printStackTrace();
        }
    }
}
