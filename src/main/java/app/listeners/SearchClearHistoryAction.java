package app.listeners;

import com.dalterix.whatbuytoday.module.SearchActivity;

import io.reactivex.functions.Action;

public class SearchClearHistoryAction implements Action {

    public final SearchActivity activity;

    public SearchClearHistoryAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        // The only effect of this action is clearing the stored search history.
        SearchActivity.getSearchViewModel(activity).clearRecords();
    }
}
