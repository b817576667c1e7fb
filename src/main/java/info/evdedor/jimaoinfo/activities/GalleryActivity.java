/*
 * Shows a swipeable gallery of images whose addresses arrive as a string list extra, with a title
 * of the form current/total. onCreate reads the list and, only when it is non-empty, registers
 * itself as page listener and sets the adapter. The adapter builds one zoomable PhotoView per
 * page, and the image loader fills it asynchronously. onPageSelected keeps the title in step with
 * the pager.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class GalleryActivity extends Activity implements OnPageChangeListener {
    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Shared by the adapter's count and page building and by the title. It stays null or empty
     * when the extra is absent, and then no adapter is set.
     */
    ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gallery);
        ButterKnife.inject(this);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // Null or empty input shows a toast and leaves the pager without an adapter, so no page is
        // shown.
        if (imageUrls == null || imageUrls.size() == 0) {
            ToastUtils.showToast(this, "没有图片");
        } else {
            // The title starts at the first page because the pager opens on position 0.
            tvTitle.setText("1/" + imageUrls.size());
            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(new AdActivityPicturesAdapter(this));
        }
    }

    public class AdActivityPicturesAdapter extends PagerAdapter {
        final GalleryActivity activity;

        public AdActivityPicturesAdapter(GalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned page view doubles as the key object, which is why isViewFromObject
            // compares identity and destroyItem casts it back to a View to remove it.
            return createPageView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return activity.imageUrls.size();
        }

        public View createPageView(ViewGroup container, int position) {
            DisplayImageOptions options = UIHelper.createImageOptions(new SimpleBitmapDisplayer());

            PhotoView photoView = new PhotoView(container.getContext());
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(activity.imageUrls.get(position)), photoView, options);
            container.addView(photoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the third of five pages reads 3/5.
        tvTitle.setText((position + 1) + "/" + imageUrls.size());
    }
}
