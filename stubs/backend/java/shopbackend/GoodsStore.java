// Stand-in for the unavailable backend (https://app1.shop.example): the data and the queries
// behind ShopBackend. Every answer is computed from the data file and the request's parameters.
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoodsStore {

    /** Thrown for an answer with a code other than "ok"; ShopBackend wraps it in the envelope. */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String[] KEYWORD_KINDS = {"", "文本", "链接", "链接描述", "图片", "视频"};

    private final JsonObject data;
    private final List<JsonObject> goods = new ArrayList<>();
    private final Map<String, JsonObject> platforms = new LinkedHashMap<>();
    /** Searches seen since start, by lower-cased query: they feed the hot list and the hints. */
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();

    public GoodsStore(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject(); // lenient: comments allowed
        }
        for (JsonElement g : data.getAsJsonArray("goods")) goods.add(g.getAsJsonObject());
        for (JsonElement p : data.getAsJsonArray("platforms")) platforms.put(str(p.getAsJsonObject(), "tag"), p.getAsJsonObject());
    }

    // ---- endpoints -------------------------------------------------------------------------

    /**
     * goods/page: filtered by platform and materialId, by volume; page 1 adds the home sections,
     * the platform row only on the all-platform page (the app keeps its row, and the chosen chip, when it is absent).
     */
    public JsonObject page(Map<String, String> params, String host) {
        String platform = params.getOrDefault("platform", "all");
        int materialId = toInt(params.get("materialId"), -1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods) {
            if (onPlatform(g, platform) && (materialId == -1 || num(g, "materialId") == materialId)) hits.add(g);
        }
        hits.sort(byVolume());
        int currentPage = currentPage(params);
        JsonObject result = list(slice(hits, currentPage), host);
        if (currentPage == 1) {
            JsonArray platformList = new JsonArray();
            for (JsonObject p : platforms.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", str(p, "title"));
                item.addProperty("tag", str(p, "tag"));
                item.addProperty("icon", media(str(p, "icon"), host));
                item.addProperty("directUrl", media(str(p, "directUrl"), host));
                item.add("categoryType", kind(str(p, "type"), "redirect".equals(str(p, "type")) ? "跳转" : "数据拉取"));
                platformList.add(item);
            }
            JsonArray categoryList = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("materialId", num(c, "materialId"));
                item.addProperty("title", str(c, "title"));
                item.addProperty("icon", media(str(c, "icon"), host));
                item.addProperty("directUrl", "");
                item.add("categoryType", kind("pull", "数据拉取"));
                categoryList.add(item);
            }
            JsonArray activityList = new JsonArray();
            JsonObject redPackage = null;
            for (JsonElement e : data.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("endTime") && millis(str(a, "endTime")) < System.currentTimeMillis()) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"title", "endTime"}) item.addProperty(key, str(a, key));
                item.addProperty("mediaLink", media(str(a, "mediaLink"), host));
                item.addProperty("jumpLink", media(str(a, "jumpLink"), host));
                item.addProperty("show", a.has("show") && a.get("show").getAsBoolean());
                item.add("activityType", kind(str(a, "type"), str(a, "explain")));
                if (a.has("redPackage") && a.get("redPackage").getAsBoolean()) {
                    if (redPackage == null) redPackage = item;
                } else if (item.get("show").getAsBoolean()) {
                    activityList.add(item);
                }
            }
            if (platform.isEmpty() || "all".equals(platform)) result.add("platformList", platformList);
            result.add("categoryList", categoryList);
            result.add("activityList", activityList);
            if (redPackage != null) result.add("redPackage", redPackage);
        }
        return result;
    }

    /** goods/discount: goods with a live coupon, the largest share of the price first. */
    public JsonObject discount(Map<String, String> params, String host) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods) if (liveCoupon(g) > 0) hits.add(g);
        hits.sort(Comparator.comparingDouble((JsonObject g) -> -liveCoupon(g) / dbl(g, "price"))
                .thenComparingDouble(g -> -liveCoupon(g)));
        return list(slice(hits, currentPage(params)), host);
    }

    /** goods/search: every word of q must match; platform and select filters; sort/o or relevance. */
    public JsonObject search(Map<String, String> params, String host) {
        String q = params.getOrDefault("q", "").trim();
        if (q.isEmpty()) throw new Failure("PARAM_ERROR", "请输入搜索关键词");
        String[] words = q.toLowerCase(Locale.ROOT).split("\\s+");
        searchCounts.merge(q.toLowerCase(Locale.ROOT), 1, Integer::sum);
        String platform = params.getOrDefault("platform", "all");
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            if (!onPlatform(g, platform) || !passesSelects(g, params)) continue;
            int total = 0;
            for (String w : words) {
                int s = contains(str(g, "title"), w) ? 3 : 0;
                for (JsonElement k : g.getAsJsonArray("keywords")) if (contains(k.getAsString(), w)) s = Math.max(s, 2);
                if (s == 0 && (contains(str(g, "subTitle"), w) || contains(str(g, "nick"), w) || contains(str(g, "category"), w))) s = 1;
                if (s == 0) { total = 0; break; }
                total += s;
            }
            if (total > 0) score.put(g, total);
        }
        List<JsonObject> hits = new ArrayList<>(score.keySet());
        String sort = params.getOrDefault("sort", "");
        Comparator<JsonObject> order;
        if ("volume".equals(sort)) order = Comparator.comparingDouble(g -> num(g, "volume"));
        else if ("price".equals(sort)) order = Comparator.comparingDouble(this::finalPrice);
        else if ("coupon".equals(sort)) order = Comparator.comparingDouble(this::liveCoupon);
        else order = null;
        if (order == null) hits.sort(Comparator.comparingInt((JsonObject g) -> -score.get(g)).thenComparing(byVolume()));
        else hits.sort("up".equals(params.get("o")) ? order : order.reversed());
        JsonObject result = list(slice(hits, currentPage(params)), host);
        for (JsonElement e : result.getAsJsonArray("list")) {
            JsonObject c = e.getAsJsonObject();
            String title = str(c, "title");
            int at = title.toLowerCase(Locale.ROOT).indexOf(words[0]);
            if (at >= 0) c.addProperty("title", title.substring(0, at) + "<em>" + title.substring(at, at + words[0].length()) + "</em>" + title.substring(at + words[0].length()));
        }
        return result;
    }

    /** goods/search/hint: keywords starting with the text first, then those containing it. */
    public JsonObject hints(String keyword, String host) {
        JsonArray list = new JsonArray();
        String typed = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (!typed.isEmpty()) {
            List<Map.Entry<String, Integer>> ranked = rankedKeywords();
            for (int pass = 0; pass < 2; pass++) {
                for (Map.Entry<String, Integer> k : ranked) {
                    String text = k.getKey().toLowerCase(Locale.ROOT);
                    boolean hit = pass == 0 ? text.startsWith(typed) : !text.startsWith(typed) && text.contains(typed);
                    if (hit && list.size() < 10) list.add(keyword(k.getKey(), host));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** goods/search/hot: the ten most counted keywords, the first three with a rank badge. */
    public JsonArray hot(String host) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Integer> k : rankedKeywords()) {
            if (array.size() == 10) break;
            JsonObject item = keyword(k.getKey(), host);
            item.addProperty("tag", array.size() < 3 ? String.valueOf(array.size() + 1) : "");
            array.add(item);
        }
        return array;
    }

    /** goods/search/parameter: platform chips, sort chips and the select spinners, from the tables. */
    public JsonArray parameters(String host) {
        JsonArray array = new JsonArray();
        JsonArray platformList = new JsonArray();
        for (JsonObject p : platforms.values()) {
            if ("pull".equals(str(p, "type"))) {
                platformList.add(option(str(p, "tag"), p.has("searchName") ? str(p, "searchName") : str(p, "title"), media(str(p, "icon"), host)));
            }
        }
        array.add(group("sortByPlatform", "平台", "platform", platformList));
        JsonArray sortList = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sorts")) sortList.add(option(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "value"), ""));
        array.add(group("sortByField", "排序", "sort", sortList));
        for (JsonElement e : data.getAsJsonArray("selects")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : s.getAsJsonArray("list")) options.add(option(str(o.getAsJsonObject(), "id"), str(o.getAsJsonObject(), "value"), ""));
            array.add(group(str(s, "handler"), str(s, "title"), str(s, "par"), options));
        }
        return array;
    }

    /** goods/detail: the goods with pictures and video, and up to six related goods. */
    public JsonObject detail(String identification, String host) {
        if (identification == null || identification.isEmpty()) throw new Failure("PARAM_ERROR", "缺少商品标识");
        JsonObject g = null;
        for (JsonObject x : goods) if (identification.equals(str(x, "identification"))) g = x;
        if (g == null) throw new Failure("NOT_FOUND", "商品不存在");
        final JsonObject self = g;
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject x : goods) if (x != self && (num(x, "materialId") == num(self, "materialId") || str(x, "platform").equals(str(self, "platform")))) related.add(x);
        related.sort(Comparator.comparingInt((JsonObject x) -> num(x, "materialId") == num(self, "materialId") ? 0 : 1).thenComparing(byVolume()));
        JsonArray relatedList = new JsonArray();
        for (JsonObject x : related.subList(0, Math.min(6, related.size()))) relatedList.add(coupon(x, false, host));
        JsonObject result = new JsonObject();
        result.add("taokeCouponWithBLOBs", coupon(g, true, host));
        result.add("relatedList", relatedList);
        return result;
    }

    /** goods/suning and goods/vpinhui: the mini-program and deep-link targets of one goods. */
    public JsonObject platformLink(String tag, String id) {
        if (id == null || id.isEmpty()) throw new Failure("PARAM_ERROR", "缺少商品id");
        JsonObject g = null;
        for (JsonObject x : goods) if (String.valueOf(num(x, "id")).equals(id)) g = x;
        if (g == null) throw new Failure("NOT_FOUND", "商品不存在");
        if (!tag.equals(str(g, "platform"))) throw new Failure("PLATFORM_MISMATCH", "商品不属于该平台");
        JsonObject p = platforms.get(tag);
        String itemId = String.valueOf(num(g, "itemId"));
        JsonObject result = new JsonObject();
        result.addProperty("appId", str(p, "appId"));
        if ("suning".equals(tag)) {
            result.addProperty("appletExtendUrl", str(p, "appletPath").replace("{itemId}", itemId));
        } else {
            result.addProperty("deeplinkUrl", str(p, "deeplink").replace("{itemId}", itemId));
            result.addProperty("vipWxUrl", str(p, "wxPath").replace("{itemId}", itemId));
        }
        return result;
    }

    /** app/upgrade: the newest release for the client's platform header. */
    public JsonObject upgrade(String clientPlatform, String host) {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("releases")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "platform").equals(clientPlatform) && (latest == null || num(r, "version") > num(latest, "version"))) latest = r;
        }
        if (latest == null) throw new Failure("NOT_FOUND", "没有可用的版本");
        JsonObject result = new JsonObject();
        result.addProperty("version", num(latest, "version"));
        result.addProperty("versionName", str(latest, "versionName"));
        result.addProperty("description", str(latest, "description"));
        result.addProperty("url", media("/app/download/" + str(latest, "file"), host));
        return result;
    }

    /** app/setting */
    public JsonObject setting() {
        JsonObject result = new JsonObject();
        result.addProperty("windowShowFrequency", num(data.getAsJsonObject("settings"), "windowShowFrequency"));
        return result;
    }

    /** The goods with this identification, for the share page; null if unknown. */
    public JsonObject find(String identification) {
        for (JsonObject g : goods) if (str(g, "identification").equals(identification)) return g;
        return null;
    }

    // ---- building blocks -------------------------------------------------------------------

    private JsonObject coupon(JsonObject g, boolean detail, String host) {
        JsonObject c = new JsonObject();
        long id = num(g, "id");
        c.addProperty("id", id);
        c.addProperty("identification", str(g, "identification"));
        c.addProperty("itemId", num(g, "itemId"));
        c.addProperty("materialId", num(g, "materialId"));
        c.addProperty("levelOneCategoryName", str(g, "category"));
        for (String key : new String[]{"title", "subTitle", "nick", "pwd"}) c.addProperty(key, str(g, key));
        JsonArray images = g.getAsJsonArray("images");
        String cover = media(images.get(0).getAsString(), host);
        c.addProperty("coverImg", cover);
        c.addProperty("pictUrl", cover);
        c.addProperty("zkFinalPrice", dbl(g, "price"));
        c.addProperty("couponAmount", liveCoupon(g));
        c.addProperty("finalPrice", finalPrice(g));
        if (g.has("couponStart")) c.addProperty("couponStartTime", millis(str(g, "couponStart")));
        if (g.has("couponEnd")) c.addProperty("couponEndTime", millis(str(g, "couponEnd")));
        c.addProperty("volume", String.valueOf(num(g, "volume")));
        JsonObject p = platforms.get(str(g, "platform"));
        c.addProperty("couponShareUrl", p.has("couponLink") ? str(p, "couponLink").replace("{itemId}", String.valueOf(num(g, "itemId")))
                : media("/a/detail/" + str(g, "identification"), host));
        c.addProperty("shortUrl", media("/a/s/" + str(g, "identification"), host));
        JsonObject platform = new JsonObject();
        platform.addProperty("id", num(p, "id"));
        for (String key : new String[]{"title", "tag"}) platform.addProperty(key, str(p, key));
        platform.addProperty("icon", media(str(p, "icon"), host));
        platform.addProperty("hasPwd", num(p, "hasPwd"));
        platform.addProperty("weight", num(p, "weight"));
        c.add("taokePlatform", platform);
        if (detail) {
            JsonArray pics = new JsonArray();
            for (int i = 0; i < images.size(); i++) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", id * 100 + i);
                pic.addProperty("couponId", id);
                pic.addProperty("picUrl", media(images.get(i).getAsString(), host));
                pics.add(pic);
            }
            c.add("taokeCouponPicList", pics);
            JsonArray videos = new JsonArray();
            if (g.has("video")) {
                JsonObject v = g.getAsJsonObject("video");
                JsonObject video = new JsonObject();
                video.addProperty("id", id * 100);
                video.addProperty("couponId", id);
                for (String key : new String[]{"width", "high", "duration"}) video.addProperty(key, num(v, key));
                video.addProperty("imageUrl", media(str(v, "imageUrl"), host));
                video.addProperty("playUrl", media(str(v, "playUrl"), host));
                video.addProperty("videoType", 1);
                video.addProperty("playType", "mp4");
                videos.add(video);
            }
            c.add("taokeCouponVideoList", videos);
        }
        return c;
    }

    private JsonObject keyword(String text, String host) {
        JsonObject k = new JsonObject();
        JsonObject source = null;
        for (JsonElement e : data.getAsJsonArray("keywords")) if (str(e.getAsJsonObject(), "text").equals(text)) source = e.getAsJsonObject();
        int kind = source != null && source.has("categoryId") ? (int) num(source, "categoryId") : 1;
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", kind);
        category.addProperty("explain", KEYWORD_KINDS[kind]);
        k.add("category", category);
        k.addProperty("text", text);
        k.addProperty("originText", text);
        k.addProperty("tag", "");
        for (String key : new String[]{"description", "url", "picUrl", "videoUrl", "videoFace"}) {
            String value = source == null ? "" : str(source, key);
            k.addProperty(key, key.equals("description") ? value : media(value, host));
        }
        return k;
    }

    /** Every keyword the data and past searches know, by data count plus search count. */
    private List<Map.Entry<String, Integer>> rankedKeywords() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("keywords")) counts.merge(str(e.getAsJsonObject(), "text"), (int) num(e.getAsJsonObject(), "count"), Integer::sum);
        for (JsonObject g : goods) for (JsonElement k : g.getAsJsonArray("keywords")) counts.merge(k.getAsString(), 0, Integer::sum);
        for (Map.Entry<String, Integer> s : searchCounts.entrySet()) {
            String known = null;
            for (String text : counts.keySet()) if (text.toLowerCase(Locale.ROOT).equals(s.getKey())) known = text;
            counts.merge(known != null ? known : s.getKey(), s.getValue(), Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        return ranked;
    }

    private boolean passesSelects(JsonObject g, Map<String, String> params) {
        for (JsonElement e : data.getAsJsonArray("selects")) {
            String chosen = params.get(str(e.getAsJsonObject(), "par"));
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject rule = o.getAsJsonObject();
                if (!str(rule, "id").equals(chosen)) continue;
                if (rule.has("minCoupon") && liveCoupon(g) < dbl(rule, "minCoupon")) return false;
                if (rule.has("minPrice") && finalPrice(g) < dbl(rule, "minPrice")) return false;
                if (rule.has("maxPrice") && finalPrice(g) >= dbl(rule, "maxPrice")) return false;
            }
        }
        return true;
    }

    private boolean onPlatform(JsonObject g, String platform) {
        return platform == null || platform.isEmpty() || "all".equals(platform) || platform.equals(str(g, "platform"));
    }

    /** The coupon amount while the coupon runs, else 0. */
    private double liveCoupon(JsonObject g) {
        long now = System.currentTimeMillis();
        if (g.has("couponStart") && millis(str(g, "couponStart")) > now) return 0;
        if (g.has("couponEnd") && millis(str(g, "couponEnd")) < now) return 0;
        return dbl(g, "coupon");
    }

    private double finalPrice(JsonObject g) {
        return Math.max(0, Math.round((dbl(g, "price") - liveCoupon(g)) * 100) / 100.0);
    }

    private JsonObject list(List<JsonObject> items, String host) {
        JsonArray list = new JsonArray();
        for (JsonObject g : items) list.add(coupon(g, false, host));
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private List<JsonObject> slice(List<JsonObject> items, int page) {
        int size = (int) num(data.getAsJsonObject("settings"), "pageSize");
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    private static int currentPage(Map<String, String> params) {
        return Math.max(1, toInt(params.get("currentPage"), 1));
    }

    private static Comparator<JsonObject> byVolume() {
        return Comparator.comparingLong((JsonObject g) -> -num(g, "volume")).thenComparingLong(g -> num(g, "id"));
    }

    private static JsonObject kind(String type, String explain) {
        JsonObject k = new JsonObject();
        k.addProperty("type", type);
        k.addProperty("explain", explain);
        return k;
    }

    private static JsonObject option(String id, String value, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", value);
        o.addProperty("icon", icon);
        return o;
    }

    private static JsonObject group(String handler, String title, String par, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("handler", handler);
        g.addProperty("title", title);
        g.addProperty("par", par);
        g.add("list", list);
        return g;
    }

    /** A path on the stand-in ("/img/…") becomes an absolute URL on the host the request came to. */
    private static String media(String path, String host) {
        return path.startsWith("/") ? "http://" + host + path : path;
    }

    private static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static long millis(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }

    private static int toInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
