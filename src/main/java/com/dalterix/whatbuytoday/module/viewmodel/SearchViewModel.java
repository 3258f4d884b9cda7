package com.dalterix.whatbuytoday.module.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import app.data.ApiClient;
import app.data.SearchKeywordRepository;

import io.reactivex.Observable;
import io.reactivex.Flowable;

import java.util.List;

public class SearchViewModel extends AndroidViewModel {
    public SearchKeywordRepository recordStore;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        // The repository is built from the Application, so it lives as long as this view model and
        // holds no Activity.
        recordStore = new SearchKeywordRepository(application);
    }

    /**
     * The name is passed to findByMd5 exactly as given. No hashing is done here.
     */
    public SearchKeywordRecordEntity findByMd5(String name) {
        return recordStore.findByMd5(name);
    }

    public Flowable<List<SearchKeywordRecordEntity>> observeRecords() {
        return recordStore.getRecent();
    }

    public Observable<String> fetchHotKeywords() {
        return ApiClient.getService().getHotKeywords();
    }

    /**
     * Insert comes before trimHistory, so the trim runs with the new record already stored.
     */
    public void insert(SearchKeywordRecordEntity entity) {
        recordStore.insert(entity);
        recordStore.trimHistory();
    }

    public void update(SearchKeywordRecordEntity... entity) {
        recordStore.update(entity);
    }

    public Observable<String> fetchSuggestions(String content) {
        return ApiClient.getService().getSuggestions(content);
    }

    public void addRecords(SearchKeywordRecordEntity... entity){
        for (SearchKeywordRecordEntity record : entity) {
            recordStore.insert(record);
        }
    }

    public void clearRecords() {
        recordStore.clearAll();
    }

    public void deleteRecord(long id) {
        recordStore.deleteById(id);
    }

}
