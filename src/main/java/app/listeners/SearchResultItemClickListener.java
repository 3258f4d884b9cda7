/*
 * Opens the detail screen for a tapped search result. It looks up the coupon at the clicked
 * position and passes it to openGoodsDetail with GoodsDetailActivity as the target class.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchResultItemClickListener implements GoodsBaseAdapter.GoodsClickListener {
    /**
     * Each click fetches the row adapter and its goods list from the activity afresh rather than
     * caching them here.
     */
    public final SearchResultActivity activity;


    public SearchResultItemClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The position must index the adapter's current goods list.
        TaokeCouponWithObject couponWithObject =  SearchResultActivity.getGoodsRowAdapter(activity).getGoods().get(position);
        SearchResultActivity.openGoodsDetail(this.activity, GoodsDetailActivity.class, couponWithObject);
    }
}
