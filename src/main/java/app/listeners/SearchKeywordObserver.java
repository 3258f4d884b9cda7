/*
 * Observes keyword-suggestion requests. The Disposable is handed to SearchActivity on subscribe,
 * and each JSONObject's "list" array is parsed and shown as hints. A parse error or a stream error
 * clears the hint adapter instead.
 */
package app.listeners;

import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.BeanParser;

/**
 * 搜索关键词联想观察者
 */
public class SearchKeywordObserver implements Observer<Object> {

    public final SearchActivity activity;

    public SearchKeywordObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Storing the Disposable lets SearchActivity dispose this request later.
        SearchActivity.setSearchDisposable(activity, d);
    }

    @Override
    public void onNext(@NonNull Object o) {
        try {
            JSONObject jsonObject = (JSONObject) o;
            // A missing or JSON-null "list" leaves the current hints untouched rather than
            // clearing them.
            if (jsonObject.has("list") && !jsonObject.isNull("list")) {
                List<Keyword> keywords = BeanParser.parseKeywords(jsonObject.getJSONArray("list"));
                SearchActivity.callShowHints(activity, keywords);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The null check covers a hint adapter that does not exist yet.
            if (SearchActivity.getHintAdapter(activity) != null) {
                SearchActivity.getHintAdapter(activity).clearKeywords();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (SearchActivity.getHintAdapter(activity) != null) {
            SearchActivity.getHintAdapter(activity).clearKeywords();
        }
    }

    @Override
    public void onComplete() {
        // 无需处理
    }
}
