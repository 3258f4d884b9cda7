package app.support;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.R;

import d.a.a.d.b.q;
import d.a.a.h.g_2;

/**
 * Each factory returns a new instance, so callers can adjust it without affecting other callers.
 */
public class ImageOptions {

    public static g_2 createOptions() {
        return new g_2();
    }

    public static g_2 smallOptions() {
        g_2 go = createOptions();
        go.h(R.drawable.ic_placeholder_small);
        go.c(R.drawable.ic_placeholder_small)
                .a(q.b)
                .b(true);
        return go;
    }

    public static g_2 smallFitOptions() {
        g_2 go = createOptions();
        go.h(R.drawable.ic_placeholder_small);
        go.c(R.drawable.ic_placeholder_small)
                .a(q.c)
                .b(true);
        return go;
    }

    public static g_2 bigOptions() {
        g_2 go = createOptions();
        go.h(R.drawable.ic_placeholder_big);
        go.c(R.drawable.ic_placeholder_big)
                .a(q.b)
                .b(false);
        return go;
    }

    public static g_2 mediumJpegOptions() {
        g_2 go = createOptions();
        go.h(R.drawable.ic_placeholder_medium);
        go.c(R.drawable.ic_placeholder_medium)
                .a(q.b)
                .b(false)
                .a(Bitmap.CompressFormat.JPEG)
                .a(90);
        return go;
    }

    /**
     * Differs from smallFitOptions only in its second resource, ic_logo_goods.
     */
    public static g_2 goodsOptions() {
        g_2 go = createOptions();
        go.h(R.drawable.ic_placeholder_small);
        go.c(R.drawable.ic_logo_goods)
                .a(q.c)
                .b(true);
        return go;
    }

    /**
     * Same as smallOptions except for the false flag. Unlike the others, it builds g_2 directly
     * rather than through createOptions.
     */
    public static g_2 plainSmallOptions() {
        g_2 go = new g_2();
        go.h(R.drawable.ic_placeholder_small);
        go.c(R.drawable.ic_placeholder_small)
                .a(q.b)
                .b(false);
        return go;
    }
}
