/*
 * Looks up the header, the discount list and the refresh layout of the discount screen into
 * GoodsDiscountActivity's fields and attaches click listeners to the back, to-top and search
 * controls; unbind clears all of it. A missing id or a wrong view type fails at bind time, and the
 * binding keeps the three clicked views itself so their listeners can be detached after the
 * activity's fields are nulled.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;

import app.listeners.GoodsDiscountSearchClickListener;
import app.listeners.GoodsDiscountBackClickListener;
import app.listeners.GoodsDiscountToTopClickListener;

public class GoodsDiscountActivity_ViewBinding implements Unbinder {
  public GoodsDiscountActivity target;

  public View toTopView;

  public View backView;

  public View searchGoodsView;

  @UiThread
  public GoodsDiscountActivity_ViewBinding(GoodsDiscountActivity target) {
    // The search root is the window's decor view, so binding needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDiscountActivity_ViewBinding(final GoodsDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.goodsDiscountRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_discount_recycler_view, "field 'goodsDiscountRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // to_top is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTopLayout' and method 'onClick'");
    target.toTopLayout = Utils.castView(view, R.id.to_top, "field 'toTopLayout'", LinearLayout.class);
    toTopView = view;
    // Each listener is given this binding and the activity.
    view.setOnClickListener(new GoodsDiscountToTopClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new GoodsDiscountBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.search_goods_btn, "method 'onClick'");
    searchGoodsView = view;
    view.setOnClickListener(new GoodsDiscountSearchClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDiscountActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.goodsDiscountRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.toTopLayout = null;

    // Detaching drops the views' references to listeners that were given this binding and the
    // activity.
    toTopView.setOnClickListener(null);
    toTopView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
  }
}
