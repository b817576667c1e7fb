/*
 * Loads network images into ImageViews through the shared ImageLoader. The same default bitmap is
 * shown while loading, for an empty URL and on failure. That bitmap comes from the call or, when
 * the call passes null, from the one given to the constructor.
 */
package info.evdedor.jimaoinfo.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 网络图片加载：加载完成前和失败时显示默认图片
 */
public class BitmapManager {

    private Bitmap defaultBmp;

    public BitmapManager(Bitmap defaultBmp) {
        this.defaultBmp = defaultBmp;
    }

    /**
     * 按宽高加载图片，rounded 为 true 时以 radius 为半径画圆角
     */
    public void loadBitmap(String url, ImageView imageView, Bitmap defaultBmp, int width, int height,
                           boolean rounded, int radius) {
        // A per-call default takes precedence; the constructor's bitmap is used only when the
        // argument is null.
        BitmapDrawable placeholder = new BitmapDrawable(imageView.getResources(),
                defaultBmp != null ? defaultBmp : this.defaultBmp);
        // One placeholder serves all three states. Results are cached in memory and on disk, and
        // rounded picks a corner-radius displayer over a plain one.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(rounded ? new RoundedBitmapDisplayer(radius) : new SimpleBitmapDisplayer())
                .build();
        // ImageSize gives the target size used for decoding, so the loader can decode a smaller
        // bitmap than the full image. No loading or progress listeners are attached.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options,
                new ImageSize(width, height), null, null);
    }
}
