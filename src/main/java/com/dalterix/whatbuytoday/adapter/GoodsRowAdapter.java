/*
 * Binds goods items into list rows showing a cover, a title led by a platform logo, original and
 * final prices, a coupon amount, monthly sales and the shop name. Holders for the base adapter's
 * goods view type are RowViewHolders; other types are created and bound by the base adapter. Each
 * bind runs the base first. For a row holder it then reads the goods item at that position, strips
 * highlight markers, colours their ranges red and attaches a click listener built from this
 * adapter and the position. Each colour span is guarded separately, so a bad range costs only that
 * one highlight.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.StringPosition;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import app.support.DisplayUtils;
import app.support.PlatformLogo;
import app.support.RegexUtil;
import app.ui.VerticalCenterImageSpan;
import app.ui.listener.GoodsRowClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Row layout for goods. It works like the grid adapter and adds a monthly sales line. Goods
 * rows use view type 2, followed by the base adapter's footer.
 */
public class GoodsRowAdapter extends GoodsBaseAdapter {
    /**
     * Each view is looked up once, when the holder is created, so that binding only sets content.
     */
    class RowViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLayout;
        public RoundedImageView cover;
        public TextView name;
        public TextView coupon;
        public TextView sales;
        public TextView currentPrice;
        public TextView originalPrice;
        public TextView additional;

        public RowViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
            this.cover = itemView.findViewById(R.id.goods_cover);
            this.name = itemView.findViewById(R.id.goods_name);
            this.coupon = itemView.findViewById(R.id.goods_coupon);
            this.sales = itemView.findViewById(R.id.goods_sales);
            this.currentPrice = itemView.findViewById(R.id.goods_current_price);
            this.originalPrice = itemView.findViewById(R.id.goods_original_price);
            this.additional = itemView.findViewById(R.id.goods_additional);
        }
    }

    public GoodsRowAdapter(Context context, List<TaokeCouponWithObject> goods) {
        super(context, goods);
    }
    /**
     * 用于多布局显示
     */
    @Override
    public int getItemViewType(int position) {
        // 2 for a goods row, so onCreateViewHolder inflates item_goods_row. The footer (1) and
        // empty (3) types go to the base adapter.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the goods type gets the row layout; any other type is built by the base adapter.
        if(viewType==itemViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_row, parent, false);
            return new GoodsRowAdapter.RowViewHolder(view);
        }
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for every holder first, so base-owned rows are handled there, and the
        // code below touches row holders only.
        super.onBindViewHolder(holder,position);
        if(holder instanceof GoodsRowAdapter.RowViewHolder){
            RowViewHolder rowViewHolder = (RowViewHolder) holder;
            // Only holders made for the goods type reach this line, so position is used directly
            // as an index into goods.
            TaokeCouponWithObject goodsItem = goods.get(position);
            Glide.with(context).load(goodsItem.getCoverImg()).apply(this.requestOptions).into(rowViewHolder.cover);
            //标题，带平台图标
            String tag = goodsItem.getTaokePlatform()!=null ? goodsItem.getTaokePlatform().getTag():"";
            Drawable logo = PlatformLogo.getPlatformLogo(context,tag);
            // The "#" is a one-character slot that the logo span at index 0 draws over, and the
            // space separates the logo from the title. For the title "Tea" the text becomes "#
            // Tea".
            String displayString = removeHighlightMarkers("# "+goodsItem.getTitle());//#本身占1
            SpannableString spannableString = new SpannableString(RegexUtil.removeHtmlTags(displayString));
            // The bounds are set to 16 by 16 dp in pixels before the span is built, because the
            // span draws the drawable at those bounds.
            logo.setBounds(0,0, DisplayUtils.dpToPx(context,16),DisplayUtils.dpToPx(context,16));
            VerticalCenterImageSpan logoSpan = new VerticalCenterImageSpan(logo, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(logoSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            List<StringPosition> highlights = findHighlightPositions(displayString);
            for(StringPosition p:highlights){
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2323")),p.getStart(),p.getEnd(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rowViewHolder.name.setText(spannableString);

            //原价
            rowViewHolder.originalPrice.setText("￥"+goodsItem.getZkFinalPrice());
            TextPaint tp = rowViewHolder.originalPrice.getPaint();
            tp.setAntiAlias(true);
            // ORing the flag into the existing paint flags means rebinding a recycled row sets
            // strike-through again without dropping other flags.
            tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //卷
            Float couponAmount=goodsItem.getCouponAmount();
            // A missing coupon reads "0.0元券", and a coupon of 5 reads "5.0元券", because the Float
            // is turned into text with its decimal part.
            if(couponAmount==null) couponAmount=0f;
            rowViewHolder.coupon.setText(couponAmount+"元券");
            //现价
            Float finalPrice=goodsItem.getFinalPrice();
            // Null and zero both become 0f, so either case shows "￥0.0".
            if(finalPrice==null||finalPrice==0f) finalPrice=0f;
            rowViewHolder.currentPrice.setText("￥"+finalPrice);

            //销量
            String volume = goodsItem.getVolume();
            // Shown as "月销" followed by the volume string exactly as given. When StringUtils.isBlank is true, the
            // line is hidden but keeps its space.
            if(!StringUtils.isBlank(volume)){
                String monthSalesStr="月销"+volume;
                // Visibility is restored on every bind because a recycled row may have been hidden
                // for a blank volume.
                rowViewHolder.sales.setVisibility(View.VISIBLE);
                rowViewHolder.sales.setText(monthSalesStr);
            }else{
                rowViewHolder.sales.setVisibility(View.INVISIBLE);
            }
            //副标题（shopname）
            String shopName = removeHighlightMarkers(goodsItem.getNick());
            if(!StringUtils.isBlank(shopName)){
                // Trimming happens before tag removal and the highlight search, so surrounding
                // spaces are dropped from both the text that is shown and the text that is
                // searched.
                shopName = shopName.trim();
                rowViewHolder.additional.setVisibility(View.VISIBLE);
                SpannableString spannableShopName = new SpannableString(RegexUtil.removeHtmlTags(shopName));
                highlights = findHighlightPositions(shopName);
                for(StringPosition p:highlights){
                    try {
                        spannableShopName.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2323")),p.getStart(),p.getEnd(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rowViewHolder.additional.setText(spannableShopName);
            }
            else {//占位
                // INVISIBLE keeps the line's height, so rows with and without a shop name keep the
                // same layout; a later bind with a name sets it visible again.
                rowViewHolder.additional.setVisibility(View.INVISIBLE);
            }
            //添加监听器
            rowViewHolder.itemLayout.setOnClickListener(new GoodsRowClickListener(this,position));
        }
    }

    /**
     * Returns the listener field, which is null until one is set.
     */
    public static GoodsClickListener getClickListener(GoodsRowAdapter adapter) {
        return adapter.clickListener;
    }
}
