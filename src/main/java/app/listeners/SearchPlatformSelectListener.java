/*
 * Handles a tap on a search platform. It writes the platform's parameter and id into the shared
 * query map and marks that platform as the only selected one. It then refreshes the adapter and
 * reruns the search from page 1.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.SearchPlatformAdapter;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

public class SearchPlatformSelectListener implements SearchPlatformAdapter.PlatformClickListener {
    public final SearchResultActivity activity;

    public SearchPlatformSelectListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onPlatformClick(int position) {
        PlatformParameter platform = SearchResultActivity.getSearchPlatformAdapter(activity).getPlatforms().get(position);
        SearchResultActivity.getQueryParams(activity).put(platform.getPar(), platform.getId());
        // deselectAll runs before setSelect(true), so the tapped platform keeps its selection
        // after the others are cleared.
        SearchResultActivity.getSearchPlatformAdapter(activity).deselectAll();
        platform.setSelect(true);
        SearchResultActivity.getSearchPlatformAdapter(activity).notifyDataSetChanged();
        SearchResultActivity.searchGoods(activity, 1, null, false, false);
    }
}
