/*
 * Only onMeasure differs from ImageView; how the picture is scaled and drawn inside the measured
 * box is left to ImageView.
 */
package com.dalterix.whatbuytoday.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fills the width it is given and takes the height that keeps the picture's
 * aspect ratio. Without a picture of known size it measures as a plain ImageView.
 */
public class AutoScaleWidthImageView extends ImageView {

    public AutoScaleWidthImageView(Context context) {
        super(context);
    }

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable, or one with no intrinsic size (such as a plain color, which reports
        // -1), the view falls back to normal measuring. This also keeps the division below from
        // dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the parent sets no width limit, the picture's own width is used. For AT_MOST or
        // EXACTLY the full given size is taken.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = drawable.getIntrinsicWidth();
        }
        // 例如宽960px的视图显示600x800的图片，高为1280px
        int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        // heightMeasureSpec is not consulted on this path. For example, a 400x300 picture in a
        // 1080px width measures 810px high, whatever height the parent offers.
        setMeasuredDimension(width, height);
    }
}
