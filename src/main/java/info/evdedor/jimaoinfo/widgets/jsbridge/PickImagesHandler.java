/*
 * Opens a multi-image picker for a page request and keeps the page's callback so that the host
 * activity can answer later. request reads correlationType, correlationId and maxCount from the
 * data, then starts the picker with the requestCode given at construction. The host reads the
 * correlation getters when the picker returns and, once its upload is done, calls sendBackData
 * with a JSON array.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.app.Activity;
import android.content.Intent;

import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面传入 {correlationType, correlationId, maxCount}，打开多图选择；
 * 宿主 Activity 在 onActivityResult(requestCode) 中上传所选图片，再用 sendBackData 把结果回给页面
 */
public class PickImagesHandler implements WVJBHandler {
    private Activity activity;
    private int requestCode;
    private String correlationType;
    private long correlationId;
    /**
     * Only the callback of the latest request is kept, so sendBackData always answers the most
     * recent one.
     */
    private WVJBResponseCallback jsCallback;

    public PickImagesHandler(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public String getCorrelationType() {
        return correlationType;
    }

    public long getCorrelationId() {
        return correlationId;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        this.jsCallback = jsCallback;
        // 9 is used when data is null, not JSON, or has no maxCount.
        int maxCount = 9;
        try {
            if (data != null) {
                JSONObject args = new JSONObject(data.toString());
                // Missing keys give "" and 0; when data is null the values of an earlier request
                // are left in place.
                correlationType = args.optString("correlationType");
                correlationId = args.optLong("correlationId");
                maxCount = args.optInt("maxCount", maxCount);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 最多选择的图片数量
        intent.putExtra("max_select_count", maxCount);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 多选模式
        intent.putExtra("select_count_mode", 1);
        // The selection comes back through the activity's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void sendBackData(JSONArray data) {
        if (jsCallback != null) {
            jsCallback.callback(data.toString());
        }
    }
}
