/*
 * Binds the activity's views by id into its public fields and attaches listener objects to the
 * search and back views, following the Butter Knife Unbinder pattern. The one-argument constructor
 * binds against the window's decor view, so it needs the content view already set. unbind clears
 * those fields and detaches both click listeners, and it works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;

import app.listeners.SearchResultSearchClickListener;
import app.listeners.SearchResultBackClickListener;

/**
 * 搜索结果界面的视图绑定
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  public View searchBtnView;

  public View backView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.searchPlatformRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_platform_recycler_view, "field 'searchPlatformRecyclerView'", RecyclerView.class);
    target.searchConditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_condition_recycler_view, "field 'searchConditionRecyclerView'", RecyclerView.class);
    target.searchGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_goods_recycler_view, "field 'searchGoodsRecyclerView'", RecyclerView.class);
    target.keywordHintRecyclerView = Utils.findRequiredViewAsType(source, R.id.keyword_hint_recycler_view, "field 'keywordHintRecyclerView'", RecyclerView.class);
    target.searchKeywordEditText = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeywordEditText'", EditText.class);
    // Looked up as a plain View so the same reference can be kept in searchBtnView for unbind and
    // also cast to TextView for the activity field.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtnTextView' and method 'onClick'");
    target.searchBtnTextView = Utils.castView(view, R.id.search_btn, "field 'searchBtnTextView'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new SearchResultSearchClickListener(this,target));
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back view has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new SearchResultBackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchPlatformRecyclerView = null;
    target.searchConditionRecyclerView = null;
    target.searchGoodsRecyclerView = null;
    target.keywordHintRecyclerView = null;
    target.searchKeywordEditText = null;
    target.searchBtnTextView = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops their references to this binding and the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
