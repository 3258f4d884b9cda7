/*
 * Handles Spinner selection for one sort or filter parameter. It records the chosen index on the
 * SelectParameter and reports a real change to the adapter's listener. The indices array has one
 * element and holds the last position reported, so the caller shares that mutable state with this
 * listener.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.dalterix.whatbuytoday.adapter.SearchConditionAdapter;
import com.dalterix.whatbuytoday.bean.SelectParameter;

public class SearchConditionSelectListener implements AdapterView.OnItemSelectedListener {

    public final SearchConditionAdapter adapter;
    public final SelectParameter parameter;
    public final int[] indices;

    public SearchConditionSelectListener(SearchConditionAdapter adapter, SelectParameter parameter, int[] indices) {
        this.adapter = adapter;
        this.parameter = parameter;
        this.indices = indices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The parameter's index is updated on every selection, even when nothing is reported.
        parameter.setIndex(position);
        // 仅在选中项变化时通知
        if (SearchConditionAdapter.getClickListener(adapter) != null && position != indices[0]) {
            indices[0] = position;
            SearchConditionAdapter.getClickListener(adapter).onSortChanged(parameter.getPar(), parameter.getParameters().get(position).getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
