/*
 * Supplies the category grid with its item layout and with a holder for each inflated item view,
 * building each holder as a MainCategoryAdapter bound to the main activity.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.MainCategoryAdapter;
import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.widget.transformerslayout.holder.Holder;

import app.transformers.holder.HolderCreator;

public class CategoryHolderFactory implements HolderCreator<Category> {

    public final MainActivity mainActivity;

    public CategoryHolderFactory(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Holder<Category> createHolder(View itemView) {
        // A new holder is made on every call, one for each item view the grid inflates.
        return new MainCategoryAdapter(mainActivity,itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_category;
    }
}
