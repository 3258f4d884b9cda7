/*
 * Exercises the result screen the way a user reaches it: openResults builds the search screen,
 * types a keyword, taps search, builds SearchResultActivity from the intent that was started and
 * waits until isLoading is false. Tests then tap platform rows, sort chips and the price-range
 * spinner, and check queryParams, currentPage, hasMore and the goods ids in the adapter against
 * what the test backend returns. History is read back by keyword MD5 through
 * SearchActivityTest.onIo. The search screen is kept in a field so one test can press back on both
 * screens, and setUp uses the same database reset as SearchActivityTest.
 */
package com.dalterix.whatbuytoday.module;

import static com.dalterix.whatbuytoday.module.SearchActivityTest.nextStarted;
import static com.dalterix.whatbuytoday.module.SearchActivityTest.onIo;
import static com.dalterix.whatbuytoday.module.SearchActivityTest.row;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.base.GoodsBaseAdapter;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.bean.Parameter;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.dalterix.whatbuytoday.bean.SelectParameter;
import com.dalterix.whatbuytoday.bean.SortParameter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.repository.BaseDatabases;

import app.data.SearchKeywordRepository;
import app.support.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Jobs of the result screen, reached from the search screen as the app opens it. */
@RunWith(BackendTestRunner.class)
public class SearchResultActivityTest {
    private SearchKeywordRepository repository;
    /**
     * Set by openResults; null in a test that never calls it.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        SearchActivityTest.resetStatics();
        repository = new SearchKeywordRepository(RuntimeEnvironment.getApplication());
    }

    /** Types the keyword on the search screen, taps search and waits for the first page. */
    private SearchResultActivity openResults(String keyword) {
        search = SearchActivityTest.openSearch();
        search.searchKeywordEditText.setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                nextStarted(search, SearchResultActivity.class)).setup().get();
        // The results screen starts loading page one as it opens; returning only after isLoading
        // is false means the goods adapter is filled.
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
        return activity;
    }

    private static void tap(View view) {
        view.performClick();
        // Waits on no condition; callers that expect a reload follow the tap with waitLoaded.
        BackendTestRunner.idleUntil(() -> true);
    }

    private static void waitLoaded(SearchResultActivity activity) {
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
    }

    private SearchKeywordRecordEntity saved(String keyword) {
        // Returns null until the keyword has been saved, which is what the idleUntil calls that
        // use it wait for.
        return onIo(() -> repository.findByMd5(Md5Util.md5(keyword)));
    }

    private static List<String> ids(SearchResultActivity activity) {
        List<String> ids = new ArrayList<>();
        // Ids in display order, so list comparisons below also check the sort order.
        for (TaokeCouponWithObject goods : activity.goodsRowAdapter.getGoods()) ids.add(goods.getIdentification());
        return ids;
    }

    private static int platform(SearchResultActivity activity, String id) {
        List<PlatformParameter> platforms = activity.searchPlatformAdapter.getPlatforms();
        for (int i = 0; i < platforms.size(); i++) if (id.equals(platforms.get(i).getId())) return i;
        // Fails naming the missing id instead of returning -1, so a wrong id fails at the lookup
        // and not at a later tap.
        throw new AssertionError(id);
    }

    /** Position of the sort chip with this id, or of the drop-down with this parameter name. */
    private static int condition(SearchResultActivity activity, String key) {
        List<Parameter> conditions = activity.searchConditionAdapter.getParameters();
        for (int i = 0; i < conditions.size(); i++) {
            Parameter p = conditions.get(i);
            // Sort chips match on id and drop-downs on parameter name; any other Parameter kind
            // would fail the cast.
            if (p instanceof SortParameter ? key.equals(p.getId()) : key.equals(((SelectParameter) p).getPar())) return i;
        }
        throw new AssertionError(key);
    }

    private static SortParameter sort(SearchResultActivity activity, String id) {
        return (SortParameter) activity.searchConditionAdapter.getParameters().get(condition(activity, id));
    }

    private static int drawableOf(View chip, int image) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from, which
        // tells the active arrow images apart.
        return shadowOf(((ImageView) chip.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    private static GoodsBaseAdapter.FooterHolder footer(SearchResultActivity activity) {
        // The footer sits one position past the last goods, so laying out that position creates
        // the footer holder read next.
        row(activity.searchGoodsRecyclerView, activity.goodsRowAdapter.getGoods().size());
        return activity.goodsRowAdapter.getFooterHolder();
    }

    /** The list is at its end: a scroll there is what asks for the next page. */
    private static void scrollAtEnd(SearchResultActivity activity) {
        footer(activity);
        // A small scroll once the footer is on screen is what makes the screen request the next
        // page.
        activity.searchGoodsRecyclerView.smoothScrollBy(0, 100);
    }

    @Test
    public void firstPageShownAndKeywordSaved() throws Exception {
        SearchResultActivity activity = openResults("连衣裙");
        // Four goods, each titled with the keyword.
        assertEquals(4, activity.goodsRowAdapter.getGoods().size());
        for (TaokeCouponWithObject goods : activity.goodsRowAdapter.getGoods()) assertTrue(goods.getTitle().contains("连衣裙"));
        assertFalse(activity.loadingDialog.isShowing());
        // After page one loads, currentPage holds the next page to request, 2.
        assertEquals(2, activity.currentPage);
        BackendTestRunner.idleUntil(() -> saved("连衣裙") != null);
        assertEquals("连衣裙", saved("连衣裙").getKeyword());
        // A new keyword is saved with a search count of 1.
        assertEquals(1, saved("连衣裙").getSearchNum());
    }

    @Test
    public void repeatedKeywordRaisesSearchCountInsteadOfAddingARow() throws Exception {
        SearchResultActivity activity = openResults("枕头");
        BackendTestRunner.idleUntil(() -> saved("枕头") != null);
        // Searching the same keyword again from the results screen.
        tap(activity.findViewById(R.id.search_btn));
        waitLoaded(activity);
        BackendTestRunner.idleUntil(() -> saved("枕头").getSearchNum() == 2);
        int rows = onIo(() -> {
            try (Cursor cursor = BaseDatabases.getInstance(RuntimeEnvironment.getApplication())
                    .query("select count(*) from search_keyword_record", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
        // The count rose to 2 but the table still has one row, because the entry is found again by
        // its MD5.
        assertEquals(1, rows);
    }

    @Test
    public void platformSortAndDropDownReloadPageOne() {
        SearchResultActivity activity = openResults("装");
        int vip = platform(activity, "vpinhui");
        tap(row(activity.searchPlatformRecyclerView, vip));
        waitLoaded(activity);
        // Choosing a platform sends it as the platform parameter and reloads.
        assertEquals("vpinhui", activity.queryParams.get("platform"));
        assertEquals(ContextCompat.getColor(activity, R.color.search_platform_active),
                ((TextView) row(activity.searchPlatformRecyclerView, vip).findViewById(R.id.name)).getCurrentTextColor());
        // vip5002 comes before vip5001 in the unsorted order.
        assertEquals(asList("vip5002", "vip5001"), ids(activity));

        int price = condition(activity, "price");
        tap(row(activity.searchConditionRecyclerView, price));
        waitLoaded(activity);
        // The first tap on price sorts descending, "down", and reverses that order.
        assertEquals("down", activity.queryParams.get("o"));
        assertEquals(asList("vip5001", "vip5002"), ids(activity));
        assertEquals(R.drawable.ic_desc_active, drawableOf(row(activity.searchConditionRecyclerView, price), R.id.desc_image));
        tap(row(activity.searchConditionRecyclerView, price));
        waitLoaded(activity);
        assertEquals("price", activity.queryParams.get("sort"));
        // A second tap on the same chip flips it to ascending, "up", with the ascending arrow
        // active.
        assertEquals("up", activity.queryParams.get("o"));
        assertEquals(R.drawable.ic_asc_active, drawableOf(row(activity.searchConditionRecyclerView, price), R.id.asc_image));
        assertEquals(asList("vip5002", "vip5001"), ids(activity));

        Spinner range = (Spinner) row(activity.searchConditionRecyclerView, condition(activity, "priceRange"));
        // Spinner position 2 maps to the range value "50to200", and only vip5002 falls in it.
        range.setSelection(2);
        BackendTestRunner.idleUntil(() -> "50to200".equals(activity.queryParams.get("priceRange")));
        waitLoaded(activity);
        assertEquals(singletonList("vip5002"), ids(activity));
        // currentPage back at 2 shows a filter change reloads from page one.
        assertEquals(2, activity.currentPage);

        tap(row(activity.searchConditionRecyclerView, condition(activity, "auto")));
        waitLoaded(activity);
        // Tapping auto clears every parameter, including platform and price range, so all five
        // goods come back.
        assertTrue(activity.queryParams.isEmpty());
        assertTrue(sort(activity, "auto").isActive());
        assertFalse(sort(activity, "price").isActive());
        assertEquals(5, activity.goodsRowAdapter.getGoods().size());
    }

    @Test
    public void switchingSortChipsStartsTheNewOneDescending() {
        SearchResultActivity activity = openResults("装");
        tap(row(activity.searchConditionRecyclerView, condition(activity, "price")));
        tap(row(activity.searchConditionRecyclerView, condition(activity, "price")));
        // Two taps leave price ascending.
        assertFalse(sort(activity, "price").isDESC());
        tap(row(activity.searchConditionRecyclerView, condition(activity, "volume")));
        waitLoaded(activity);
        assertTrue(sort(activity, "volume").isActive());
        // A newly chosen chip always starts descending.
        assertEquals("down", activity.queryParams.get("o"));
        assertFalse(sort(activity, "price").isActive());
        assertFalse(sort(activity, "auto").isActive());
        tap(row(activity.searchConditionRecyclerView, condition(activity, "price")));
        waitLoaded(activity);
        // Returning to price starts descending again; the ascending state it had is not kept.
        assertEquals("down", activity.queryParams.get("o"));
        assertEquals("price", activity.queryParams.get("sort"));
    }

    @Test
    public void loadMoreAppendsWithFooterStatesAndRefreshKeepsFilters() {
        SearchResultActivity activity = openResults("装");
        // Five goods fill page one.
        assertEquals(5, activity.goodsRowAdapter.getGoods().size());
        scrollAtEnd(activity);
        // The scroll alone starts the load, and the footer shows its loading view while it runs.
        assertTrue(activity.isLoading);
        assertEquals(View.VISIBLE, footer(activity).loadingLayout.getVisibility());
        waitLoaded(activity);
        // Page two adds one item, six in all, and the footer's status view hides.
        assertEquals(6, activity.goodsRowAdapter.getGoods().size());
        assertEquals(View.GONE, footer(activity).statusLayout.getVisibility());
        scrollAtEnd(activity);
        waitLoaded(activity);
        assertEquals(6, activity.goodsRowAdapter.getGoods().size());
        // An empty page keeps six items, clears hasMore and shows the no-more footer.
        assertFalse(activity.hasMore);
        assertEquals(View.VISIBLE, footer(activity).noMoreLayout.getVisibility());

        // Back at the top so the platform rows can be tapped.
        activity.searchGoodsRecyclerView.scrollToPosition(0);
        tap(row(activity.searchPlatformRecyclerView, platform(activity, "taobao")));
        waitLoaded(activity);
        activity.onRefresh();
        // onRefresh shows the refresh spinner until the reload ends.
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        waitLoaded(activity);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertEquals("taobao", activity.queryParams.get("platform"));
        // A pull-to-refresh keeps the chosen platform and reloads page one with it.
        assertEquals(asList("tb1001", "tb1002"), ids(activity));
    }

    @Test
    public void newSearchResetsFiltersAndHintsWork() {
        SearchResultActivity activity = openResults("装");
        tap(row(activity.searchPlatformRecyclerView, platform(activity, "vpinhui")));
        waitLoaded(activity);
        tap(row(activity.searchConditionRecyclerView, condition(activity, "price")));
        waitLoaded(activity);

        activity.searchKeywordEditText.setText("耳机");
        // Typing on the results screen shows hints as on the search screen.
        BackendTestRunner.idleUntil(() -> activity.keywordHintAdapter != null && activity.keywordHintAdapter.getItemCount() > 0);
        tap(activity.findViewById(R.id.search_btn));
        waitLoaded(activity);
        assertEquals(0, activity.keywordHintAdapter.getItemCount());
        // A new search drops the platform and sort chosen before and selects all and auto again.
        assertTrue(activity.queryParams.isEmpty());
        assertTrue(activity.searchPlatformAdapter.getPlatforms().get(platform(activity, "all")).isSelect());
        assertFalse(activity.searchPlatformAdapter.getPlatforms().get(platform(activity, "vpinhui")).isSelect());
        assertTrue(sort(activity, "auto").isActive());
        assertFalse(sort(activity, "price").isActive());
        assertEquals(asList("jd2001", "sn4002"), ids(activity));

        activity.searchKeywordEditText.setText("夏");
        BackendTestRunner.idleUntil(() -> activity.keywordHintAdapter.getItemCount() > 1);
        List<Keyword> hints = activity.keywordHintAdapter.getKeywordList();
        int link = SearchActivityTest.indexOf(hints, "夏日会场");
        String url = hints.get(link).getUrl();
        tap(row(activity.keywordHintRecyclerView, link));
        // A link hint opens its URL in the browser screen instead of searching.
        assertEquals(url, nextStarted(activity, BrowserActivity.class).getStringExtra("url"));

        activity.searchKeywordEditText.setText("夏季");
        BackendTestRunner.idleUntil(() -> activity.keywordHintAdapter.getItemCount() > 0);
        tap(row(activity.keywordHintRecyclerView, SearchActivityTest.indexOf(activity.keywordHintAdapter.getKeywordList(), "夏季")));
        waitLoaded(activity);
        // Tapping a plain hint searches its text and updates the screen's keyword.
        assertEquals("夏季", activity.keyword);
        assertEquals(singletonList("tb1001"), ids(activity));
    }

    @Test
    public void resultOpensGoodsDetailAndBackLeavesBothScreens() {
        SearchResultActivity activity = openResults("枕头");
        tap(row(activity.searchGoodsRecyclerView, 0));
        TaokeCouponWithObject goods = (TaokeCouponWithObject) nextStarted(activity, GoodsDetailActivity.class)
                .getSerializableExtra("taokeCoupon");
        // The first result row opens the detail screen with that goods item passed whole.
        assertEquals("jd2003", goods.getIdentification());
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        tap(search.findViewById(R.id.back));
        // Back on the results screen finishes it, and back on the kept search screen finishes that
        // one too.
        assertTrue(search.isFinishing());
    }
}
