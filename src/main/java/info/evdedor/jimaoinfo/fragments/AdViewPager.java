/*
 * Shows one advertisement image as a pager page and reacts to taps on it. newInstance packs the
 * image URL, link URL, title and id into the fragment's arguments bundle, and onCreate reads them
 * back into fields. onCreateView inflates the layout, binds ivImage, installs the click handler
 * and starts the image load. A tap first records an ad_click analytics event carrying the id,
 * title and image URL. It then offers the link to EvdedorUrlUtils.handleUrl, and if that returns
 * false, opens it as a web page only when it is a non-null URL.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class AdViewPager extends Fragment {

    private final static String TAG = AdViewPager.class.getSimpleName();

    @InjectView(R.id.iv_image)
    ImageView ivImage;

    long adId;
    String title;
    String linkUrl;
    String imageUrl;

    /**
     * Values travel in the arguments Bundle so they come back through onCreate when the system
     * recreates the fragment.
     */
    public static AdViewPager newInstance(String imageUrl, String linkUrl, long id, String title) {
        AdViewPager fragment = new AdViewPager();

        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("linkUrl", linkUrl);
        args.putString("title", title);
        args.putLong("id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle set by newInstance; a fragment created any other way has no arguments
        // here.
        Bundle bundle = getArguments();
        this.imageUrl = bundle.getString("imageUrl");
        this.linkUrl = bundle.getString("linkUrl");
        this.title = bundle.getString("title");
        this.adId = bundle.getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_pager, container, false);
        ButterKnife.inject(this, view);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map kv = new HashMap();
                kv.put("id", adId);
                kv.put("title", title);
                kv.put("imageUrl", imageUrl);
                MobclickAgent.onEventValue(getActivity(), "ad_click", kv, 1);

                if (EvdedorUrlUtils.handleUrl(getActivity(), linkUrl)) {
                    return;
                }

                // Reached only when handleUrl returned false; a null link or one that fails the
                // URL check then does nothing.
                if (linkUrl == null || !RegexUtils.isUrl(linkUrl)) {
                    return;
                }

                UIHelper.openWebPage(getActivity(), linkUrl);
            }
        });

        // A blank image URL skips loading; otherwise the raw value is turned into a full address
        // by ImageUtils.toImageUrl before ImageLoader fetches it.
        if (!StringUtils.isBlank(imageUrl))
        {
            DisplayImageOptions options = UIHelper.createImageOptions(new SimpleBitmapDisplayer());
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(imageUrl), ivImage, options);
        }

        return view;
    }
}
