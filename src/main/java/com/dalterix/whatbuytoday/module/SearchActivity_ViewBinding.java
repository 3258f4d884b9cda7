/*
 * Connects SearchActivity's view fields and click handlers to a view hierarchy, and undoes that
 * connection. The constructor looks up each required view by id, casting it where the field has a
 * type. It keeps the three clickable views and gives each a listener built with this binding and
 * the activity. unbind clears the activity's view fields and those listeners, and can succeed only
 * once.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;

import app.listeners.SearchBackClickListener;
import app.listeners.SearchButtonClickListener;
import app.listeners.SearchCleanHistoryClickListener;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View cleanHistoryView;

    public View backView;

    public View searchBtnView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted text names the field in that failure.
        target.headLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayoutToolbar'", LinearLayout.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
        target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recycler_view, "field 'hotRecyclerView'", RecyclerView.class);
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
        target.keywordHintRecyclerView = Utils.findRequiredViewAsType(source, R.id.keyword_hint_recycler_view, "field 'keywordHintRecyclerView'", RecyclerView.class);
        target.searchKeywordEditText = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeywordEditText'", EditText.class);
        // clean_history is both a field and a click target, so it is looked up once, cast for the
        // field and also kept as a plain View for unbind.
        view = Utils.findRequiredView(source, R.id.clean_history, "field 'cleanHistoryImageView' and method 'onClick'");
        target.cleanHistoryImageView = Utils.castView(view, R.id.clean_history, "field 'cleanHistoryImageView'", ImageView.class);
        cleanHistoryView = view;
        view.setOnClickListener(new SearchCleanHistoryClickListener(this, target));
        // back and search_btn have no fields. Only their views are kept, so unbind can detach the
        // listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new SearchBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
        searchBtnView = view;
        view.setOnClickListener(new SearchButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayoutToolbar = null;
        target.historyLayout = null;
        target.hotRecyclerView = null;
        target.historyRecyclerView = null;
        target.keywordHintRecyclerView = null;
        target.searchKeywordEditText = null;
        target.cleanHistoryImageView = null;

        // Detaching the listeners drops their references to this binding and the activity.
        cleanHistoryView.setOnClickListener(null);
        cleanHistoryView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
