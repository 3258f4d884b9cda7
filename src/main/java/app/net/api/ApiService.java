/*
 * Declares the Retrofit endpoints, each returning an Observable that sends its request when
 * subscribed. Form posts send their map as url-encoded fields, and search sends its map as query
 * parameters; Retrofit rejects a null key or value in either map. The remaining methods bind at
 * most one named query parameter.
 */
package app.net.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend's endpoints, relative to ApiClient's base URL. Only the scalars converter is
 * installed, so every body arrives as the raw String of the {code, codeMsg, data} envelope that
 * ResultTransformer unwraps.
 */
public interface ApiService {

    /**
     * Home page: goods paged by currentPage and filtered by platform/materialId; page 1 also
     * carries platforms, categories, activities and the red packet.
     */
    @FormUrlEncoded
    @POST("goods/page")
    Observable<String> getPage(@FieldMap Map<String, String> params);

    /**
     * Discount list, paged by currentPage.
     */
    @FormUrlEncoded
    @POST("goods/discount")
    Observable<String> getRecommend(@FieldMap Map<String, Object> params);

    /**
     * Search by q, with the sort/o, platform and select parameters and currentPage.
     */
    @GET("goods/search")
    Observable<String> search(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters.
     */
    @GET("app/upgrade")
    Observable<String> getUpgrade();

    /**
     * Goods detail with related goods.
     */
    @GET("goods/detail")
    Observable<String> getDetail(@Query("identification") String identification);

    /**
     * Same path and parameter as getSuggestions, so both send keyword as the query parameter.
     */
    @GET("goods/search/hint")
    Observable<String> getKeywordSuggestions(@Query("keyword") String keyword);

    /**
     * Hints for the text typed so far.
     */
    @GET("goods/search/hint")
    Observable<String> getSuggestions(@Query("keyword") String keyword);

    /**
     * Platform, sort and select options of the search screen.
     */
    @GET("goods/search/parameter")
    Observable<String> getSortOptions();

    /**
     * Fetches goods/search/hot with no parameters.
     */
    @GET("goods/search/hot")
    Observable<String> getHotKeywords();

    /**
     * The id is a boxed Long; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("goods/vpinhui")
    Observable<String> getVpinhuiProduct(@Query("id") Long id);

    /**
     * Same id handling as getVpinhuiProduct: a null id sends no id parameter.
     */
    @GET("goods/suning")
    Observable<String> getSuningProduct(@Query("id") Long id);

    /**
     * App settings, e.g. the popup window frequency.
     */
    @GET("app/setting")
    Observable<String> getSetting();
}
