/*
 * Base for goods lists. With no goods it draws an empty placeholder; otherwise it draws the goods
 * rows followed by one load-more footer whose look follows footerState. appendGoods and
 * replaceGoods add to or swap the adapter's own list, set footerState, then redraw. This class
 * creates and binds only the empty and footer rows. findHighlightPositions turns tag-marked titles
 * into character spans that line up with the text left after the markers are removed.
 */
package com.dalterix.whatbuytoday.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.StringPosition;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import app.support.ImageOptions;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GoodsBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int footerViewType = 1;
    public final int itemViewType = 2;
    public final int emptyViewType = 3;

    /**
     * A single character that stands in for every markup tag. Any occurrence of it in ordinary
     * text is also counted as a tag.
     */
    public final String highlightMarker = "♥";

    // 默认禁用加载
    public int footerState = LoadingFooterStatus.SHOW_NO_MORE;

    public GoodsClickListener clickListener;
    /**
     * The constructor copies entries into this list rather than keeping the caller's list.
     */
    public List<TaokeCouponWithObject> goods = new ArrayList<>();
    public Context context;
    public RequestOptions requestOptions;

    /**
     * Holds only the most recently created footer holder, so getFooterHolder can change the footer
     * without a rebind.
     */
    public FooterHolder footerHolder;

    public GoodsBaseAdapter(Context context, List<TaokeCouponWithObject> goods) {
        if (goods != null) {
            this.goods.addAll(goods);
        }
        requestOptions = ImageOptions.mediumJpegOptions();

        this.context = context;
    }

    public void clearGoods() {
        goods.clear();
        notifyDataSetChanged();
    }

    public void appendGoods(List<TaokeCouponWithObject> goods) {
        if (goods != null) {
            // An empty page means the end was reached, so the no-more footer shows. A non-empty
            // page hides the footer. A null list changes nothing.
            if (goods.size() == 0) {
                footerState = LoadingFooterStatus.SHOW_NO_MORE;
            } else {
                footerState = LoadingFooterStatus.HIDDEN_ALL;
            }
            this.goods.addAll(goods);
            notifyDataSetChanged();
        }
    }

    public void replaceGoods(List<TaokeCouponWithObject> goods) {
        if (goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
            // The footer is hidden after a replace even when the new list is empty; in that case
            // the empty view is drawn instead.
            this.footerState = LoadingFooterStatus.HIDDEN_ALL;
            notifyDataSetChanged();
        }
    }

    public List<TaokeCouponWithObject> getGoods() {
        return goods;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, or the empty view when there are no goods, so the count is
        // never zero.
        return goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = goods.size();
        // With no goods, the single row is the empty view. Example: with 3 goods, positions 0 to 2
        // are items and position 3 is the footer.
        if (size == 0) {
            return emptyViewType;
        }
        if (position == size) {
            return footerViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder)viewHolder;
            emptyHolder.iconView.setBackgroundResource(R.drawable.ic_search_empty);
            emptyHolder.textView.setText("未发现相关商品呢");
        }
        if (viewHolder instanceof FooterHolder) {
            ((FooterHolder) viewHolder).updateState(footerState);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the empty and footer kinds are created here; itemViewType is not handled by this
        // method.
        if (viewType == emptyViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_empty, parent, false);
            return new EmptyHolder(itemView);
        }
        if (viewType == footerViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_more_status, parent, false);
            footerHolder = new FooterHolder(itemView);
            footerHolder.updateState(footerState);
            return footerHolder;
        }
        return null;
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout statusLayout;
        public LinearLayout loadingLayout;
        public LinearLayout noMoreLayout;
        public LinearLayout errorLayout;
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            statusLayout = (LinearLayout)itemView.findViewById(R.id.loading_status_layout);
            loadingLayout = (LinearLayout)itemView.findViewById(R.id.loading_layout);
            noMoreLayout = (LinearLayout)itemView.findViewById(R.id.no_more_layout);
            errorLayout = (LinearLayout)itemView.findViewById(R.id.error_layout);
        }

        public void updateState(int state) {
            // The container is made visible first so that any state after HIDDEN_ALL shows again.
            // HIDDEN_ALL hides only the container and leaves the three child layouts as they were.
            // An unknown state shows the container and leaves the children unchanged.
            statusLayout.setVisibility(View.VISIBLE);
            switch (state) {
                case LoadingFooterStatus.HIDDEN_ALL: // 可加载
                    statusLayout.setVisibility(View.GONE);
                    break;
                case LoadingFooterStatus.SHOW_LOADING: // 正在加载
                    loadingLayout.setVisibility(View.VISIBLE);
                    noMoreLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    break;
                case LoadingFooterStatus.SHOW_ERROR: // 错误
                    loadingLayout.setVisibility(View.GONE);
                    noMoreLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
                case LoadingFooterStatus.SHOW_NO_MORE: // 没有更多
                    loadingLayout.setVisibility(View.GONE);
                    noMoreLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            iconView = (ImageView)itemView.findViewById(R.id.empty_icon);
            textView = (TextView)itemView.findViewById(R.id.empty_text);
        }
    }

    public void setClickListener(GoodsClickListener listener) {
        this.clickListener = listener;
    }

    public interface GoodsClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces every <...> tag with the marker, then walks the text one character at a time,
     * counting only non-marker characters. Odd-numbered markers open a span and even-numbered ones
     * close it. Example: "a<em>bc</em>d" becomes "a♥bc♥d", giving one span from 1 to 3, which is
     * "bc" in "abcd". A final unmatched opening marker is dropped. Any exception, such as one from
     * a null src, is printed, and the spans found so far are returned.
     */
    public List<StringPosition> findHighlightPositions(String src) {
        List<StringPosition> list = new ArrayList<>();

        try {

            synchronized (list) {
                Pattern p = Pattern.compile("<[^>]+>");
                Matcher m = p.matcher(src);
                src = m.replaceAll(highlightMarker);
                // Splits the text into single UTF-16 chars; the isEmpty check below skips an empty
                // leading piece if one appears.
                String[] sections = src.split("");
                int position = 0;
                int match = 0;
                StringPosition span = null;
                for (String s : sections) {
                    if (StringUtils.isEmpty(s)) {
                        continue;
                    }
                    if (highlightMarker.equals(s)) {
                        match++;
                        if (match % 2 == 0) {
                            span.setEnd(position);
                            list.add(span);
                        } else {
                            span = new StringPosition();
                            span.setStart(position);
                        }
                        continue;
                    }
                    position++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Removes every marker character, so spans that findHighlightPositions computed from the same
     * marked text index directly into the result.
     */
    public String removeHighlightMarkers(String string) {
        return string.replace(highlightMarker, "");
    }

    public FooterHolder getFooterHolder() {
        return footerHolder;
    }
}
