package app.listeners;

import com.dalterix.whatbuytoday.module.SearchActivity;

import e.a.f.a_2;

public class SearchClearHistoryAction implements a_2 {

    public final SearchActivity activity;

    public SearchClearHistoryAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        // The only effect of this action is refreshing the search view model.
        SearchActivity.getSearchViewModel(activity).refresh();
    }
}
