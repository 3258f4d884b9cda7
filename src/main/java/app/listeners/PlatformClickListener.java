/*
 * Reacts to taps on the main screen's platform row. A pull-type platform becomes the selected
 * entry, rewrites the shared request parameters and reloads the goods list, while a redirect-type
 * platform opens its direct URL instead. A platform with no type or another type does nothing.
 */
package app.listeners;

import com.dalterix.whatbuytoday.adapter.MainPlatformAdapter;
import com.dalterix.whatbuytoday.bean.CategoryType;
import com.dalterix.whatbuytoday.bean.Platform;
import com.dalterix.whatbuytoday.bean.PlatformMain;
import com.dalterix.whatbuytoday.module.MainActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class PlatformClickListener implements MainPlatformAdapter.PlatformItemClickListener {

    public final MainActivity mainActivity;

    public PlatformClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(int position) {
        List<PlatformMain> platformList = MainActivity.getPlatformAdapter(mainActivity).getPlatforms();
        Platform platform = platformList.get(position);
        CategoryType categoryType = platform.getCategoryType();
        if (categoryType == null) {
            return;
        }
        if ("pull".equals(categoryType.getType())) {
            // Selection is matched by tag, so every entry whose tag matches the tapped one is
            // selected and all others are cleared, which leaves one highlighted platform when tags
            // are unique.
            for (PlatformMain platformMain : platformList) {
                if (platformMain.getTag().equals(platform.getTag())) {
                    platformMain.setSelect(true);
                } else {
                    platformMain.setSelect(false);
                }
            }
            MainActivity.getParams(mainActivity).put("platform",platform.getTag());
            // These lines replace any values a category tap stored: a materialId of 12, for
            // example, becomes -1, and currentPage returns to 1.
            MainActivity.getParams(mainActivity).put("materialId","-1");
            MainActivity.getParams(mainActivity).put("currentPage","1");
            // The adapter is refreshed before the load starts, so the new selection is drawn
            // before data arrives.
            MainActivity.getPlatformAdapter(mainActivity).notifyDataSetChanged();

            MainActivity.loadData(mainActivity,false,false);
        } else if ("redirect".equals(categoryType.getType())) {
            String directUrl = platform.getDirectUrl();
            // A blank or null redirect URL is ignored.
            if (!StringUtils.isBlank(directUrl)) {
                MainActivity.openPlatformLink(mainActivity,directUrl);
            }
        }
    }
}
