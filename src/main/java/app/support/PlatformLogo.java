/*
 * Maps a platform tag from Constant to its logo drawable; six tags have their own logo and any
 * other tag falls back to the generic goods logo.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.constants.Constant;

public class PlatformLogo {

    public static Drawable getPlatformLogo(Context context, String tag) {
        Drawable drawable = null;
        // tag must not be null, since switching on a null String throws NullPointerException.
        switch (tag){
            case Constant.PLATFORM_TAG_TAOBAO:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_taobao);
                break;
            case Constant.PLATFORM_TAG_JD:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_jd);
                break;
            case Constant.PLATFORM_TAG_PDD:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_pdd);
                break;
            case Constant.PLATFORM_TAG_TMALL:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_tmall);
                break;
            case Constant.PLATFORM_TAG_SUNING:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_suning);
                break;
            case Constant.PLATFORM_TAG_VPINHUI:
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_vpinhui);
                break;
        }
        // drawable is still null only for unmatched tags, so every non-null tag gets a drawable.
        if (drawable == null) {
            drawable = context.getResources().getDrawable(R.drawable.ic_logo_goods);
        }
        return drawable;
    }
}
