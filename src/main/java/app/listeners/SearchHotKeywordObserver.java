package app.listeners;

import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.module.SearchActivity;

import e.a.J;
import e.a.b.f_2;
import e.a.c.c_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.support.BeanParser;

/**
 * 搜索热词观察者
 */
public class SearchHotKeywordObserver implements J<Object> {

    public final SearchActivity activity;

    public SearchHotKeywordObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@f_2 c_2 d) {
        // 无需订阅处理
    }

    @Override
    public void onNext(@f_2 Object o) {
        try {
            // The payload must be a JSONArray. Parse errors are logged and no hot keywords are
            // shown.
            List<Keyword> keywords = BeanParser.parseKeywords((JSONArray) o);
            SearchActivity.callShowHotKeywords(activity, keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stream errors are dropped silently, so a failed load shows neither keywords nor a message.
     */
    @Override
    public void onError(@f_2 Throwable e) {
        // 错误处理，无需特殊操作
    }

    @Override
    public void onComplete() {
        // 无需处理
    }
}
