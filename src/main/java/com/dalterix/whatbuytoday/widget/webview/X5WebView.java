/*
 * Extends the SDK's WebView, keeps the creating Context and nudges the scroll position when a
 * touch begins. Every constructor ends in the three-argument one.
 */
package com.dalterix.whatbuytoday.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public Context context;

    public X5WebView(Context context) {
        this(context, null);
        setContext(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setContext(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a touch starts at or above the top, the page is moved to offset 1 before normal
        // handling, so scrollY reads 1 rather than 0 from then on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getScrollY() <= 0) {
            this.scrollTo(0, 1);
        }
        return super.onTouchEvent(event);
    }
}
