/*
 * Looks up the views of a goods detail screen inside a root view and stores them into the
 * activity's fields, then attaches click listeners to four controls; unbind reverses both steps.
 * Either constructor must run on the UI thread and does all the lookups at once, so a missing id
 * or a view of the wrong type fails right away instead of when the field is first used. The
 * binding keeps its own references to the four clickable views so that unbind can still detach
 * their listeners after the activity's fields are cleared, and unbind may run only once.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;
import com.youth.banner.Banner;

import app.listeners.GoodsDetailBackClickListener;
import app.listeners.GoodsDetailGetCouponClickListener;
import app.listeners.GoodsDetailShareClickListener;
import app.listeners.GoodsDetailToTopClickListener;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  public GoodsDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; to_top is the one
   * that is also stored in the activity, as toTopLayout.
   */
  public View toTopView;

  public View backView;

  public View shareView;

  public View getCouponBuyView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the member in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.goods_pic_view_pager, "field 'banner'", Banner.class);
    target.goodsCurrentPriceTextView = Utils.findRequiredViewAsType(source, R.id.goods_current_price, "field 'goodsCurrentPriceTextView'", TextView.class);
    target.goodsOriginalPriceTextView = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'goodsOriginalPriceTextView'", TextView.class);
    target.goodsNameTextView = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameTextView'", TextView.class);
    target.goodsSalesVolumeTextView = Utils.findRequiredViewAsType(source, R.id.goods_sales_volume, "field 'goodsSalesVolumeTextView'", TextView.class);
    target.goodsShopTextView = Utils.findRequiredViewAsType(source, R.id.goods_shop, "field 'goodsShopTextView'", TextView.class);
    target.goodsCouponTextView = Utils.findRequiredViewAsType(source, R.id.goods_coupon, "field 'goodsCouponTextView'", TextView.class);
    target.goodsCouponTimeTextView = Utils.findRequiredViewAsType(source, R.id.goods_coupon_time, "field 'goodsCouponTimeTextView'", TextView.class);
    target.dotIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'dotIndicatorLayout'", LinearLayout.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'", RecyclerView.class);
    // to_top is fetched once as a plain View and then cast for the field, so the field and the
    // click listener share the same instance.
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTopLayout' and method 'onClick'");
    target.toTopLayout = Utils.castView(view, R.id.to_top, "field 'toTopLayout'", LinearLayout.class);
    toTopView = view;
    // Each listener is given both this binding and the activity.
    view.setOnClickListener(new GoodsDetailToTopClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new GoodsDetailBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new GoodsDetailShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.get_coupon_buy, "method 'onClick'");
    getCouponBuyView = view;
    view.setOnClickListener(new GoodsDetailGetCouponClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target is cleared before any other work, so a second call hits this check and throws instead
    // of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.banner = null;
    target.goodsCurrentPriceTextView = null;
    target.goodsOriginalPriceTextView = null;
    target.goodsNameTextView = null;
    target.goodsSalesVolumeTextView = null;
    target.goodsShopTextView = null;
    target.goodsCouponTextView = null;
    target.goodsCouponTimeTextView = null;
    target.dotIndicatorLayout = null;
    target.goodsRecyclerView = null;
    target.toTopLayout = null;

    // Listeners are removed from the views themselves because the views would otherwise keep
    // referencing listener objects that were given this binding and the activity.
    toTopView.setOnClickListener(null);
    toTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    getCouponBuyView.setOnClickListener(null);
    getCouponBuyView = null;
  }
}
