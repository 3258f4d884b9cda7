package app.data;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each method only forwards to the ApiService call it names. The service is fetched through
 * ApiClient on every call, and every result is typed String.
 */
public class ApiRequests {

    public Observable<String> requestForm(Map<String, String> map) {
        return ApiClient.getService().getPage(map);
    }

    public Observable<String> postParams(Map<String, Object> params) {
        return ApiClient.getService().getRecommend(params);
    }

    public Observable<String> getParams(Map<String, Object> params) {
        return ApiClient.getService().search(params);
    }

    public Observable<String> fetchFeed() {
        return ApiClient.getService().getUpgrade();
    }

    public Observable<String> fetchByName(String code) {
        return ApiClient.getService().getDetail(code);
    }

    public Observable<String> fetchByCode(String keyword) {
        return ApiClient.getService().getKeywordSuggestions(keyword);
    }

    public Observable<String> fetchList() {
        return ApiClient.getService().getSortOptions();
    }

    public Observable<String> fetchDefault() {
        return ApiClient.getService().getHotKeywords();
    }

    public Observable<String> fetchDetail(Long id) {
        return ApiClient.getService().getVpinhuiProduct(id);
    }

    public Observable<String> fetchSummary(Long id) {
        return ApiClient.getService().getSuningProduct(id);
    }

    public Observable<String> fetchCategories() {
        return ApiClient.getService().getSetting();
    }
}
