package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.data.ApiClient;
import app.data.ApiRequests;
import app.init.BuildConfig;
import app.net.ApiException;
import app.net.ResultTransformer;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopbackend.ShopBackend;

/**
 * The app's ApiRequests/ApiClient and ResultTransformer against the stand-in backend, started
 * in-process on a free loopback port and reached through the base-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceBackendTest {

    private static final String BASE_URL = "whatbuytoday.baseUrl";

    private final ApiRequests api = new ApiRequests();

    /**
     * One stand-in per test JVM. ApiClient reads the setting once, when its class initializes, so
     * it is set before the first use; a client built earlier without it fails here, before any call.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (System.getProperty(BASE_URL) == null) {
            HttpServer server = ShopBackend.start(0, ShopBackend.DEFAULT_DATA);
            System.setProperty(BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        assertEquals(System.getProperty(BASE_URL), ApiClient.retrofit.baseUrl().toString());
    }

    private static TestObserver<Object> run(Observable<String> call) {
        TestObserver<Object> observer = call.compose(ResultTransformer.jsonTransformer()).test();
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return observer;
    }

    private static Object data(Observable<String> call) {
        TestObserver<Object> observer = run(call);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static String errorCode(Observable<String> call) {
        TestObserver<Object> observer = run(call);
        observer.assertNoValues();
        return ((ApiException) observer.errors().get(0)).getCode();
    }

    private static List<String> field(Object data, String key) throws Exception {
        JSONArray list = ((JSONObject) data).getJSONArray("list");
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            values.add("tag".equals(key) ? item.getJSONObject("taokePlatform").getString("tag") : item.getString(key));
        }
        return values;
    }

    private static Map<String, String> home(String platform, String materialId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("materialId", materialId);
        params.put("currentPage", String.valueOf(page));
        return params;
    }

    @Test
    public void homePageFollowsPageAndFilters() throws Exception {
        JSONObject first = (JSONObject) data(api.requestForm(home("all", "1", 1)));
        JSONObject second = (JSONObject) data(api.requestForm(home("all", "1", 2)));
        List<String> firstIds = field(first, "identification");
        assertFalse(firstIds.isEmpty());
        assertTrue(first.getJSONArray("platformList").length() > 0);
        assertTrue(first.has("redPackage"));
        assertFalse(second.has("platformList"));
        for (String id : field(second, "identification")) assertFalse(firstIds.contains(id));
        assertEquals(0, ((JSONObject) data(api.requestForm(home("all", "1", 3)))).getJSONArray("list").length());

        List<String> jd = field(data(api.requestForm(home("jd", "-1", 1))), "tag");
        assertFalse(jd.isEmpty());
        for (String tag : jd) assertEquals("jd", tag);
    }

    @Test
    public void searchFollowsKeywordSortAndPlatform() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("q", "连衣裙");
        params.put("currentPage", "1");
        params.put("sort", "price");
        params.put("o", "up");
        List<String> prices = field(data(api.getParams(params)), "finalPrice");
        assertTrue(prices.size() > 1);
        for (int i = 1; i < prices.size(); i++) {
            assertTrue(Double.parseDouble(prices.get(i - 1)) <= Double.parseDouble(prices.get(i)));
        }
        params.put("platform", "pdd");
        List<String> pdd = field(data(api.getParams(params)), "tag");
        assertTrue(!pdd.isEmpty() && pdd.size() < prices.size());
        for (String tag : pdd) assertEquals("pdd", tag);
    }

    @Test
    public void detailIsTheRequestedGoodsWithRelatedOnes() throws Exception {
        JSONObject data = (JSONObject) data(api.fetchByName("tb1001"));
        JSONObject coupon = data.getJSONObject("taokeCouponWithBLOBs");
        assertEquals("tb1001", coupon.getString("identification"));
        assertTrue(coupon.getJSONArray("taokeCouponPicList").length() > 0);
        JSONArray related = data.getJSONArray("relatedList");
        assertTrue(related.length() > 0);
        for (int i = 0; i < related.length(); i++) assertNotEquals("tb1001", related.getJSONObject(i).getString("identification"));
    }

    @Test
    public void searchesFeedHotKeywordsAndHints() throws Exception {
        assertFalse(data(ApiClient.getService().getHotKeywords()).toString().contains("\"枕头\""));
        Map<String, Object> params = new HashMap<>();
        params.put("q", "枕头");
        for (int i = 0; i < 3; i++) data(api.getParams(params));
        assertTrue(data(ApiClient.getService().getHotKeywords()).toString().contains("\"枕头\""));

        JSONArray hints = ((JSONObject) data(ApiClient.getService().getSuggestions("记忆"))).getJSONArray("list");
        assertTrue(hints.length() > 0);
        for (int i = 0; i < hints.length(); i++) assertTrue(hints.getJSONObject(i).getString("text").contains("记忆"));
    }

    @Test
    public void platformLinksNameTheGoods() throws Exception {
        assertTrue(((JSONObject) data(api.fetchSummary(4001L))).getString("appletExtendUrl").contains("9990001"));
        assertTrue(((JSONObject) data(api.fetchDetail(5001L))).getString("deeplinkUrl").contains("6660001"));
    }

    @Test
    public void applicationErrorsArriveAsApiExceptions() {
        Map<String, Object> blank = new HashMap<>();
        blank.put("q", " ");
        assertEquals("PARAM_ERROR", errorCode(api.getParams(blank)));
        assertEquals("NOT_FOUND", errorCode(api.fetchByName("missing")));
        assertEquals("PLATFORM_MISMATCH", errorCode(api.fetchSummary(5001L)));
    }

    @Test
    public void upgradeIsNewerAndItsFileDownloads() throws Exception {
        JSONObject upgrade = (JSONObject) data(api.fetchFeed());
        assertTrue(upgrade.getInt("version") > BuildConfig.VERSION_CODE);
        String url = upgrade.getString("url");
        assertTrue(url.startsWith(System.getProperty(BASE_URL)));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals(response.body().contentLength(), response.body().bytes().length);
        }
    }
}
