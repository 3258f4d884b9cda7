/*
 * Turns server JSON into the app's bean objects and string maps, mostly with Gson. The bean
 * parsers share one pattern: they walk each object's keys, parse a chosen nested value through its
 * own type token, delete every null, object or array entry, hand the remaining flat fields to
 * Gson, and then set the nested value back with a setter. parseHomeData and parseCouponDetail
 * combine these per-section parsers into result maps keyed by section name. initParameters is the
 * one method that changes shared state, refilling the three static parameter lists.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.bean.ActivityType;
import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.bean.CategoryType;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.bean.Parameter;
import com.dalterix.whatbuytoday.bean.PlatformMain;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.dalterix.whatbuytoday.bean.SelectParameter;
import com.dalterix.whatbuytoday.bean.SortParameter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.bean.TaokePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanParser {
    /**
     * These three lists are filled by initParameters; they are null until it first runs and are
     * replaced with new lists on every call.
     */
    public static List<PlatformParameter> platformParameters;
    public static List<SortParameter> sortParameters;
    public static List<SelectParameter> selectParameters;

    /**
     * Parses each element of jsonArray as an Activity; elements that Gson maps to null are
     * skipped, so the list may be shorter than the array.
     */
    public static List<Activity> parseActivities(JSONArray jsonArray, Gson gson) throws JSONException {
        List<Activity> activities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            ActivityType activityType = null;
            Iterator<String> iterator = item.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = item.get(key);
                // Null values and nested objects or arrays are stripped so Gson only sees flat
                // fields; activityType is the one nested value kept, parsed separately before its
                // key is removed.
                if (item.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                    if ("activityType".equals(key)) {
                        activityType = gson.fromJson(item.get("activityType").toString(), (new ActivityTypeToken()).getType());
                    }
                    // Removing through the key iterator deletes the entry from item itself, so the
                    // caller's array element no longer has these keys after the call.
                    iterator.remove();
                }
            }
            // Gson gets the reduced object, then the separately parsed activityType is set back;
            // it stays null when the key was absent or held JSON null.
            Activity activity = gson.fromJson(item.toString(), (new ActivityToken()).getType());
            if (activity != null) {
                activity.setActivityType(activityType);
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * Single-object form of parseActivities; returns null when Gson yields null, and leaves item
     * stripped of its null, object and array entries.
     */
    public static Activity parseActivity(JSONObject item, Gson gson) throws JSONException {
        Iterator<String> iterator = item.keys();
        ActivityType activityType = null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = item.get(key);
            if (item.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                if ("activityType".equals(key)) {
                    activityType = gson.fromJson(item.get("activityType").toString(), (new ActivityTypeToken()).getType());
                }
                iterator.remove();
            }
        }
        Activity activity = gson.fromJson(item.toString(), (new ActivityToken()).getType());
        if (activity != null) {
            activity.setActivityType(activityType);
        }
        return activity;
    }

    /**
     * Same stripping as parseActivities, with categoryType as the kept nested value.
     */
    public static List<PlatformMain> parsePlatforms(JSONArray jsonArray, Gson gson) throws JSONException {
        List<PlatformMain> platforms = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            CategoryType categoryType = null;
            Iterator<String> iterator = item.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = item.get(key);
                if (item.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                    if ("categoryType".equals(key)) {
                        categoryType = gson.fromJson(item.get("categoryType").toString(), (new CategoryTypeToken()).getType());
                    }
                    iterator.remove();
                }
            }
            PlatformMain platform = gson.fromJson(item.toString(), (new PlatformMainToken()).getType());
            if (platform != null) {
                platform.setCategoryType(categoryType);
                // The platform tagged "all" starts selected; every other platform keeps whatever
                // select value Gson produced.
                if ("all".equals(platform.getTag())) {
                    platform.setSelect(true);
                }
                platforms.add(platform);
            }
        }
        return platforms;
    }

    /**
     * Copies the two applet fields into a map; getString throws JSONException if either key is
     * missing.
     */
    public static Map<String, String> buildAppletParams(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        String appId = object.getString("appId");
        String appletExtendUrl = object.getString("appletExtendUrl");
        map.put("appId", appId);
        map.put("appletExtendUrl", appletExtendUrl);
        return map;
    }

    /**
     * Same as buildAppletParams for the three deeplink fields; a missing key throws rather than
     * giving a null entry.
     */
    public static Map<String, String> buildDeeplinkParams(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        String deeplinkUrl = object.getString("deeplinkUrl");
        String vipWxUrl = object.getString("vipWxUrl");
        String appId = object.getString("appId");
        map.put("deeplinkUrl", deeplinkUrl);
        map.put("vipWxUrl", vipWxUrl);
        map.put("appId", appId);
        return map;
    }

    /**
     * Same stripping and categoryType handling as parsePlatforms.
     */
    public static List<Category> parseCategories(JSONArray jsonArray, Gson gson) throws JSONException {
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            CategoryType categoryType = null;
            Iterator<String> iterator = item.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = item.get(key);
                if (item.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                    if ("categoryType".equals(key)) {
                        categoryType = gson.fromJson(item.get("categoryType").toString(), (new CategoryTypeToken()).getType());
                    }
                    iterator.remove();
                }
            }
            Category category = gson.fromJson(item.toString(), (new CategoryToken()).getType());
            if (category != null) {
                category.setCategoryType(categoryType);
                // Every category starts unselected, whatever the JSON said.
                category.setSelect(false);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Three nested values are kept here, each only when its key holds a non-null value: the
     * picture list, the video list and the platform object.
     */
    public static TaokeCouponWithObject parseCoupon(JSONObject jsonObject, Gson gson) throws JSONException {
        Iterator<String> iterator = jsonObject.keys();
        List taokeCouponPicList = null;
        List taokeCouponVideoList = null;
        TaokePlatform taokePlatform = null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.get(key);
            if (jsonObject.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                if ("taokeCouponPicList".equals(key) && !jsonObject.isNull("taokeCouponPicList")) {
                    taokeCouponPicList = gson.fromJson(jsonObject.get("taokeCouponPicList").toString(), (new TaokeCouponPicListToken()).getType());
                }
                if ("taokePlatform".equals(key) && !jsonObject.isNull("taokePlatform")) {
                    taokePlatform = gson.fromJson(jsonObject.get("taokePlatform").toString(), (new TaokePlatformToken()).getType());
                }
                if ("taokeCouponVideoList".equals(key) && !jsonObject.isNull("taokeCouponVideoList")) {
                    taokeCouponVideoList = gson.fromJson(jsonObject.get("taokeCouponVideoList").toString(), (new TaokeCouponVideoListToken()).getType());
                }
                iterator.remove();
            }
        }
        // The nested fields are set after Gson runs, so a missing or null key leaves that field
        // null.
        TaokeCouponWithObject result = gson.fromJson(jsonObject.toString(), (new TaokeCouponWithObjectToken()).getType());
        result.setTaokeCouponPicList(taokeCouponPicList);
        result.setTaokeCouponVideoList(taokeCouponVideoList);
        result.setTaokePlatform(taokePlatform);
        return result;
    }

    /**
     * Returns an empty list, not null, when "list" is missing or JSON null.
     */
    public static List<TaokeCouponWithObject> parseCouponList(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("list") && !jsonObject.isNull("list")) {
            return parseCouponArray(jsonObject.getJSONArray("list"));
        }
        return new ArrayList<>();
    }

    public static List<TaokeCouponWithObject> parseCouponArray(JSONArray jsonArray) throws JSONException {
        // A fresh Gson is built on each call; pretty printing only shapes toJson output and does
        // not change parsing.
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
        List<TaokeCouponWithObject> couponList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            couponList.add(parseCoupon(jsonArray.getJSONObject(i), gson));
        }
        return couponList;
    }

    /**
     * Each section is parsed only when its key is present and not JSON null.
     */
    public static Map<String, Object> parseHomeData(JSONObject jsonObject) throws JSONException {
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
        Map<String, Object> result = new HashMap<>();
        Activity redPackage = null;
        List<PlatformMain> platforms = null;
        List<Category> categories = null;
        List<TaokeCouponWithObject> list = null;
        List<Activity> activities = null;
        if (jsonObject.has("redPackage") && !jsonObject.isNull("redPackage")) {
            redPackage = parseActivity(jsonObject.getJSONObject("redPackage"), gson);
        }
        if (jsonObject.has("platformList") && !jsonObject.isNull("platformList")) {
            platforms = parsePlatforms(jsonObject.getJSONArray("platformList"), gson);
        }
        if (jsonObject.has("categoryList") && !jsonObject.isNull("categoryList")) {
            categories = parseCategories(jsonObject.getJSONArray("categoryList"), gson);
        }
        if (jsonObject.has("activityList") && !jsonObject.isNull("activityList")) {
            activities = parseActivities(jsonObject.getJSONArray("activityList"), gson);
        }
        if (jsonObject.has("list") && !jsonObject.isNull("list")) {
            list = parseCouponArray(jsonObject.getJSONArray("list"));
        }
        // The map always holds all five keys; a skipped section maps to null. For a response with
        // only "list", the other four keys map to null.
        result.put("redPackage", redPackage);
        result.put("platforms", platforms);
        result.put("categories", categories);
        result.put("activities", activities);
        result.put("list", list);
        return result;
    }

    /**
     * Returns null when "taokeCouponWithBLOBs" is absent; otherwise a map with "detail" and
     * "relatedList", the latter empty when "relatedList" is absent.
     */
    public static Map<String, Object> parseCouponDetail(JSONObject jsonObject) throws JSONException {
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
        if (!jsonObject.has("taokeCouponWithBLOBs")) {
            return null;
        }
        TaokeCouponWithObject detail = parseCoupon(jsonObject.getJSONObject("taokeCouponWithBLOBs"), gson);
        List<TaokeCouponWithObject> relatedList = new ArrayList<>();
        if (jsonObject.has("relatedList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("relatedList");
            for (int i = 0; i < jsonArray.length(); i++) {
                relatedList.add(parseCoupon(jsonArray.getJSONObject(i), gson));
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("detail", detail);
        result.put("relatedList", relatedList);
        return result;
    }

    /**
     * Rebuilds the three static lists from the parameter groups in jsonArray. Each group needs
     * handler, title, par and list keys, or a JSONException is thrown and the lists keep only what
     * earlier groups added.
     */
    public static void initParameters(JSONArray jsonArray) throws JSONException {
        platformParameters = new ArrayList<>();
        sortParameters = new ArrayList<>();
        selectParameters = new ArrayList<>();
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            String handler = item.getString("handler");
            String title = item.getString("title");
            String par = item.getString("par");
            List<Parameter> sortList = gson.fromJson(item.getJSONArray("list").toString(), (new ParameterListToken()).getType());
            // Routing by handler: "sortByPlatform" feeds platformParameters, any other name
            // starting with "sort" except "sortByOrder" feeds sortParameters, and "sortByOrder"
            // adds nothing. Each list entry becomes its own parameter carrying the group's par.
            if (handler.startsWith("sort") && !handler.equals("sortByOrder")) {
                if (handler.equals("sortByPlatform")) {
                    for (Parameter parameter : sortList) {
                        PlatformParameter platformParameter = new PlatformParameter(parameter.getId(), parameter.getValue(), parameter.getIcon(), par);
                        if ("all".equals(parameter.getId())) {
                            // The entry with id "all" starts selected.
                            platformParameter.setSelect(true);
                        }
                        platformParameters.add(platformParameter);
                    }
                } else {
                    for (Parameter parameter : sortList) {
                        SortParameter sortParameter = new SortParameter(parameter.getId(), parameter.getValue(), parameter.getIcon(), par);
                        sortParameters.add(sortParameter);
                    }
                }
            }
            // A select group becomes one SelectParameter built from the group title, par and the
            // whole list.
            if (handler.startsWith("select")) {
                // index marks the first entry whose id is "all" or "default", else 0. For ids
                // ["new", "default", "hot"] the loop stops at j = 1, so index is 1.
                int index = 0;
                for (int j = 0; j < sortList.size(); j++) {
                    Parameter parameter = sortList.get(j);
                    if ("all".equals(parameter.getId()) || "default".equals(parameter.getId())) {
                        index = j;
                        break;
                    }
                }
                SelectParameter selectParameter = new SelectParameter("", title, null, par, sortList);
                selectParameter.setIndex(index);
                selectParameters.add(selectParameter);
            }
        }
    }

    /**
     * Each item must hold a "category" object with explain and categoryId; these are read before
     * stripping, because the category object is removed with the other nested entries.
     */
    public static List<Keyword> parseKeywords(JSONArray jsonArray) throws JSONException {
        List<Keyword> keywords = new ArrayList<>();
        Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            JSONObject category = item.getJSONObject("category");
            String explain = category.getString("explain");
            Integer categoryId = category.getInt("categoryId");
            Iterator<String> iterator = item.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = item.get(key);
                if (item.isNull(key) || value instanceof JSONObject || value instanceof JSONArray) {
                    iterator.remove();
                }
            }
            // Keywords that Gson maps to null are dropped; the others get the category's id and
            // explain.
            Keyword keyword = gson.fromJson(item.toString(), (new KeywordToken()).getType());
            if (keyword != null) {
                keyword.setCategoryId(categoryId);
                keyword.setExplain(explain);
                keywords.add(keyword);
            }
        }
        return keywords;
    }
}
