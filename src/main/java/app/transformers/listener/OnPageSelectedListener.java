package app.transformers.listener;

/**
 * 页码选中监听器
 */
public interface OnPageSelectedListener {

    /**
     * 选中某一项
     *
     * @param position 选择的位置
     */
    void onPageSelected(int position);
}
