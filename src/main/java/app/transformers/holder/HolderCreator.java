package app.transformers.holder;

import android.view.View;

import com.dalterix.whatbuytoday.widget.transformerslayout.holder.Holder;

/**
 * Holder创建者
 */
public interface HolderCreator<T> {

    /**
     * 获取布局资源ID
     *
     * @return 布局ID
     */
    int getLayoutId();

    /**
     * 创建Holder对象
     *
     * @param itemView 布局视图
     */
    Holder<T> createHolder(View itemView);
}
