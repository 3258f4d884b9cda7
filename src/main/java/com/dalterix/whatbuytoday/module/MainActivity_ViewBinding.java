/*
 * Binds the main screen's views into MainActivity's fields: the container, header and scroll
 * content, the loading, no-more and error status layouts, two lists, a banner and the refresh
 * layout. It also attaches click listeners to two buttons. Each lookup throws if its id is missing
 * or the view is of another type, and the error text names the field or method that needed it.
 * unbind nulls the fields, detaches both listeners and can be called only once.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;
import com.youth.banner.Banner;

import app.listeners.MainSearchClickListener;
import app.listeners.MainGoodsDiscountClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Only the two click targets are kept here; every other view is reachable only through the
   * activity's fields until unbind.
   */
  public View goodsDiscountView;

  public View searchGoodsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLinearLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.contentNestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_NestedScrollView, "field 'contentNestedScrollView'", NestedScrollView.class);
    // Each status layout is required separately, so the layout file must declare all of them.
    target.loadingStatusLayout = Utils.findRequiredViewAsType(source, R.id.loading_status_layout, "field 'loadingStatusLayout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.noMoreLayout = Utils.findRequiredViewAsType(source, R.id.no_more_layout, "field 'noMoreLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.platformRecyclerView = Utils.findRequiredViewAsType(source, R.id.platform_recycler_view, "field 'platformRecyclerView'", RecyclerView.class);
    target.activityBanner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'activityBanner'", Banner.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // These two buttons get listeners but no activity field, so the binding's own reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.goods_discount_btn, "method 'onClick'");
    goodsDiscountView = view;
    view.setOnClickListener(new MainGoodsDiscountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.search_goods_btn, "method 'onClick'");
    searchGoodsView = view;
    view.setOnClickListener(new MainSearchClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLinearLayout = null;
    target.headLayout = null;
    target.contentNestedScrollView = null;
    target.loadingStatusLayout = null;
    target.loadingLayout = null;
    target.noMoreLayout = null;
    target.errorLayout = null;
    target.platformRecyclerView = null;
    target.activityBanner = null;
    target.goodsRecyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the views' references to objects that were given this binding
    // and the activity.
    goodsDiscountView.setOnClickListener(null);
    goodsDiscountView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
  }
}
