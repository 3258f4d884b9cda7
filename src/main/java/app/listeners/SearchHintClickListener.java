/*
 * Handles a tap on a keyword suggestion: it opens a URL in the browser when one is available and
 * otherwise runs a search with the suggestion's text.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索联想关键词点击监听
 */
public class SearchHintClickListener implements KeywordHintAdapter.HintItemClickListener {

    public final SearchActivity activity;

    public SearchHintClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordClick(Keyword keyword) {
        String url = keyword.getUrl();
        // For the TYPE_VIDEO_URL_DESCRIPTION_PIC category the video URL replaces the plain URL
        // even when the video URL is empty, which then leads to a text search.
        if (keyword.getCategoryId() == KeywordHintAdapter.TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            url = keyword.getVideoUrl();
        }

        // Category 5 entries use the video URL. If StringUtils.isNotEmpty rejects the URL, the hint's text becomes a
        // new search.
        if (StringUtils.isNotEmpty(url)) {
            SearchActivity.callOpenBrowser(activity, url);
        } else {
            SearchActivity.callSearchKeyword(activity, keyword.getText());
        }
    }
}
