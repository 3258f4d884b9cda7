/*
 * Shows search filters as a RecyclerView list with two row kinds, chosen per position by
 * instanceof: sort rows backed by SortParameter and dropdown rows backed by SelectParameter. The
 * parameter list passed in is kept by reference. resetDefaultSelections and updateSelection change
 * its flags in place, and each row is drawn from those flags when it is bound. Sort rows and
 * spinners pass taps and selections to listener objects that are built with this adapter.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Parameter;
import com.dalterix.whatbuytoday.bean.SelectParameter;
import com.dalterix.whatbuytoday.bean.SortParameter;

import app.ui.listener.SearchConditionClickListener;
import app.ui.listener.SearchConditionSelectListener;
import app.ui.listener.SearchConditionSpinnerAdapter;
import app.support.DisplayUtils;

import java.util.List;

public class SearchConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ConditionClickListener clickListener;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches again, so the
     * two values must differ.
     */
    public int sortViewType = 1;
    public int selectViewType = 2;

    public List<Parameter> parameters;

    public SearchConditionAdapter(Context context, List<Parameter> parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    /**
     * Restores the starting state and redraws. The sort with id "auto" becomes active with no
     * order toggle, every other sort becomes inactive but sortable, all sorts return to
     * descending, and each dropdown points back at its default option.
     */
    public void resetDefaultSelections() {
        for (Parameter parameter : parameters) {
            if (parameter instanceof SortParameter) {
                if ("auto".equals(parameter.getId())) {
                    ((SortParameter) parameter).setAbleSort(false);
                    ((SortParameter) parameter).setActive(true);
                } else {
                    ((SortParameter) parameter).setAbleSort(true);
                    ((SortParameter) parameter).setActive(false);
                }
                ((SortParameter) parameter).setDESC(true); // 默认降序
            }
            if (parameter instanceof SelectParameter) {
                // Falls back to the first option when no option has id "all" or "default", or when
                // the option list is null. Example: ids hot, all, new give index 1, while ids hot,
                // new give 0.
                int index = 0;
                SelectParameter selectParameter = (SelectParameter)parameter;
                List<Parameter> parameterList = selectParameter.getParameters();
                if (parameterList != null) {
                    for (int i = 0; i < parameterList.size(); i++) {
                        Parameter option = parameterList.get(i);
                        if ("all".equals(option.getId()) || "default".equals(option.getId())) {
                            index = i;
                            break;
                        }
                    }
                }
                selectParameter.setIndex(index);
            }
        }
        // Items change in place and none are added or removed, so a full refresh is enough to
        // redraw every row.
        notifyDataSetChanged();
    }

    // 用来标记当前选中
    public void updateSelection(boolean resetSelect, String activeId) {
        // Every sort whose id differs from activeId is set inactive and descending, with the order
        // toggle off only for "auto". The parameter that matches activeId keeps whatever state the
        // caller gave it. Example: with ids auto, price, sales and activeId price, price is
        // untouched and the other two are cleared. Nothing is redrawn here, so the caller must
        // notify the adapter afterwards. A parameter with a null id throws.
        for (Parameter parameter : parameters) {
            if (!parameter.getId().equals(activeId)) {
                if (parameter instanceof SortParameter) {
                    if ("auto".equals(parameter.getId())) {
                        ((SortParameter) parameter).setAbleSort(false);
                    } else {
                        ((SortParameter) parameter).setAbleSort(true);
                    }
                    ((SortParameter) parameter).setDESC(true); // 默认降序
                    ((SortParameter) parameter).setActive(false);
                }
            }
            // Dropdowns are reset only when resetSelect is true, whatever activeId is, using the
            // same default-option search as resetDefaultSelections.
            if (resetSelect && parameter instanceof SelectParameter) {
                int index = 0;
                SelectParameter selectParameter = (SelectParameter)parameter;
                // 把 position 设置为 "默认" 的 index
                List<Parameter> parameterList = selectParameter.getParameters();
                if (parameterList != null) {
                    for (int i = 0; i < parameterList.size(); i++) {
                        Parameter option = parameterList.get(i);
                        if ("all".equals(option.getId()) || "default".equals(option.getId())) {
                            index = i;
                            break;
                        }
                    }
                }
                selectParameter.setIndex(index);
            }
        }
    }

    @Override
    public int getItemCount() {
        return parameters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any parameter that is not a SortParameter is drawn as a dropdown, and onBindViewHolder
        // casts it to SelectParameter.
        if (parameters.get(position) instanceof SortParameter) {
            return sortViewType;
        } else {
            return selectViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SortViewHolder) {
            SortViewHolder sortViewHolder = (SortViewHolder) viewHolder;
            SortParameter parameter =  (SortParameter) parameters.get(position);

            sortViewHolder.nameView.setText(parameter.getValue());

            // 为选中高亮
            if (parameter.isActive()) {
                sortViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.search_platform_active));
                sortViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_search_active_background));
            } else {
                sortViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.search_platform_not_active));
                sortViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_search_not_active_background));
            }

            // Arrows appear only on sortable rows. On the active row the arrow that matches isDESC
            // is lit; on other rows both arrows stay grey.
            if (parameter.isAbleSort()) {
                sortViewHolder.sortLayout.setVisibility(View.VISIBLE);
                if (parameter.isActive()) {
                    if (parameter.isDESC()) {
                        sortViewHolder.ascImage.setImageResource(R.drawable.ic_asc_not_active);
                        sortViewHolder.descImage.setImageResource(R.drawable.ic_desc_active);
                    } else {
                        sortViewHolder.ascImage.setImageResource(R.drawable.ic_asc_active);
                        sortViewHolder.descImage.setImageResource(R.drawable.ic_desc_not_active);
                    }
                } else {
                    sortViewHolder.ascImage.setImageResource(R.drawable.ic_asc_not_active);
                    sortViewHolder.descImage.setImageResource(R.drawable.ic_desc_not_active);
                }
            } else {
                sortViewHolder.sortLayout.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time, and a new one is installed on every
            // bind, so a recycled row never keeps an old position.
            sortViewHolder.itemLayout.setOnClickListener(new SearchConditionClickListener(this, position));
        }

        if (viewHolder instanceof SelectViewHolder) {
            SelectViewHolder selectViewHolder = (SelectViewHolder) viewHolder;
            SelectParameter parameter =  (SelectParameter) parameters.get(position);

            // The popup width of 100dp and the 25dp downward offset are converted to pixels for
            // the current screen density.
            selectViewHolder.spinner.setDropDownWidth(DisplayUtils.dpToPx(context, 100.0F));
            selectViewHolder.spinner.setDropDownHorizontalOffset(0);
            selectViewHolder.spinner.setDropDownVerticalOffset(DisplayUtils.dpToPx(context, 25.0F));

            // 记录选中的元素位置
            int[] positions = {parameter.getIndex()};

            // A new spinner adapter is built for this parameter on every bind. The one-element
            // array above wraps the stored index, so the listener below shares that same mutable
            // slot.
            SearchConditionSpinnerAdapter adapter = new SearchConditionSpinnerAdapter(context, parameter);
            selectViewHolder.spinner.setAdapter(adapter);

            // 设置选中项
            selectViewHolder.spinner.setSelection(positions[0], true);
            // The stored index is applied before the selection listener is attached. The listener
            // receives the adapter, the parameter and the shared slot.
            selectViewHolder.spinner.setOnItemSelectedListener(new SearchConditionSelectListener(this, parameter, positions));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == sortViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_condition, parent, false);
            return new SortViewHolder(itemView);
        } else if (viewType == selectViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_condition_select, parent, false);
            return new SelectViewHolder(itemView);
        }
        // getItemViewType only ever returns the two codes above, so rows of this list never reach
        // this null.
        return null;
    }

    /**
     * Holds a sort row's label, its tappable background and the arrow container that
     * onBindViewHolder hides on rows without sorting.
     */
    class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public LinearLayout itemLayout;
        public LinearLayout sortLayout;
        public ImageView descImage;
        public ImageView ascImage;
        public SortViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_layout);
            sortLayout = (LinearLayout)itemView.findViewById(R.id.sort_layout);
            descImage = (ImageView)itemView.findViewById(R.id.desc_image);
            ascImage = (ImageView)itemView.findViewById(R.id.asc_image);
            nameView = (TextView)itemView.findViewById(R.id.name);
        }
    }

    class SelectViewHolder extends RecyclerView.ViewHolder{
        public Spinner spinner;
        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            spinner = (Spinner)itemView.findViewById(R.id.spinner);
        }
    }

    public void setClickListener(ConditionClickListener listener) {
        clickListener = listener;
    }

    /**
     * Static accessor for the callback; it returns null until setClickListener has been called.
     */
    public static ConditionClickListener getClickListener(SearchConditionAdapter adapter) {
        return adapter.clickListener;
    }

    public interface ConditionClickListener {
        void onSortChanged(String key, String value);
        void onItemClick(int position);
    }
}
