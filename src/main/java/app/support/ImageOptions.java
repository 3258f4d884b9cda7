package app.support;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each factory returns a new instance, so callers can adjust it without affecting other callers.
 */
public class ImageOptions {

    public static RequestOptions createOptions() {
        return new RequestOptions();
    }

    public static RequestOptions smallOptions() {
        RequestOptions go = createOptions();
        go.placeholder(R.drawable.ic_placeholder_small);
        go.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        return go;
    }

    public static RequestOptions smallFitOptions() {
        RequestOptions go = createOptions();
        go.placeholder(R.drawable.ic_placeholder_small);
        go.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true);
        return go;
    }

    public static RequestOptions bigOptions() {
        RequestOptions go = createOptions();
        go.placeholder(R.drawable.ic_placeholder_big);
        go.error(R.drawable.ic_placeholder_big)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        return go;
    }

    public static RequestOptions mediumJpegOptions() {
        RequestOptions go = createOptions();
        go.placeholder(R.drawable.ic_placeholder_medium);
        go.error(R.drawable.ic_placeholder_medium)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .encodeQuality(90);
        return go;
    }

    /**
     * Differs from smallFitOptions only in its second resource, ic_logo_goods.
     */
    public static RequestOptions goodsOptions() {
        RequestOptions go = createOptions();
        go.placeholder(R.drawable.ic_placeholder_small);
        go.error(R.drawable.ic_logo_goods)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true);
        return go;
    }

    /**
     * Same as smallOptions except for the false flag. Unlike the others, it builds RequestOptions directly
     * rather than through createOptions.
     */
    public static RequestOptions plainSmallOptions() {
        RequestOptions go = new RequestOptions();
        go.placeholder(R.drawable.ic_placeholder_small);
        go.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        return go;
    }
}
