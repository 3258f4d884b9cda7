/*
 * Holds an immutable set of layout options: orientation, columns, spacing, padding, colours,
 * divider height and reversal. The options are collected through the nested builder, whose setters
 * each store one value and return the builder so calls can chain. build copies every builder field
 * into the final fields of a new config, so later builder changes leave configs already built
 * untouched.
 */
package app.transformers;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

/**
 * 布局配置选项
 */
public class TransformersLayoutConfig {

    /**
     * 标识列表的方向
     */
    public final int orientation;
    /**
     * 每行要显示几列
     */
    public final int spanCount;
    /**
     * 水平间隔大小
     */
    public final int horizontalSpacing;
    /**
     * 垂直间隔大小
     */
    public final int verticalSpacing;

    /**
     * 左边距
     */
    public final int paddingLeft;
    /**
     * 上边距
     */
    public final int paddingTop;
    /**
     * 指示器颜色
     */
    public final int indicatorColor;
    /**
     * 背景颜色
     */
    public final int backgroundColor;
    /**
     * 分隔线高度
     */
    public final float dividerHeight;
    /**
     * 是否反转
     */
    public final boolean reverse;

    /**
     * Copies all ten values one by one. A field added to the builder must also be copied here, or
     * every config keeps that field's Java default.
     */
    public TransformersLayoutConfig(TransformersLayoutConfigBuilder builder) {
        orientation = builder.orientation;
        spanCount = builder.spanCount;
        horizontalSpacing = builder.horizontalSpacing;
        verticalSpacing = builder.verticalSpacing;
        paddingLeft = builder.paddingLeft;
        paddingTop = builder.paddingTop;
        indicatorColor = builder.indicatorColor;
        backgroundColor = builder.backgroundColor;
        dividerHeight = builder.dividerHeight;
        reverse = builder.reverse;
    }

    /**
     * Builder - use a variation of the Builder pattern so that we can use defaults
     */
    public static class TransformersLayoutConfigBuilder {

        /**
         * Unset int fields stay at 0 and reverse stays false; nothing here checks the values, so
         * spanCount is 0 unless setSpanCount is called.
         */
        public int orientation;
        public int spanCount;
        public int horizontalSpacing;
        public int verticalSpacing;
        public int paddingLeft;
        public int paddingTop;
        public int indicatorColor;
        public int backgroundColor;
        public boolean reverse;
        /**
         * The only field with a non-zero default: it is -1 when setDividerHeight is never called.
         */
        public float dividerHeight = -1f;

        /**
         * 配置是否反转
         *
         * @param reverse 是否反转
         * @return this
         */
        public TransformersLayoutConfigBuilder setReverse(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        /**
         * 配置本View的上填充
         *
         * @param top 上填充
         * @return this
         */
        public TransformersLayoutConfigBuilder setPaddingTop(@Px int top) {
            // A pixel value, as @Px marks; any dp conversion happens before this call.
            this.paddingTop = top;
            return this;
        }

        /**
         * 配置本View的水平间隔大小
         *
         * @param horizontalSpacing 水平间隔
         * @return this
         */
        public TransformersLayoutConfigBuilder setHorizontalSpacing(@Px int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        /**
         * 配置本View的背景颜色
         *
         * @param color 颜色值
         * @return this
         */
        public TransformersLayoutConfigBuilder setBackgroundColor(@ColorInt int color) {
            // @ColorInt means a packed ARGB colour value such as 0xFF000000, not a colour resource
            // id.
            this.backgroundColor = color;
            return this;
        }

        /**
         * 配置本View的向左填充
         *
         * @param left 向左填充
         * @return this
         */
        public TransformersLayoutConfigBuilder setPaddingLeft(@Px int left) {
            this.paddingLeft = left;
            return this;
        }

        /**
         * 配置本View的指示器颜色
         *
         * @param color 颜色值
         * @return this
         */
        public TransformersLayoutConfigBuilder setIndicatorColor(@ColorInt int color) {
            this.indicatorColor = color;
            return this;
        }

        /**
         * 配置本View的垂直间隔大小
         *
         * @param verticalSpacing 垂直间隔
         * @return this
         */
        public TransformersLayoutConfigBuilder setVerticalSpacing(@Px int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        /**
         * 设置本View的方向
         *
         * @param orientation 方向
         * @return this
         */
        public TransformersLayoutConfigBuilder setOrientation(int orientation) {
            // Any int is stored; nothing checks it against the RecyclerView orientation constants.
            this.orientation = orientation;
            return this;
        }

        /**
         * 配置本View的分隔线高度
         *
         * @param height 高度
         * @return this
         */
        public TransformersLayoutConfigBuilder setDividerHeight(@Px float height) {
            // Kept as a float, so fractional pixel heights are preserved.
            this.dividerHeight = height;
            return this;
        }

        /**
         * 配置本View的每行列数
         *
         * @param spanCount 每行列数
         * @return this
         */
        public TransformersLayoutConfigBuilder setSpanCount(int spanCount) {
            // Stored as given; build does not check it for zero or negative values.
            this.spanCount = spanCount;
            return this;
        }

        /**
         * Can be called more than once; each call returns a separate config holding the builder's
         * current values.
         */
        public TransformersLayoutConfig build() {
            return new TransformersLayoutConfig(this);
        }
    }
}
