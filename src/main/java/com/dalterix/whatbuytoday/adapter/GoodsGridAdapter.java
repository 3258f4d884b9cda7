/*
 * Binds goods items into a grid of cards, each showing a cover, a title led by a platform logo,
 * original and final prices, a coupon amount and the shop name. Every position is one goods item
 * with the same view type. The base adapter supplies the list, the Glide options, the highlight
 * helpers and the listener field. Binding calls the base first and then fills a GridViewHolder:
 * highlight markers are stripped, their ranges are coloured red, HTML tags are removed, and a
 * click listener is built from this adapter and the position. replaceGoods and appendGoods change
 * the list in place and then rebind everything.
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
import app.ui.listener.GoodsGridClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class GoodsGridAdapter extends GoodsBaseAdapter {

    /**
     * Each view is looked up once, when the holder is created, so that binding only sets content.
     */
    class GridViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLayout;
        public RoundedImageView cover;
        public TextView name;
        public TextView coupon;
        public TextView currentPrice;
        public TextView originalPrice;
        public TextView additional;

        public GridViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
            this.cover = itemView.findViewById(R.id.goods_cover);
            this.name = itemView.findViewById(R.id.goods_name);
            this.coupon = itemView.findViewById(R.id.goods_coupon);
            this.currentPrice = itemView.findViewById(R.id.goods_current_price);
            this.originalPrice = itemView.findViewById(R.id.goods_original_price);
            this.additional = itemView.findViewById(R.id.goods_additional);
        }
    }

    public GoodsGridAdapter(Context context, List<TaokeCouponWithObject> goods) {
        super(context, goods);
    }

    @Override
    public int getItemCount() {
        // Counts goods only, with no extra rows, so every position that reaches onBindViewHolder
        // indexes goods directly.
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // itemViewType matches the check in onCreateViewHolder. Any other value would fall
        // back to the base adapter's holders.
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==itemViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_grid, parent, false);
            return new GridViewHolder(view);
        }
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first for every holder type; the grid fields are filled only when the
        // holder is a GridViewHolder.
        super.onBindViewHolder(holder,position);
        if(holder instanceof GridViewHolder){
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            TaokeCouponWithObject goodsItem = goods.get(position);
            Glide.with(context).load(goodsItem.getCoverImg()).apply(this.requestOptions).into(gridViewHolder.cover);
            //标题，带平台图标
            String tag = goodsItem.getTaokePlatform()!=null ? goodsItem.getTaokePlatform().getTag():"";
            Drawable logo = PlatformLogo.getPlatformLogo(context,tag);
            // The leading "#" is a placeholder that the logo span at index 0 draws over, and the
            // space keeps the logo apart from the title. For the title "Tea" the text is "# Tea",
            // with the logo in place of the "#".
            String displayString = removeHighlightMarkers("# "+goodsItem.getTitle());//#本身占1
            SpannableString spannableString = new SpannableString(RegexUtil.removeHtmlTags(displayString));
            // The logo is sized to 16 by 16 dp, in pixels, before the span is built, because an
            // ImageSpan draws its drawable at the drawable's bounds.
            logo.setBounds(0,0,DisplayUtils.dpToPx(context,16),DisplayUtils.dpToPx(context,16));
            VerticalCenterImageSpan logoSpan = new VerticalCenterImageSpan(logo, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(logoSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Highlight positions are searched in the marker-free display string, and each range
            // found is coloured red.
            List<StringPosition> highlights = findHighlightPositions(displayString);
            for(StringPosition p:highlights){
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2323")),p.getStart(),p.getEnd(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            gridViewHolder.name.setText(spannableString);

            //原价
            gridViewHolder.originalPrice.setText("￥"+goodsItem.getZkFinalPrice());
            TextPaint tp = gridViewHolder.originalPrice.getPaint();
            tp.setAntiAlias(true);
            // The strike-through flag is ORed into the paint's existing flags. Rebinding a
            // recycled holder therefore sets it again without clearing other flags.
            tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //卷
            Float couponAmount=goodsItem.getCouponAmount();
            // A missing coupon shows as "0.0元券", and a coupon of 5 shows as "5.0元券", because a
            // Float turns into text with its decimal part.
            if(couponAmount==null) couponAmount=0f;
            gridViewHolder.coupon.setText(couponAmount+"元券");
            //现价
            Float finalPrice=goodsItem.getFinalPrice();
            // Null and zero both end up as 0f, so in either case the label reads "￥0.0".
            if(finalPrice==null||finalPrice==0f) finalPrice=0f;
            gridViewHolder.currentPrice.setText("￥"+finalPrice);
            String shopName = removeHighlightMarkers(goodsItem.getNick());
            // When StringUtils.isBlank is false for the shop name, it is shown with its highlights.
            if(!StringUtils.isBlank(shopName)){
                // The view is made visible again because a recycled holder may have been hidden by
                // an earlier bind.
                gridViewHolder.additional.setVisibility(View.VISIBLE);
                SpannableString spannableShopName = new SpannableString(RegexUtil.removeHtmlTags(shopName));
                highlights = findHighlightPositions(shopName);
                for(StringPosition p:highlights){
                    spannableShopName.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2323")),p.getStart(),p.getEnd(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                gridViewHolder.additional.setText(spannableShopName);
            }
            else{
                // INVISIBLE rather than GONE keeps the line's space, so cards line up whether or
                // not they have a shop name. Blank covers null, empty and whitespace-only names.
                gridViewHolder.additional.setVisibility(View.INVISIBLE);
            }
            //监听
            gridViewHolder.itemLayout.setOnClickListener(new GoodsGridClickListener(this,position));
        }
    }

    //updateGoods
    @Override
    public void replaceGoods(List<TaokeCouponWithObject> goods) {
        // Null input leaves both the list and the display untouched. Otherwise the same list
        // object is emptied and refilled, and a full data-change notice rebinds every card.
        if(goods!=null){
            this.goods.clear();
            this.goods.addAll(goods);
            this.notifyDataSetChanged();
        }
    }
    @Override
    public void appendGoods(List<TaokeCouponWithObject> goods) {
        if(goods!=null){
            // New items go at the end, and the whole grid is notified rather than only the added
            // range.
            this.goods.addAll(goods);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the listener field, which is null until one is set.
     */
    public static GoodsClickListener getClickListener(GoodsGridAdapter adapter) {
        return adapter.clickListener;
    }
}
