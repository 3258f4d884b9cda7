/*
 * Base for TransformersAdapter cells: a subclass looks up its views once in initView, then fills
 * them for each position in bindData, where data may be null.
 */
package com.dalterix.whatbuytoday.widget.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(@NonNull View itemView) {
        super(itemView);
        // This call runs inside the superclass constructor, so subclass fields with initializers
        // are assigned afterwards and overwrite anything initView stored in them.
        initView(itemView);
    }

    /**
     * 初始化视图
     */
    public abstract void initView(View itemView);

    /**
     * 绑定数据
     *
     * @param data     当前位置的数据，有可能为空
     * @param position 位置信息
     */
    public abstract void bindData(Context context, List<T> items, @Nullable T data, int position);
}
