/*
 * Sends real home page requests through ApiRequests and checks the envelope data. The client's
 * base URL must be the one the runner sets as a system property, later pages must give new items,
 * and a platform filter must return only that platform.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.ApiClient;
import app.data.ApiRequests;
import app.net.ResultTransformer;

import com.dalterix.whatbuytoday.BackendTestRunner;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The app's ApiRequests/ApiClient and ResultTransformer reach the backend stand-in through the
 * base-URL setting, and the home request's page and platform reach it.
 */
@RunWith(BackendTestRunner.class)
public class ApiServiceBackendTest {

    private final ApiRequests api = new ApiRequests();

    private static JSONObject data(Observable<String> call) {
        TestObserver<Object> observer = call.compose(ResultTransformer.jsonTransformer()).test();
        // Waits up to 10 seconds because the request completes asynchronously. values().get(0)
        // throws if nothing arrived.
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS);
        observer.assertNoErrors();
        return (JSONObject) observer.values().get(0);
    }

    private static List<String> field(JSONObject data, String key) throws Exception {
        JSONArray list = data.getJSONArray("list");
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // For "tag" the value sits one level deeper, under each item's taokePlatform object;
            // other keys are read from the item itself.
            values.add("tag".equals(key) ? item.getJSONObject("taokePlatform").getString("tag") : item.getString(key));
        }
        return values;
    }

    private static Map<String, String> home(String platform, String materialId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("materialId", materialId);
        // Every parameter is sent as a string, so the page number is converted.
        params.put("currentPage", String.valueOf(page));
        return params;
    }

    @Test
    public void homePageFollowsPageAndPlatform() throws Exception {
        // Confirms that the shared Retrofit client points at the runner's address before any call
        // is made.
        assertEquals(System.getProperty(BackendTestRunner.BASE_URL), ApiClient.retrofit.baseUrl().toString());
        JSONObject first = data(api.getPage(home("all", "1", 1)));
        List<String> firstIds = field(first, "identification");
        assertFalse(firstIds.isEmpty());
        assertTrue(first.getJSONArray("platformList").length() > 0);
        for (String id : field(data(api.getPage(home("all", "1", 2))), "identification")) {
            // No identification on page 2 may repeat one from page 1.
            assertFalse(firstIds.contains(id));
        }
        List<String> jd = field(data(api.getPage(home("jd", "-1", 1))), "tag");
        assertFalse(jd.isEmpty());
        for (String tag : jd) {
            // Every item returned for platform jd must carry the tag jd in its taokePlatform.
            assertEquals("jd", tag);
        }
    }
}
