package app.ui.listener;

import android.view.View;

import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;

public class KeywordHintRowClickListener implements View.OnClickListener {

    public final KeywordHintAdapter adapter;
    public final int position;

    public KeywordHintRowClickListener(KeywordHintAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (KeywordHintAdapter.getClickListenerOf(adapter) != null) {
            // The keyword is read from the current list at click time, so that list must still
            // hold this index.
            KeywordHintAdapter.getClickListenerOf(adapter).onKeywordClick(KeywordHintAdapter.getKeywordsOf(adapter).get(position));
        }
    }

}
