/*
 * Copies the search field's focus state into SearchActivity through setClearFocusOnHide: true on
 * gaining focus and false on losing it.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.module.SearchActivity;

/**
 * 搜索框获取焦点监听
 */
public class SearchFocusChangeListener implements View.OnFocusChangeListener {

    public final SearchActivity activity;

    public SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchActivity.setClearFocusOnHide(this.activity, hasFocus);
    }
}
