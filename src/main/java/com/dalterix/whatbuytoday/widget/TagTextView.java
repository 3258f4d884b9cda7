/*
 * Shows a text preceded by tags, each drawn as a small image. The tag strings are joined in front
 * of the text, then each tag's characters are covered by an ImageSpan. Its bitmap comes from
 * inflating the tag layout, setting its label, and measuring and drawing it off screen.
 * getTagOffset gives the position where each tag starts in the joined string.
 */
package com.dalterix.whatbuytoday.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalterix.whatbuytoday.R;

import java.util.List;

public class TagTextView extends AppCompatTextView {
    public Context context;
    public StringBuffer mStringBuffer;
    public View rootView;
    public TextView textView;

    public TagTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setTaggedText(String string, List<String> tags) {
        // Tags are prepended with no separator, so tags ["A","BC"] and text "x" give "ABCx"; the
        // span offsets below rely on this exact layout.
        mStringBuffer = new StringBuffer();
        for (String tag : tags) {
            mStringBuffer.append(tag);
        }
        mStringBuffer.append(string);
        SpannableString textSpan = new SpannableString(mStringBuffer);
        // Replace each tag's text with an image rendered from the tag layout.
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            View rootView = LayoutInflater.from(context).inflate(R.layout.tag,
                    null);
            textView = (TextView) rootView.findViewById(R.id.tv_tag);
            textView.setText(tag);
            Bitmap bmp = viewToBitmap(rootView);
            Drawable iconDrawable = new BitmapDrawable(bmp);
            // The bounds use the label's size, known only after viewToBitmap has measured and laid
            // out the inflated view, not the size of the whole bitmap.
            iconDrawable.setBounds(0, 0, textView.getWidth(), textView.getHeight());
            ImageSpan imageSpan = new ImageSpan(iconDrawable,ImageSpan.ALIGN_BOTTOM);
            // For tags ["A","BC"], tag 1 starts at offset 1 and its span covers characters 1 to 3,
            // replacing "BC" with its image.
            int startX = getTagOffset(tags, i);
            textSpan.setSpan(imageSpan, startX, startX + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText((textSpan));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the detached view take its natural size; layout then applies that
        // size so the drawing cache has something to draw.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        return bmp;
    }

    private int getTagOffset(List<String> tags, int start) {
        int offset = 0;
        for (int i = 0; i < start; i++)
            offset += tags.get(i).length();
        return offset;
    }
}
