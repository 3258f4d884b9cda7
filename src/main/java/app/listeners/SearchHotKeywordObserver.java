/*
 * Observes the hot-keyword request: each emitted JSONArray is parsed into keywords and shown by
 * SearchActivity.callShowHotKeywords. Subscription, errors and completion are ignored, so a failed
 * request leaves the hot-keyword area as it was.
 */
package app.listeners;

import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.support.BeanParser;

/**
 * 搜索热词观察者
 */
public class SearchHotKeywordObserver implements Observer<Object> {

    public final SearchActivity activity;

    public SearchHotKeywordObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // 无需订阅处理
    }

    @Override
    public void onNext(@NonNull Object o) {
        try {
            // A JSONException is printed and nothing is shown. The emission must be a JSONArray,
            // because a ClassCastException from the cast is not caught here.
            List<Keyword> keywords = BeanParser.parseKeywords((JSONArray) o);
            SearchActivity.callShowHotKeywords(activity, keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // 错误处理，无需特殊操作
    }

    @Override
    public void onComplete() {
        // 无需处理
    }
}
