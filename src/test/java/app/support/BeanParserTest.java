/*
 * Checks that BeanParser.parseHomeData turns a home JSON object into three typed lists, stored
 * under the keys platforms, categories and activities. It also checks that an item without its own
 * type object ends up with a null type rather than taking the type of the item before it.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.bean.PlatformMain;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanParserTest {

    @Test
    public void homeItemWithoutATypeGetsNoneFromTheItemBefore() throws Exception {
        // Each list holds a typed first item and an untyped second item. A parser that reused one
        // bean, or carried the last type forward, would fail the null checks below.
        Map<String, Object> home = BeanParser.parseHomeData(new JSONObject("{"
                + "\"platformList\":[{\"tag\":\"jd\",\"categoryType\":{\"type\":\"pull\"}},{\"tag\":\"vip\"}],"
                + "\"categoryList\":[{\"title\":\"女装\",\"categoryType\":{\"type\":\"pull\"}},{\"title\":\"零食\"}],"
                + "\"activityList\":[{\"title\":\"会场\",\"activityType\":{\"type\":\"activity\"}},{\"title\":\"视频\"}]}"));
        // The map values come out through unchecked casts, so a wrong key gives null here and
        // fails with a NullPointerException at the first get.
        List<PlatformMain> platforms = (List<PlatformMain>) home.get("platforms");
        assertEquals("pull", platforms.get(0).getCategoryType().getType());
        assertNull(platforms.get(1).getCategoryType());
        List<Category> categories = (List<Category>) home.get("categories");
        assertEquals("pull", categories.get(0).getCategoryType().getType());
        assertNull(categories.get(1).getCategoryType());
        List<Activity> activities = (List<Activity>) home.get("activities");
        assertEquals("activity", activities.get(0).getActivityType().getType());
        assertNull(activities.get(1).getActivityType());
    }
}
