package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalterix.whatbuytoday.R;

public class PlatformLogo {

    /**
     * tag must not be null: a switch on a null String throws NullPointerException. Unknown tags
     * fall back to the generic goods logo.
     */
    public static Drawable getPlatformLogo(Context context, String tag) {
        Drawable drawable = null;
        switch (tag){
            case "taobao":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_taobao);
                break;
            case "jd":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_jd);
                break;
            case "pdd":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_pdd);
                break;
            case "tmall":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_tmall);
                break;
            case "suning":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_suning);
                break;
            case "vpinhui":
                drawable = context.getResources().getDrawable(R.drawable.ic_logo_vpinhui);
                break;
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(R.drawable.ic_logo_goods);
        }
        return drawable;
    }
}
