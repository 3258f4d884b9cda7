/*
 * A clickable text span whose text and background colors switch between a normal pair and a
 * selected pair according to the selected flag. Clicks reach onSpanClick only while the widget is
 * attached to a window. updateDrawState reads the flag and colors at draw time, so changes through
 * the setters show only after the text is redrawn.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

/**
 *
 * ColorClickableSpan
 * 改变点击时Span颜色
 *
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    @ColorInt
    public int normalColor;

    @ColorInt
    public int selectedColor;

    @ColorInt
    public int normalBgColor;

    @ColorInt
    public int selectedBgColor;

    /**
     * Underlining is off by default, unlike ClickableSpan's default drawing, which underlines the
     * link.
     */
    public boolean underline = false;

    public boolean selected;

    public ColorClickableSpan(@ColorInt int normalColor, @ColorInt int selectedColor, @ColorInt int normalBgColor, @ColorInt int selectedBgColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.normalBgColor = normalBgColor;
        this.selectedBgColor = selectedBgColor;
    }

    public int getNormalBgColor() {
        return normalBgColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getSelectedBgColor() {
        return selectedBgColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The method is final, so subclasses handle clicks in onSpanClick; clicks that arrive on a
     * detached view are dropped.
     */
    @Override
    public final void onClick(View widget) {
        if (ViewCompat.isAttachedToWindow(widget)) {
            onSpanClick(widget);
        }
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is set directly, so the TextView's link color is ignored.
        ds.setColor(selected ? selectedColor : normalColor);
        // A bgColor of 0 means TextPaint draws no span background, so passing a transparent color
        // shows none.
        ds.bgColor = selected ? selectedBgColor : normalBgColor;
        ds.setUnderlineText(underline);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
