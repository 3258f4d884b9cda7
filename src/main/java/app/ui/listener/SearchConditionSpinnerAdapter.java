/*
 * Feeds the options of one SelectParameter to a Spinner. It shows each option's value text both in
 * the closed box and in the dropdown, using two separate layouts.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Parameter;
import com.dalterix.whatbuytoday.bean.SelectParameter;

/**
 * Spinner适配器
 */
public class SearchConditionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    public Context context;
    public SelectParameter parameter;

    public SearchConditionSpinnerAdapter(Context context, SelectParameter parameter) {
        this.context = context;
        this.parameter = parameter;
    }

    @Override
    public int getCount() {
        // The count and items are read from the parameter's current option list on every call, so
        // changes made to that list show up the next time the Spinner asks for them.
        return parameter.getParameters().size();
    }

    @Override
    public Object getItem(int position) {
        return parameter.getParameters().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so each call yields
        // a separate view for the option at this position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_spinner_select, null);
        TextView name = view.findViewById(R.id.name);
        // The cast relies on the option list holding Parameter objects, which are the same objects
        // getItem returns.
        Parameter par = (Parameter) getItem(position);
        name.setText(par.getValue());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown rows use their own layout, item_search_spinner_drop, while the closed
        // Spinner uses item_search_spinner_select, so the two can be styled differently.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_spinner_drop, null);
        TextView name = view.findViewById(R.id.name);
        Parameter par = (Parameter) getItem(position);
        name.setText(par.getValue());
        return view;
    }

}
