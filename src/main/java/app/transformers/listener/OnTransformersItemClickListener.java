package app.transformers.listener;

/**
 * 条目点击监听器
 */
public interface OnTransformersItemClickListener {

    /**
     * 选中某一项
     *
     * @param position 选择的位置
     */
    void onItemClick(int position);
}
