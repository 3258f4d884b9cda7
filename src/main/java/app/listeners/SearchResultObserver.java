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

public class SearchResultObserver implements Observer<Object> {

    public final SearchResultActivity searchActivity;

    public SearchResultObserver(SearchResultActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        SearchResultActivity.setKeywordHintDisposable(searchActivity, d);
    }

    @Override
    public void onNext(@NonNull Object o) {
        try {
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject.has("list") && !jsonObject.isNull("list")) {
                List<Keyword> keywords = BeanParser.parseKeywords(jsonObject.getJSONArray("list"));
                SearchResultActivity.showKeywordHints(searchActivity,keywords);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (SearchResultActivity.getKeywordHintAdapter(searchActivity) != null) {
                SearchResultActivity.getKeywordHintAdapter(searchActivity).clearKeywords();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (SearchResultActivity.getKeywordHintAdapter(searchActivity) != null) {
            SearchResultActivity.getKeywordHintAdapter(searchActivity).clearKeywords();
        }
    }

    @Override
    public void onComplete() {

    }
}
