/*
 * Builds Glide RequestOptions presets that differ in placeholder and error drawable, disk caching,
 * memory caching and, for one preset, encoding. Each call returns a new instance.
 */
package app.support;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    /**
     * Shared starting point for the presets; it adds no settings of its own.
     */
    public static RequestOptions createOptions() {
        return new RequestOptions();
    }

    /**
     * Nothing is written to Glide's disk cache and the memory cache is skipped, so the image is
     * neither kept on disk nor taken from memory.
     */
    public static RequestOptions smallOptions() {
        RequestOptions options = createOptions();
        options.placeholder(R.drawable.ic_placeholder_small);
        options.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        return options;
    }

    /**
     * DATA keeps the original downloaded data on disk, while the memory cache is still skipped.
     */
    public static RequestOptions smallFitOptions() {
        RequestOptions options = createOptions();
        options.placeholder(R.drawable.ic_placeholder_small);
        options.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true);
        return options;
    }

    /**
     * Larger placeholder; no disk cache, but the memory cache is used.
     */
    public static RequestOptions bigOptions() {
        RequestOptions options = createOptions();
        options.placeholder(R.drawable.ic_placeholder_big);
        options.error(R.drawable.ic_placeholder_big)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        return options;
    }

    /**
     * Like bigOptions but with the medium placeholder, and any bitmap Glide encodes is written as
     * JPEG at quality 90.
     */
    public static RequestOptions mediumJpegOptions() {
        RequestOptions options = createOptions();
        options.placeholder(R.drawable.ic_placeholder_medium);
        options.error(R.drawable.ic_placeholder_medium)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .encodeQuality(90);
        return options;
    }

    /**
     * Shows the small placeholder while loading but the goods logo on failure, with the original
     * data cached on disk.
     */
    public static RequestOptions goodsOptions() {
        RequestOptions options = createOptions();
        options.placeholder(R.drawable.ic_placeholder_small);
        options.error(R.drawable.ic_logo_goods)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true);
        return options;
    }

    /**
     * Same as smallOptions except for the false flag. Unlike the others, it builds RequestOptions directly
     * rather than through createOptions.
     */
    public static RequestOptions plainSmallOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_placeholder_small);
        options.error(R.drawable.ic_placeholder_small)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        return options;
    }
}
