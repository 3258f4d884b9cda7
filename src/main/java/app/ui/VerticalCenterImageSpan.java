/*
 * An ImageSpan that draws its drawable centered vertically within the line's ascent-to-descent box
 * around the baseline, rather than on the baseline or the line bottom.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * The draw override below ignores verticalAlignment; it only reaches ImageSpan's own handling.
     */
    public VerticalCenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = this.getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of baseline+ascent and baseline+descent (ascent is negative) minus half the
        // drawable height. For example, with y=50, ascent -20, descent 5 and a drawable bottom of
        // 20: (55+30)/2 is 42, minus 10 gives 32. The drawable then spans 32 to 52, centered on
        // 42, and the integer divisions truncate.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore undo the translate, so text drawn after the span is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
