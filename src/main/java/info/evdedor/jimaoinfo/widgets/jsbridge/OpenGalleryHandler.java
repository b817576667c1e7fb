/*
 * A bridge handler that opens the image gallery for a comma-separated list of image URLs sent by
 * the page.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

import java.util.ArrayList;
import java.util.Collections;

public class OpenGalleryHandler implements WVJBHandler {
    private Context context;

    public OpenGalleryHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        if (data == null || StringUtils.isBlank(data.toString()))
            return;

        // Entries are not trimmed: "a.jpg, b.jpg" gives "a.jpg" and " b.jpg". String.split drops
        // trailing empty pieces, so "a.jpg," gives one entry.
        String[] urls = data.toString().split(",");
		ArrayList<String> list = new ArrayList<String>();
		Collections.addAll(list, urls);
        UIHelper.openImageGallery(context, list);
    }
}
