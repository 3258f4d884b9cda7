/*
 * Handles the keyword hint responses for the search result screen. On subscribe, the Disposable is
 * handed to the activity through setKeywordHintDisposable. Each emitted JSONObject whose "list" is
 * present and not JSON null is parsed into Keyword beans and shown. A JSONException during
 * parsing, or any stream error, clears the hint adapter instead.
 */
package app.listeners;

import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

import app.support.BeanParser;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultHintObserver implements Observer<Object> {

    public final SearchResultActivity activity;

    public SearchResultHintObserver(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        SearchResultActivity.setKeywordHintDisposable(activity, d);
    }

    @Override
    public void onNext(@NonNull Object o) {
        try {
            JSONObject jsonObject = (JSONObject) o;
            // A missing or JSON-null list leaves the hints already on screen unchanged, whereas a
            // parse failure clears them.
            if (jsonObject.has("list") && !jsonObject.isNull("list")) {
                List<Keyword> keywords = BeanParser.parseKeywords(jsonObject.getJSONArray("list"));
                SearchResultActivity.showKeywordHints(activity,keywords);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The adapter is null-checked before clearing. When there is none, the error is only
            // logged.
            if (SearchResultActivity.getKeywordHintAdapter(activity) != null) {
                SearchResultActivity.getKeywordHintAdapter(activity).clearKeywords();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // A stream error, such as a failed request, clears the hints the same way a parse failure
        // does.
        if (SearchResultActivity.getKeywordHintAdapter(activity) != null) {
            SearchResultActivity.getKeywordHintAdapter(activity).clearKeywords();
        }
    }

    @Override
    public void onComplete() {

    }
}
