/*
 * Handles a tap on a search keyword hint. After hiding the keyboard, it picks a link: the video
 * URL for TYPE_VIDEO_URL_DESCRIPTION_PIC hints and the plain URL otherwise. It then either opens
 * that link in the browser or falls back to a search for the hint text.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

import org.apache.commons.lang3.StringUtils;

public class KeywordHintClickListener implements KeywordHintAdapter.HintItemClickListener {
    public final SearchResultActivity activity;

    public KeywordHintClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onKeywordClick(Keyword keyword) {
        SearchResultActivity.hideKeyboard(activity);
        String link = keyword.getUrl();
        // A video-category hint with an empty video URL falls through to the search branch even
        // when its plain URL is set.
        if (keyword.getCategoryId() == KeywordHintAdapter.TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            link = keyword.getVideoUrl();
        }
        // If StringUtils.isNotEmpty accepts the link, it opens in the browser. Otherwise the hint text is used for a
        // new search from page 1.
        if (StringUtils.isNotEmpty(link)) {
            SearchResultActivity.openBrowser(activity, link);
        } else {
            String newKeyword = keyword.getText();
            // The edit text and the stored keyword are both updated before searchGoods runs, so
            // the field shows the text being searched.
            activity.searchKeywordEditText.setText(newKeyword);
            SearchResultActivity.setKeyword(activity, newKeyword);
            SearchResultActivity.searchGoods(activity, 1, newKeyword, false, true);
        }
    }
}
