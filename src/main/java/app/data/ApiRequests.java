/*
 * Thin request layer whose methods each pass their arguments unchanged to the shared ApiService
 * from ApiClient.getService() and return its Observable of raw String bodies, which the caller
 * must parse.
 */
package app.data;

import io.reactivex.Observable;

import java.util.Map;

public class ApiRequests {

    /**
     * Any method here creates the ApiService on first use if ApiClient has not built it yet; the
     * HTTP request itself runs only when the returned Observable is subscribed.
     */
    public Observable<String> getPage(Map<String, String> map) {
        return ApiClient.getService().getPage(map);
    }

    public Observable<String> getRecommend(Map<String, Object> params) {
        return ApiClient.getService().getRecommend(params);
    }

    public Observable<String> search(Map<String, Object> params) {
        return ApiClient.getService().search(params);
    }

    public Observable<String> getUpgrade() {
        return ApiClient.getService().getUpgrade();
    }

    public Observable<String> getDetail(String identification) {
        return ApiClient.getService().getDetail(identification);
    }

    public Observable<String> getKeywordSuggestions(String keyword) {
        return ApiClient.getService().getKeywordSuggestions(keyword);
    }

    public Observable<String> getSortOptions() {
        return ApiClient.getService().getSortOptions();
    }

    public Observable<String> getHotKeywords() {
        return ApiClient.getService().getHotKeywords();
    }

    public Observable<String> getVpinhuiProduct(Long id) {
        return ApiClient.getService().getVpinhuiProduct(id);
    }

    public Observable<String> getSuningProduct(Long id) {
        return ApiClient.getService().getSuningProduct(id);
    }

    public Observable<String> getSetting() {
        return ApiClient.getService().getSetting();
    }
}
