/*
 * Applies search sort choices to the activity's shared query-parameter map and reruns the search
 * from page 1. Picking the auto condition clears the map. Picking another condition writes that
 * condition's parameter and an o direction of down or up. onSortChanged writes a single key-value
 * pair directly. Both paths then call searchGoods with a null keyword.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.SearchConditionAdapter;
import com.dalterix.whatbuytoday.bean.SortParameter;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchConditionSelectListener implements SearchConditionAdapter.ConditionClickListener {
    public final SearchResultActivity activity;

    public SearchConditionSelectListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onItemClick(int position) {
        SortParameter sortParameter = (SortParameter) SearchResultActivity.getSearchConditionAdapter(activity).getParameters().get(position);
        String id = sortParameter.getId();
        // Tapping auto while it is already active changes no state here, but the adapter is still
        // refreshed and the search rerun below.
        if ("auto".equals(id) && !sortParameter.isActive()) {
            SearchResultActivity.getSearchConditionAdapter(activity).updateSelection(true, "");
            sortParameter.setActive(true);
            // Clearing removes every key, including any platform parameter written by the platform
            // selector into the same map.
            SearchResultActivity.getQueryParams(activity).clear();
        }
        if (!"auto".equals(id)) {
            SearchResultActivity.getSearchConditionAdapter(activity).updateSelection(false, id);
            // Example: the first tap on a condition activates it with its current direction; each
            // later tap toggles DESC, so down becomes up and back again.
            if (!sortParameter.isActive()) {
                sortParameter.setActive(true);
            } else if (sortParameter.isDESC()) {
                sortParameter.setDESC(false);
            } else {
                sortParameter.setDESC(true);
            }

            SearchResultActivity.getQueryParams(activity).put(sortParameter.getPar(), sortParameter.getId());
            SearchResultActivity.getQueryParams(activity).put("o", sortParameter.isDESC() ? "down" : "up");
        }
        SearchResultActivity.getSearchConditionAdapter(activity).notifyDataSetChanged();
        SearchResultActivity.searchGoods(activity, 1, null, false, false);
    }

    @Override
    public void onSortChanged(String key, String value) {
        SearchResultActivity.getQueryParams(activity).put(key, value);
        SearchResultActivity.searchGoods(activity, 1, null, false, false);
    }
}
