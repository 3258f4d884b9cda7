package app.transformers.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动状态监听器
 */
public interface ScrollStateListener {

    /**
     * 改变状态时的回调
     *
     * @param recyclerView 当前RecyclerView
     * @param state 新的状态
     */
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state);

    /**
     * 滚动后的回调
     *
     * @param recyclerView 当前RecyclerView
     * @param dx 水平滚动量
     * @param dy 垂直滚动量
     */
    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);
}
