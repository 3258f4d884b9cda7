/*
 * Loads the next page of the main feed when the nested scroll view reaches its bottom, as long as
 * no load is running and the activity reports more data.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.dalterix.whatbuytoday.module.MainActivity;

public class ScrollLoadMoreListener implements NestedScrollView.OnScrollChangeListener {

    public final MainActivity mainActivity;

    public ScrollLoadMoreListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 检查是否滚动到底部
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())
                && !MainActivity.isLoading(mainActivity) && MainActivity.hasMore(mainActivity)) {
            // The bottom is reached when scrollY equals content height minus viewport height; for
            // example, 2400 - 800 = 1600.
            MainActivity.loadData(mainActivity,false,false);
            mainActivity.contentNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
