/*
 * Handles a tap on a hot keyword the same way as a suggestion tap: the browser for a non-empty
 * URL, a search by text otherwise.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.KeywordHotAdapter;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索热词点击监听
 */
public class SearchHotKeywordClickListener implements KeywordHotAdapter.HotItemClickListener {

    public final SearchActivity activity;

    public SearchHotKeywordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordClick(Keyword keyword) {
        String url = keyword.getUrl();
        // Entries of the TYPE_VIDEO_URL_DESCRIPTION_PIC category use their video URL; an empty one
        // falls through to the text search even if the plain URL was set.
        if (keyword.getCategoryId() == KeywordHotAdapter.TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            url = keyword.getVideoUrl();
        }

        // When StringUtils.isNotEmpty rejects the chosen URL, the keyword text is searched instead.
        if (StringUtils.isNotEmpty(url)) {
            SearchActivity.callOpenBrowser(activity, url);
        } else {
            SearchActivity.callSearchKeyword(activity, keyword.getText());
        }
    }
}
