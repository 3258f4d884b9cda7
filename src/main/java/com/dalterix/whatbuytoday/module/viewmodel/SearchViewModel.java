/*
 * Backs the search screen with a local keyword history kept in a SearchKeywordRepository built
 * from the application. It also makes two remote calls through ApiClient, for hot keywords and for
 * suggestions. Reads, inserts, updates and deletes go straight to the repository; only insert also
 * trims the history afterwards.
 */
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
        recordStore = new SearchKeywordRepository(application);
    }

    /**
     * The md5 is passed to findByMd5 exactly as given. No hashing is done here.
     */
    public SearchKeywordRecordEntity findByMd5(String md5) {
        return recordStore.findByMd5(md5);
    }

    /**
     * Returns the repository's Flowable as is; nothing is subscribed here.
     */
    public Flowable<List<SearchKeywordRecordEntity>> observeRecords() {
        return recordStore.getRecent();
    }

    public Observable<String> fetchHotKeywords() {
        return ApiClient.getService().getHotKeywords();
    }

    /**
     * Trimming comes after the insert, so the new record is already in the history when it is
     * trimmed.
     */
    public void insert(SearchKeywordRecordEntity entity) {
        recordStore.insert(entity);
        recordStore.trimHistory();
    }

    public void update(SearchKeywordRecordEntity... entities) {
        recordStore.update(entities);
    }

    public Observable<String> fetchSuggestions(String keyword) {
        return ApiClient.getService().getSuggestions(keyword);
    }

    /**
     * Unlike insert, this inserts each record in order and never calls trimHistory.
     */
    public void addRecords(SearchKeywordRecordEntity... entities){
        for (SearchKeywordRecordEntity record : entities) {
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
