/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then repaints
 * it onto a new ARGB_8888 bitmap, either as a rounded rectangle or as a plain rectangle. transform
 * passes the cropped bitmap to roundBitmap, which fills a shape through a clamped BitmapShader so
 * the source pixels appear at their own coordinates. updateDiskCacheKey puts the radius and corner
 * type into the key, so instances with different settings get separate cache entries.
 */
package app.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * TYPE_ROUND selects drawRoundRect and TYPE_RECT selects drawRect; with any other cornerType
     * nothing is drawn onto the result bitmap.
     */
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_RECT = 2;

    /**
     * The no-arg constructor keeps this 4f as is, while the two-argument constructor stores a
     * density-scaled pixel value.
     */
    public float radius = 4f;
    public int cornerType = TYPE_ROUND;

    public RoundedCornersTransformation() {

    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // The target is taken from Glide's pool at the source size, and a fresh bitmap is created
        // only when the pool returns null.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        if (cornerType == TYPE_ROUND) {
            RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else if (cornerType == TYPE_RECT) {
            // The top edge is fixed at 100 pixels, so rows above y=100 are not painted; for a
            // bitmap 100 or fewer pixels tall the rectangle is empty.
            RectF rectF = new RectF(0, 100, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRect(rectF, paint);
        }
        return result;

    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The input first passes through TransformationUtils.centerCrop with the target size, and the
        // rounding applies to its output.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius float and the type are appended to the class name; for example, radius 12.0
        // and type 1 give the suffix "12.01".
        messageDigest.update((getClass().getName() + radius + cornerType).getBytes(CHARSET));
    }

    /**
     * The radius is multiplied by the system display density; for example, 4 at density 2.0
     * becomes 8.0 pixels.
     */
    public RoundedCornersTransformation(int radius, int cornerType) {
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
        this.cornerType = cornerType;
    }
}
