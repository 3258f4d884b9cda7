/*
 * Reacts to taps in the main screen's category grid by writing the tapped category's material id
 * into the shared request parameters and reloading the goods list from the first page.
 */
package app.listeners;

import android.util.Log;

import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.bean.CategoryType;
import com.dalterix.whatbuytoday.module.MainActivity;

import app.transformers.listener.OnTransformersItemClickListener;

public class CategoryClickListener implements OnTransformersItemClickListener {

    public final MainActivity mainActivity;

    public CategoryClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the category layout's current data list, so it must be within that
        // list's range.
        Category category = mainActivity.categoryLayout.getDataList().get(position);
        CategoryType categoryType = category.getCategoryType();
        // A category with no type, or with any type other than pull, is only logged and not
        // loaded.
        if (categoryType != null && "pull".equals(categoryType.getType())) {
            MainActivity.getParams(mainActivity).put("materialId","" + category.getMaterialId());
            // Setting currentPage to 1 restarts paging, and a material id of 12 is stored as the
            // string "12".
            MainActivity.getParams(mainActivity).put("currentPage","1");

            MainActivity.getParams(mainActivity).put("materialId","" + category.getMaterialId());
            MainActivity.loadData(mainActivity,false,false);
        }
        Log.i("###",category.getTitle());
    }
}
