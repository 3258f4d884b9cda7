package app.data;

import e.a.C;

import java.util.Map;

/**
 * Each method only forwards to the ApiService call it names. The service is fetched through
 * ApiClient on every call, and every result is typed String.
 */
public class ApiRequests {

    public C<String> requestForm(Map<String, String> map) {
        return ApiClient.getService().getPage(map);
    }

    public C<String> postParams(Map<String, Object> params) {
        return ApiClient.getService().getRecommend(params);
    }

    public C<String> getParams(Map<String, Object> params) {
        return ApiClient.getService().search(params);
    }

    public C<String> fetchFeed() {
        return ApiClient.getService().getUpgrade();
    }

    public C<String> fetchByName(String code) {
        return ApiClient.getService().getDetail(code);
    }

    public C<String> fetchByCode(String keyword) {
        return ApiClient.getService().getKeywordSuggestions(keyword);
    }

    public C<String> fetchList() {
        return ApiClient.getService().getSortOptions();
    }

    public C<String> fetchDefault() {
        return ApiClient.getService().getHotKeywords();
    }

    public C<String> fetchDetail(Long id) {
        return ApiClient.getService().getVpinhuiProduct(id);
    }

    public C<String> fetchSummary(Long id) {
        return ApiClient.getService().getSuningProduct(id);
    }

    public C<String> fetchCategories() {
        return ApiClient.getService().getSetting();
    }
}
