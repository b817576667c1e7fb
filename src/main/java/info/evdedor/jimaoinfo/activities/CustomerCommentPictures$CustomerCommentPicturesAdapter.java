/*
 * Supplies the pages of the CustomerCommentPictures pager, one zoomable PhotoView per entry of the
 * activity's imageUrls list. Each image is loaded by ImageLoader from AppConfig.BASE_URL plus the
 * entry. The page count is read from the list on every call. Each created view is both added to
 * the container and returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package info.evdedor.jimaoinfo.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppConfig;

import uk.co.senab.photoview.PhotoView;

public class CustomerCommentPictures$CustomerCommentPicturesAdapter extends PagerAdapter {
    final CustomerCommentPictures activity;

    public CustomerCommentPictures$CustomerCommentPicturesAdapter(CustomerCommentPictures pictures) {
        super();
        activity = pictures;
    }

    public int getCount() {
        return activity.imageUrls.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        return createPage(viewgroup, i);
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public View createPage(ViewGroup viewgroup, int i) {
        PhotoView photoview = new PhotoView(viewgroup.getContext());
        ImageLoader.getInstance().displayImage(AppConfig.BASE_URL + (String) activity.imageUrls.get(i), photoview);
        // -1 and -1 are MATCH_PARENT for width and height, so each picture fills the pager.
        viewgroup.addView(photoview, -1, -1);
        return photoview;
    }
}
